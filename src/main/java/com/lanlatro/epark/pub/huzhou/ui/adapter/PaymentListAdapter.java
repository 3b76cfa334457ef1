/*
 * Backs a ListView of unpaid parking orders. setBagInfos swaps in a list of PayBackInfo records
 * and triggers a refresh, and getView renders each record into a recycled row whose ViewHolder
 * caches the row's views. The labels and values in a row depend on OrderType: type 1 shows booked
 * duration and overtime, and other types show parked duration and end time. Each row's pay button
 * starts AfterOrderpayERActivity with the record's berth, order and price fields as extras, plus
 * type-specific extras for types 1 and 2. A private helper masks every character of a string
 * except the first and last.
 */
package com.lanlatro.epark.pub.huzhou.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.PayBackInfo;
import com.lanlatro.epark.pub.huzhou.ui.AfterOrderpayERActivity;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;
import com.lanlatro.epark.pub.huzhou.util.MathsUtil;

import java.util.ArrayList;
import java.util.List;

public class PaymentListAdapter extends BaseAdapter {

    Context context;
    /**
     * Starts as an empty list so getCount returns 0 before setBagInfos is called. setBagInfos
     * stores the caller's list reference instead of a copy, so later changes to that list appear
     * on the next refresh.
     */
    private List<PayBackInfo> payBackInfos = new ArrayList<>();
    /**
     * Scratch value for the overtime of the row being bound. getView resets it to 0 before each
     * type-1 computation, so no value carries over from the previous row.
     */
    private int overtime = 0;

    public PaymentListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list must not be null, because getCount and getView call into it directly.
     * notifyDataSetChanged makes the ListView re-query the count and rebind the visible rows.
     */
    public void setBagInfos(List<PayBackInfo> infos) {
        this.payBackInfos = infos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return payBackInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index, not the PayBackInfo at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PayBackInfo payBackInfo = payBackInfos.get(position);

        ViewHolder holder = null;
        // A row is inflated only when no recycled view is given. Storing the holder as the view's
        // tag lets recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_payment_list, null);
            holder = new ViewHolder();
            holder.parkname = (TextView) convertView.findViewById(R.id.item_payment_parkname);
            holder.price = (TextView) convertView.findViewById(R.id.item_payment_price);
            holder.entertime = (TextView) convertView.findViewById(R.id.item_payment_entertime);
            holder.timelong = (TextView) convertView.findViewById(R.id.item_payment_timelong);
            holder.timelong_txt = (TextView) convertView.findViewById(R.id.item_payment_timelongtext);
            holder.state_txt = (TextView) convertView.findViewById(R.id.item_payment_parkstatetext);
            holder.state = (TextView) convertView.findViewById(R.id.item_payment_parkstate);
            holder.pay = (Button) convertView.findViewById(R.id.item_payment_pay);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();


        ButtonUtility.setButtonFocusChanged(holder.pay);


        holder.parkname.setText(payBackInfo.CantonName + "-" + payBackInfo.SectionName + "-" + payBackInfo.BerthCode);
        holder.entertime.setText(payBackInfo.BerthStartParkingTime);
        // An empty ArrearsPrice leaves the price blank. Otherwise the amount is ArrearsPrice times
        // IsDouble, formatted by MathsUtil; for example, 3.5 times 2 gives 7.0 before formatting.
        // Both strings must parse as doubles, or parseDouble throws NumberFormatException.
        if (!payBackInfo.ArrearsPrice.equals("")) {
            holder.price.setText("￥" + MathsUtil.formatMoneyData(Double.parseDouble(payBackInfo.ArrearsPrice) * Double.parseDouble(payBackInfo.IsDouble) + ""));
        } else {
            holder.price.setText("");
        }

        if (payBackInfo.OrderType == 1) {//预约超时补缴
            holder.timelong_txt.setText("预买时长：");
            holder.state_txt.setText("超时时长：");
            if (!payBackInfo.ApplyActualDuration.equals("")) {
                holder.timelong.setText(CommonUtility.formateTime(Integer.parseInt(payBackInfo.ApplyActualDuration)));
            } else {
                holder.timelong.setText("");
            }
            // Overtime is ActualDuration minus ApplyActualDuration and is computed only when both
            // are non-empty. For example, 150 actual against 120 booked gives 30, which
            // formateTime renders; a result of 0 or less leaves the state text blank.
            overtime = 0;
            if (!payBackInfo.ApplyActualDuration.equals("") && !payBackInfo.ActualDuration.equals("")) {
                overtime = Integer.parseInt(payBackInfo.ActualDuration) - Integer.parseInt(payBackInfo.ApplyActualDuration);
            }
            if (overtime > 0) {
                holder.state.setText(CommonUtility.formateTime(overtime));
            } else {
                holder.state.setText("");
            }
            holder.pay.setText("补缴");
        } else if (payBackInfo.OrderType == 2) {
            holder.timelong_txt.setText("停车时长：");
            holder.state_txt.setText("结束时间：");
            holder.timelong.setText(CommonUtility.formateTime(Integer.parseInt(payBackInfo.ActualDuration)));
            holder.state.setText(payBackInfo.BerthEndParkingTime);
            holder.pay.setText("支付");
        } else {
            holder.timelong_txt.setText("停车时长：");
            holder.state_txt.setText("结束时间：");
            holder.timelong.setText(CommonUtility.formateTime(Integer.parseInt(payBackInfo.ActualDuration)));
            holder.state.setText(payBackInfo.BerthEndParkingTime);
            holder.pay.setText("支付");
        }

        // A new listener is set on every bind, replacing the one left by the row's previous
        // record, so a recycled button opens the payment screen for the record it now shows.
        holder.pay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AfterOrderpayERActivity.class);
                intent.putExtra("berthcode", payBackInfo.BerthCode);
                intent.putExtra("sectionname", payBackInfo.SectionName);
                intent.putExtra("parktime", payBackInfo.BerthStartParkingTime);
                intent.putExtra("ordercode", payBackInfo.ArrearsOrderCode);
                intent.putExtra("bargainordercode", payBackInfo.BargainOrderCode);
                intent.putExtra("parkprice", payBackInfo.ArrearsPrice);
                intent.putExtra("discountcharge", payBackInfo.DiscountCharge);

