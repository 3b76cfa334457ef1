/*
 * Backs the payment sublist inside each OutTimeListAdapter row, showing each payment's time and
 * amount. setPaymentInfo swaps the list and redraws the view, and getCount treats a null list as
 * empty.
 */
package com.lanlatro.epark.pub.huzhou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.PaymentInfo;

import java.util.ArrayList;
import java.util.List;

public class PaymentDetailListAdapter extends BaseAdapter {
    Context context;
    private List<PaymentInfo> paymentInfos =new ArrayList<>();
    public PaymentDetailListAdapter(Context context){
        this.context=context;
    }

    public  void setPaymentInfo(List<PaymentInfo> paymentInfos) {
        this.paymentInfos = paymentInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The null check lets a null list show as empty; getItem and getView still index the list
        // directly, and the list calls them only for positions below getCount.
        if(paymentInfos!=null)
            return paymentInfos.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return paymentInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        PaymentInfo paymentInfo =paymentInfos.get(position);
        // Row views are looked up once on inflation; recycled rows take their holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_payment_detaillist, null);
            viewHolder = new ViewHolder();
            viewHolder.payprice=(TextView)convertView.findViewById(R.id.item_paymentdetail_payprice);
            viewHolder.paytype=(TextView)convertView.findViewById(R.id.item_paymentdetail_paytype);
            viewHolder.paytime=(TextView)convertView.findViewById(R.id.item_paymentdetail_paytime);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.paytime.setText(paymentInfo.paymenttime);
        // The payprice value is shown followed by "元", e.g. 3.5 becomes "3.5元".
        viewHolder.payprice.setText(paymentInfo.payprice+"元");
        return convertView;
    }

    public class ViewHolder{
        TextView payprice;
        TextView paytype;
        TextView paytime;
    }
}
