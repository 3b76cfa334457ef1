/*
 * Shows parking records with arrears as list rows: location, start time, amounts owed and paid,
 * duration, an expandable list of payments, and a pay button that opens ParkOrderInfoActivity. A
 * row with FineStatus 1 gets a "当前订单" header and no end time. Other rows show an end time, and the
 * first of them gets a "历史订单" header; the currentstate flag decides whether that header goes on
 * row 0 or row 1. Expansion state lives on each OutTimeInfo in isShowdetail, so it survives row
 * recycling. Each payment sublist gets its own PaymentDetailListAdapter, and its height is fixed
 * to the total height of its items.
 */
package com.lanlatro.epark.pub.huzhou.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.OutTimeInfo;
import com.lanlatro.epark.pub.huzhou.ui.ParkOrderInfoActivity;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.MathsUtil;

import java.util.ArrayList;
import java.util.List;

public class OutTimeListAdapter extends BaseAdapter {
    Context context;
    private List<OutTimeInfo> outTimeInfos =new ArrayList<>();
    /**
     * Set once any row with FineStatus 1 is bound and cleared when new data is set. It assumes the
     * current order sits at position 0, and decides whether the history header goes on row 1 or
     * row 0.
     */
    private Boolean currentstate=false;
    public OutTimeListAdapter(Context context){
        this.context=context;
    }