                // Type 1 adds applytype 1, plus the raw overtime as time when both durations are
                // present. Type 2 adds applytype 2 and the formatted parked duration. Other types
                // add neither extra, so the receiving activity gets no applytype.
                if (payBackInfo.OrderType == 1) {
                    if (!payBackInfo.ApplyActualDuration.equals("") && !payBackInfo.ActualDuration.equals("")) {
                        intent.putExtra("time", (Integer.parseInt(payBackInfo.ActualDuration) - Integer.parseInt(payBackInfo.ApplyActualDuration)));
                    }
                    intent.putExtra("applytype", 1);
                } else if (payBackInfo.OrderType == 2) {
                    intent.putExtra("applytype", 2);
                    intent.putExtra("parktimelong", CommonUtility.formateTime(Integer.parseInt(payBackInfo.ActualDuration)));
                }
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches one row's views; it is stored as the row's tag so that a recycled row reuses it.
     */
    public class ViewHolder {
        TextView parkname;
        TextView price;
        TextView entertime;
        TextView timelong;
        TextView timelong_txt;
        TextView state_txt;
        TextView state;
        Button pay;
    }

    /**
     * 将字符串除首尾字符外的所有字符替换为*号
     *
     * @param value 未替换的字符串
     * @return 将中间字符替换后的结果，特别注意：当字符串为null或者空字符串时，返回空字符串
     */
    private String formatHiddenString(String value) {
        if (null == value || value.isEmpty()) {
            return "";
        }

        int valLen = value.length();
        // Strings of one or two characters have no middle to mask and are returned unchanged. For
        // example, "ab" stays "ab" while "abcd" becomes "a**d".
        if (valLen <= 2) {
            return value;
        }

        String headStr = value.substring(0, 1);
        String tailStr = value.substring(valLen - 1);

        StringBuilder sb = new StringBuilder(headStr);
        for (int i = 0; i < valLen - 2; i++) {
            sb.append('*');
        }
        sb.append(tailStr);

        return sb.toString();

    }

}
