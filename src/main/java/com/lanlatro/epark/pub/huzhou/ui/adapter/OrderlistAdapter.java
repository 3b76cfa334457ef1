/*
 * Fills order-history rows from GetVoucherInfoBean.DataBean entries: order number, an optional
 * berth code, entry and exit times, parked duration, paid amount, and the parking name and plate
 * number masked by formatHiddenString. setOrderRecordinfos swaps in a new list and redraws the
 * view. getView reuses rows through a ViewHolder kept in the row tag and formats durations and
 * amounts with MathsUtil before display.
 */
package com.lanlatro.epark.pub.huzhou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.GetVoucherInfoBean;
import com.lanlatro.epark.pub.huzhou.util.MathsUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderlistAdapter extends BaseAdapter {
    private Context context;
    private List<GetVoucherInfoBean.DataBean> orderRecordinfos=new ArrayList<>();
    public OrderlistAdapter(Context context){
        this.context=context;
    }

    public  void setOrderRecordinfos(List<GetVoucherInfoBean.DataBean> orderRecordinfos) {
        this.orderRecordinfos = orderRecordinfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderRecordinfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself, while getItemId only returns the position.
        return orderRecordinfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        GetVoucherInfoBean.DataBean order=orderRecordinfos.get(position);
        // Child views are looked up once when a row is inflated; recycled rows reuse the holder
        // from the tag, so every visible field must be rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_list, null);
            viewHolder = new ViewHolder();
            viewHolder.parkname=(TextView)convertView.findViewById(R.id.item_order_parkname);
            viewHolder.apply_txt=(TextView)convertView.findViewById(R.id.item_order_applytxt);
            viewHolder.entertime=(TextView)convertView.findViewById(R.id.item_order_entertime);
            viewHolder.timelong_txt=(TextView)convertView.findViewById(R.id.item_order_timelongtxt);
            viewHolder.outtime=(TextView)convertView.findViewById(R.id.item_order_outtime);
            viewHolder.timelong=(TextView)convertView.findViewById(R.id.item_order_parktimelong);
            viewHolder.price = (TextView) convertView.findViewById(R.id.item_order_price);
            viewHolder.refundprice = (TextView) convertView.findViewById(R.id.item_order_Refundprice);
            viewHolder.orderview=convertView.findViewById(R.id.item_order_orderview);
            viewHolder.parknumber=(TextView)convertView.findViewById(R.id.item_order_parknum);
            viewHolder.order_no_id = (TextView) convertView.findViewById(R.id.order_no_id);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.order_no_id.setText("订单编号："+order.OrderNo);
        // The berth line is hidden for a null or empty BerthCode and made visible again otherwise,
        // because a recycled row may arrive with it hidden.
        if(order.BerthCode!=null&&!order.BerthCode.isEmpty()){
            viewHolder.parkname.setVisibility(View.VISIBLE);
            viewHolder.parkname.setText("泊位号:"+order.BerthCode);
        }else
            viewHolder.parkname.setVisibility(View.GONE);
        // Times are shown with their 'T' date–time separator replaced by a space; both
        // StartParkingTime and EndParkingTime must be non-null.
        viewHolder.entertime.setText(order.StartParkingTime.replace("T"," "));
        viewHolder.outtime.setText(order.EndParkingTime.replace("T"," "));
        // ParingTime is turned into a string before MathsUtil.formateTime formats it as a
        // duration.
        viewHolder.timelong.setText(MathsUtil.formateTime(order.ParingTime + ""));
        viewHolder.orderview.setVisibility(View.VISIBLE);
        // Every ".00" in the formatted amount is replaced by "元", so a formatted "12.00" shows as
        // "￥12元", while an amount with non-zero cents shows its decimals and no unit.
        viewHolder.price.setText("￥"+MathsUtil.formatMoneyData(order.ActualAmount+"").replace(".00","元"));
        // The view held in refundprice shows the masked parking name.
        viewHolder.refundprice.setText(formatHiddenString(order.ParkingName));
        viewHolder.parknumber.setText(formatHiddenString(order.PlateNumber));
        return convertView;
    }

    private static class ViewHolder{

        TextView parkname;

        TextView apply_txt;
        TextView entertime;
        TextView timelong_txt;
        TextView outtime;
        TextView timelong;
        TextView price;
        TextView refundprice;
        View orderview;
        TextView parknumber;
        TextView order_no_id;
    }

    /**
     * 格式化字符串，只保留首尾字符，中间以*代替
     */
    private String formatHiddenString(String str){
        // Null or empty input yields an empty string, and one or two characters come back
        // unchanged because nothing lies between the first and last character to hide.
        if (str==null||str.isEmpty()){
            return "";
        }
        int strlength=str.length();
        if (strlength<=2){
            return str;
        }
        // Keeps the first and last character and puts one star in place of each inner character,
        // e.g. "ABCDE" (length 5) gives "A" + 3 stars + "E" = "A***E".
        String begin = str.substring(0,1);
        String end = str.substring(strlength-1);
        StringBuilder sb=new StringBuilder(begin);
        for (int i=0;i<strlength-2;i++){
            sb.append('*');
        }
        sb.append(end);
        return sb.toString();
    }
}