    /**
     * Clearing currentstate before notifyDataSetChanged makes the redraw of the new list start as
     * if no current order has been seen.
     */
    public  void setBagInfos(List<OutTimeInfo> bagInfos) {
        outTimeInfos = bagInfos;
        currentstate=false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return outTimeInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Declared final so the click listeners created below can capture this row's record.
        final OutTimeInfo outTimeInfo=outTimeInfos.get(position);
         if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_payment_list_new, null);
            viewHolder = new ViewHolder();
             viewHolder.berthcode=(TextView)convertView.findViewById(R.id.item_paymentnew_berthcode);
             viewHolder.payprice=(TextView)convertView.findViewById(R.id.item_paymentnew_payprice);
             viewHolder.payedprice=(TextView)convertView.findViewById(R.id.item_paymentnew_payedprice);
             viewHolder.starttime=(TextView)convertView.findViewById(R.id.item_paymentnew_starttime);
             viewHolder.timelong=(TextView)convertView.findViewById(R.id.item_paymentnew_timelong);
             viewHolder.outtime=(TextView)convertView.findViewById(R.id.item_paymentnew_endtime);
            viewHolder.pay = (Button) convertView.findViewById(R.id.item_paymentnew_pay);
             viewHolder.detail=convertView.findViewById(R.id.item_paymentnew_detail);
             viewHolder.detailview=convertView.findViewById(R.id.item_paymentnew_detailview);
             viewHolder.detail_list=(ListView) convertView.findViewById(R.id.item_paymentnew_detaillist);
             viewHolder.arrow=(ImageView)convertView.findViewById(R.id.item_paymentnew_detailarrow);
             viewHolder.topview=convertView.findViewById(R.id.item_paymentnew_topview);
             viewHolder.toptext=(TextView)convertView.findViewById(R.id.item_paymentnew_toptext);
             viewHolder.outtimeview=convertView.findViewById(R.id.item_paymentnew_outtimeview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // ButtonUtility.setButtonFocusChanged is applied to the pay button on every bind, whether
        // the row is new or recycled.
        ButtonUtility.setButtonFocusChanged(viewHolder.pay);
        // The location reads section-berth, or section-area-berth when AreaName is present.
        if(outTimeInfo.AreaName==null){
            viewHolder.berthcode.setText(outTimeInfo.SectionName+"-"+outTimeInfo.BerthCode);
        }else{
            viewHolder.berthcode.setText(outTimeInfo.SectionName+"-"+outTimeInfo.AreaName+"-"+outTimeInfo.BerthCode);
        }
        viewHolder.starttime.setText(outTimeInfo.StartParkingTime);
        // Both amounts are parsed with Double.parseDouble and turned back into text before
        // formatting, so "5" reaches formatMoneyData as "5.0"; a null or non-numeric ArrearsPrice
        // or PaiedPrice throws here.
        viewHolder.payprice.setText("￥"+ MathsUtil.formatMoneyData(""+Double.parseDouble(outTimeInfo.ArrearsPrice)));
        viewHolder.payedprice.setText("￥"+ MathsUtil.formatMoneyData(""+Double.parseDouble(outTimeInfo.PaiedPrice)));
        viewHolder.timelong.setText(MathsUtil.formateTime(outTimeInfo.TotleDuration));
       if(outTimeInfo.FineStatus==1){
           viewHolder.topview.setVisibility(View.VISIBLE);
           viewHolder.toptext.setText("当前订单");
           viewHolder.outtimeview.setVisibility(View.GONE);
           currentstate=true;
       }else{
           // After a current order has been bound, the history header goes on position 1:
           // [current, old, old] shows headers on rows 0 and 1. Without one, [old, old] shows the
           // header on row 0 only. Each branch sets the header visibility explicitly so recycled
           // rows lose stale headers.
           if(currentstate){
               if(position==1){
                   viewHolder.topview.setVisibility(View.VISIBLE);
                   viewHolder.toptext.setText("历史订单");
               }else{
                   viewHolder.topview.setVisibility(View.GONE);
               }
           }else{
               if(position==0){
                   viewHolder.topview.setVisibility(View.VISIBLE);
                   viewHolder.toptext.setText("历史订单");
               }else{
                   viewHolder.topview.setVisibility(View.GONE);
               }
           }
           viewHolder.outtimeview.setVisibility(View.VISIBLE);
           viewHolder.outtime.setText(outTimeInfo.EndParkingTime);
       }
        // A null payment list hides the detail toggle; a non-empty one gets a new
        // PaymentDetailListAdapter on each bind; an empty one hides both the toggle and the list.
        if(outTimeInfo.paymentInfos==null){
            viewHolder.detail.setVisibility(View.GONE);
        }else if(outTimeInfo.paymentInfos.size()>0){
            PaymentDetailListAdapter paymentDetailListAdapter=new PaymentDetailListAdapter(context);
            viewHolder.detail_list.setAdapter(paymentDetailListAdapter);
            paymentDetailListAdapter.setPaymentInfo(outTimeInfo.paymentInfos);
            // This must run after setPaymentInfo, because setPullLvHeight measures the adapter's
            // current items; called earlier, the adapter would still hold no items.
            setPullLvHeight( viewHolder.detail_list);
            viewHolder.detail_list.setVisibility(outTimeInfo.isShowdetail?View.VISIBLE:View.GONE);
            // The down arrow marks an expanded list and the up arrow a collapsed one, matching
            // what the click handler below sets.
            viewHolder.arrow.setImageResource(outTimeInfo.isShowdetail?R.mipmap.icon_arrowdown_blue:R.mipmap.icon_arrowup_blue);
            viewHolder.detail.setVisibility(View.VISIBLE);
        }else {
            viewHolder.detail.setVisibility(View.GONE);
            viewHolder.detail_list.setVisibility(View.GONE);
        }
        // The owed amount is compared exactly with 0: zero greys out and disables the pay button,
        // while any other value, including a negative one, enables it.
        if(Double.parseDouble(outTimeInfo.ArrearsPrice)==0){
            viewHolder.pay.setBackgroundColor(context.getResources().getColor(R.color.message));
            viewHolder.pay.setEnabled(false);
        }else{
            viewHolder.pay.setBackgroundResource(R.drawable.login_btn_shape);
            viewHolder.pay.setEnabled(true);
        }

        // A new listener is set on each bind so it captures this row's record and holder; flipping
        // isShowdetail on the record keeps the expanded state when the row is bound again.
        viewHolder.detailview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!outTimeInfo.isShowdetail){
                    outTimeInfo.isShowdetail=true;
                    viewHolder.detail_list.setVisibility(View.VISIBLE);
                    viewHolder.arrow.setImageResource(R.mipmap.icon_arrowdown_blue);
                }else{
                    outTimeInfo.isShowdetail=false;
                    viewHolder.detail_list.setVisibility(View.GONE);
                    viewHolder.arrow.setImageResource(R.mipmap.icon_arrowup_blue);
                }
            }
        });

        // The pay button passes the record's berth, section, start time, order code, owed amount
        // and duration, plus applytype 3, to ParkOrderInfoActivity, started from the adapter's
        // context.
        viewHolder.pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ParkOrderInfoActivity.class);
                intent.putExtra("berthcode",outTimeInfo.BerthCode);
                intent.putExtra("sectionname",outTimeInfo.SectionName);
                intent.putExtra("parktime",outTimeInfo.StartParkingTime);
                intent.putExtra("ordercode",outTimeInfo.ArrearsOrderCode);
                intent.putExtra("parkprice",outTimeInfo.ArrearsPrice);
                intent.putExtra("time",outTimeInfo.TotleDuration);
                intent.putExtra("applytype",3);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    public class ViewHolder{
        TextView berthcode;
        TextView payprice;
        TextView payedprice;
        TextView starttime;
        TextView timelong;
        TextView outtime;
        View detail;
        View detailview;
        View topview;
        TextView toptext;
        View outtimeview;
        Button pay;
        ListView detail_list;
        ImageView arrow;

    }

    /**
     * listview布局设置，按所有子项高度设置列表高度
     */
    private void setPullLvHeight(ListView listView) {
        // Runs here only for lists with at least one item, so the divider count below is never
        // negative.
        ListAdapter listAdapter = listView.getAdapter();
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目

            // Each item is built fresh with a null convertView and measured with measure(0, 0),
            // which means unspecified width and height, so each item reports its natural content
            // height.
            View listItem = listAdapter.getView(i, null, listView);

            listItem.measure(0, 0); // 计算子项View 的宽高

            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // One divider goes between each pair of items, e.g. 3 items of 40px with 1px dividers give
        // 120 + 2 × 1 = 122px.
        params.height = totalHeight+ (listView.getDividerHeight() * (listView.getCount() - 1));

        listView.setLayoutParams(params);
    }
}
