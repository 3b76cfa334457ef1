/*
 * Shows a list of coupons, each row giving the validity range from EffTime to FailureTime, the
 * Amount with a whole-number ".00" dropped, and a background chosen by VoucherStatus.
 * setCouponInfos swaps in the list and refreshes, and rows are recycled through a ViewHolder kept
 * in each row's tag.
 */
package com.lanlatro.epark.pub.huzhou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.CouponInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UnuseCouponListAdapter extends BaseAdapter {
    private Context context;

    public UnuseCouponListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Empty until setCouponInfos is called, so the list starts with no rows; the caller's list is
     * kept by reference.
     */
    private List<CouponInfo> couponInfos = new ArrayList<>();

    public void setCouponInfos(List<CouponInfo> couponInfos) {
        this.couponInfos = couponInfos;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return couponInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so code that needs the coupon must read it from its own
        // list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        CouponInfo couponBean = couponInfos.get(i);
        ViewHolder holder;
        if (convertView == null) {
            convertView=LayoutInflater.from(context).inflate(R.layout.item_unusecouponlist,null);
            holder=new ViewHolder();
            holder.duration = (TextView) convertView.findViewById(R.id.item_coupon_duration);
            holder.price = (TextView) convertView.findViewById(R.id.item_coupon_price);
            holder.background_id = (LinearLayout) convertView.findViewById(R.id.background_id);
            convertView.setTag(holder);

        }else {
            holder=(ViewHolder)convertView.getTag();
        }

        int voucherType = couponBean.VoucherType;
        // Status 0 picks the have_been_used_er background and every other status picks
        // have_been_used; both branches set it, so a recycled row never keeps its old background.
        if (couponBean.VoucherStatus == 0) {
            holder.background_id.setBackgroundResource(R.mipmap.have_been_used_er);
        } else {
            holder.background_id.setBackgroundResource(R.mipmap.have_been_used);
        }


        holder.duration.setText(couponBean.EffTime + "至" + couponBean.FailureTime);

        DecimalFormat df = new DecimalFormat("0.00");

        // Formats to exactly two decimals, then removes ".00": an Amount of 15 gives "15.00" and
        // shows "15", while 15.5 gives "15.50" and stays as it is.
        holder.price.setText(df.format(Double.valueOf(couponBean.Amount)).replace(".00", ""));


        return convertView;
    }
    public class ViewHolder{

        TextView price;
        TextView duration;
        LinearLayout background_id;
    }
}
