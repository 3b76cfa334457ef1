/*
 * Adapter for a ListView of wallet bills. setBagInfos swaps in a new list and refreshes the view.
 * getView inflates a row once and then reuses it through a ViewHolder stored as the view's tag,
 * filling it from the bill at that position.
 */
package com.lanlatro.epark.pub.huzhou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.GetBalanceBillsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet statement rows: title, time, amount (+ when the balance grew, - when it shrank), any
 * bonus, and the balance after the bill.
 */
public class BagListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so the list shows no rows before setBagInfos is called. That method stores the
     * list it is given, and the list must not be null because getCount reads its size.
     */
    private List<GetBalanceBillsBean.DataBean> bills = new ArrayList<>();

    public BagListAdapter(Context context) {
        this.context = context;
    }

    public void setBagInfos(List<GetBalanceBillsBean.DataBean> bills) {
        this.bills = bills;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bag_list, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.item_bag_title);
            holder.time = (TextView) convertView.findViewById(R.id.item_bag_time);
            holder.amount = (TextView) convertView.findViewById(R.id.item_bag_amount);
            holder.balance = (TextView) convertView.findViewById(R.id.item_bag_balance);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetBalanceBillsBean.DataBean bill = bills.get(position);
        // The sign comes from the balance change, not from PaymentAmount. Before 10.00 and After
        // 60.00 with PaymentAmount 50 gives "+50.00". Before 60.00 and After 45.00 gives "-15.00"
        // whether PaymentAmount is 15 or -15. An unchanged balance counts as income.
        boolean income = bill.AfterBalance >= bill.BeforeBalance;
        holder.title.setText(bill.Title);
        // A null AddTime shows as blank; otherwise every 'T' becomes a space, separating date and
        // time.
        holder.time.setText(bill.AddTime == null ? "" : bill.AddTime.replace("T", " "));
        String amount = (income ? "+" : "-") + money(Math.abs(bill.PaymentAmount));
        // A zero or negative bonus amount adds nothing to the text.
        if (bill.GiveAmount > 0)
            amount += "（赠送" + money(bill.GiveAmount) + "）";
        holder.amount.setText(amount);
        holder.amount.setTextColor(context.getResources().getColor(income ? R.color.colorAccent : R.color.overtime_text));
        holder.balance.setText("余额：" + money(bill.AfterBalance));
        return convertView;
    }

    private static String money(double value) {
        // Always two decimals, so 5 becomes "5.00". The format uses the device's default locale,
        // so the decimal separator follows it.
        return String.format("%.2f", value);
    }

    static class ViewHolder {
        TextView title;
        TextView time;
        TextView amount;
        TextView balance;
    }
}
