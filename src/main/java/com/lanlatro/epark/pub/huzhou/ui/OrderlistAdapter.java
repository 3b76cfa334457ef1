/*
 * Lists the payment orders of one parking order, one row per payment. The activity hands over its
 * list with setOrderRecordinfos, which triggers a redraw. getView fills a row with the payment
 * number, the time with "T" replaced by a space, the amounts, and a label for the payment type.
 * Row views are reused through a ViewHolder kept in each view's tag.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.GetParkingorderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
class OrderlistAdapter extends BaseAdapter {
    Context context;
    /**
     * Starts empty so getCount returns 0 before any data arrives; setOrderRecordinfos replaces it
     * with the caller's list reference.
     */
    public List<GetParkingorderBean.DataBean.PaymentOrdersBean> orderRecordinfos = new ArrayList<>();

    public OrderlistAdapter(Context context) {
        this.context = context;
    }

    public void setOrderRecordinfos(List<GetParkingorderBean.DataBean.PaymentOrdersBean> orderRecordinfos) {
        this.orderRecordinfos = orderRecordinfos;
        // Tells the ListView to requery the count and rows after the list is swapped.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {


        return orderRecordinfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the payment bean; callers needing the bean must index
        // orderRecordinfos.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // position always lies within the current list, since the ListView asks only for indexes
        // below getCount.
        GetParkingorderBean.DataBean.PaymentOrdersBean orderRecordinfo = orderRecordinfos.get(position);
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // child views are looked up once and cached.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_get_parking_order, null);
            holder = new ViewHolder();
            holder.order_no = (TextView) convertView
                    .findViewById(R.id.order_no);
            holder.deduction_of_time = (TextView) convertView.findViewById(R.id.deduction_of_time);
            holder.payment_amount = (TextView) convertView.findViewById(R.id.payment_amount);
            holder.discount_amount = (TextView) convertView.findViewById(R.id.discount_amount);
            holder.refund_amount = (TextView) convertView.findViewById(R.id.refund_amount);
            holder.pattern_of_payment= (TextView) convertView.findViewById(R.id.pattern_of_payment);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, which skips the findViewById
            // calls.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.order_no.setText("" + orderRecordinfo.PaymentOrderNo);
        holder.deduction_of_time.setText((""+orderRecordinfo.PaymentTime).replace("T"," "));
        holder.payment_amount.setText(orderRecordinfo.PaymentAmount);
        holder.discount_amount.setText(orderRecordinfo.DiscountAmount);
        // RefundAmount goes through string concatenation, while the two amounts above are passed
        // to setText directly.
        holder.refund_amount.setText(""+orderRecordinfo.RefundAmount);
        // 支付方式：1=余额，2=微信，3=支付宝,5=充值卡,6=建行
        if (orderRecordinfo.PaymentType.equals("1")) {
            holder.pattern_of_payment.setText("余额");
        }
        else if (orderRecordinfo.PaymentType.equals("2")) {
            holder.pattern_of_payment.setText("微信");
        }
        else if (orderRecordinfo.PaymentType.equals("3")) {
            holder.pattern_of_payment.setText("支付宝");
        }
        else if (orderRecordinfo.PaymentType.equals("5")) {
            holder.pattern_of_payment.setText("充值卡");
        }
        else if (orderRecordinfo.PaymentType.equals("6")) {
            holder.pattern_of_payment.setText("建行");
        }
        return convertView;
    }

    /**
     * Caches the six text views of one row so that rebinding a recycled row needs no lookups.
     */
    public class ViewHolder {
        TextView order_no;
        TextView deduction_of_time;
        TextView payment_amount;
        TextView discount_amount;
        TextView refund_amount;
        TextView pattern_of_payment;

    }

}
