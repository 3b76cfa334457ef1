/*
 * Binds a list of CouponInfo records to list rows, one inflated row per coupon, and reuses rows
 * through a ViewHolder stored in each row's tag. Callers replace the whole list with
 * setCouponInfos, which triggers a redraw. getView then fills each row with the validity range, an
 * optional remark, a title, and the amount followed by a unit chosen from the voucher type.
 */
package com.lanlatro.epark.pub.huzhou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.CouponInfo;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so getCount returns 0 before any data arrives; setCouponInfos stores the
     * caller's list reference, and that list must not be null because getCount calls size on it.
     */
    private List<CouponInfo> couponInfos=new ArrayList<>();
    public CouponListAdapter(Context context){
        this.context=context;
    }

    public  void setCouponInfos(List<CouponInfo> couponInfos) {
        this.couponInfos = couponInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return couponInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        CouponInfo coupon=couponInfos.get(position);
        // A new row is inflated and its child views looked up only once; a recycled row takes its
        // holder from the tag, so every field below is set on both paths, or a recycled row would
        // keep the previous coupon's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_couponlister, null);
            viewHolder = new ViewHolder();
            viewHolder.duration=(TextView)convertView.findViewById(R.id.item_coupon_duration);
            viewHolder.price=(TextView)convertView.findViewById(R.id.item_coupon_price);
            viewHolder.type=(TextView)convertView.findViewById(R.id.item_coupon_type);
            viewHolder.reduce=(TextView)convertView.findViewById(R.id.item_coupon_reduce);
            viewHolder.usetypeview=convertView.findViewById(R.id.item_coupon_usetypeview);
            viewHolder.usetype=(TextView)convertView.findViewById(R.id.item_coupon_usetype);
            viewHolder.unit=(TextView) convertView.findViewById(R.id.unit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The start and end time strings are joined by "至" exactly as received, with no
        // reformatting.
        viewHolder.duration.setText(coupon.EffTime+"至"+coupon.FailureTime);

        // The remark area is shown only for a non-null, non-empty Remark and hidden otherwise, so
        // a recycled row never shows another coupon's remark.
        if(coupon.Remark!=null&&!coupon.Remark.equals("")) {
            viewHolder.usetypeview.setVisibility(View.VISIBLE);
            viewHolder.usetype.setText(""+coupon.Remark);
        }else
            viewHolder.usetypeview.setVisibility(View.GONE);
        String unit="";
        // VoucherType 0 and 1 both map to "元", 2 maps to "小时", and any other value leaves the unit
        // blank.
        switch (coupon.VoucherType){
            case 0:
            case 1:
                unit="元";
                break;
            case 2:
                unit="小时";
                break;
            default:
                unit="";
                break;
        }
        // A missing or empty AppName falls back to the fixed title "优惠券".
        if(coupon.AppName!=null&&!coupon.AppName.equals("")) {
            viewHolder.type.setText(""+coupon.AppName);
        }else{
            viewHolder.type.setText("优惠券");
        }
        viewHolder.reduce.setVisibility(View.GONE);
        // Only the literal ".00" is removed, so "5.00" becomes "5" while "5.50" stays as it is;
        // Amount must be non-null here.
        viewHolder.price.setText(coupon.Amount.replace(".00",""));
        viewHolder.unit.setText(unit);
        return convertView;
    }

    public class ViewHolder{
        TextView duration;
        TextView price;
        TextView type;
        TextView reduce;
        View usetypeview;
        TextView usetype;
        TextView unit;
    }
}
