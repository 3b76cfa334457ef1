/*
 * Shows one row per plate record, with the plate number and a label chosen from the record's
 * status code. Tapping a row's pay area opens the free-payment activity with that record's plate
 * number, automatic flag and plate type as extras. Rows appear only after setData supplies a list.
 * The context must be an Activity, because the click handler casts it to start the slide
 * transition.
 */
package com.lanlatro.epark.pub.huzhou.ui.freepayment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.CarnoInfo;
import com.lanlatro.epark.pub.huzhou.ui.freepayment.OpenFreePaymentActivity;

import java.util.List;

public class FreePaymentRvAdapter extends RecyclerView.Adapter<FreePaymentRvAdapter.Myholder>{
    private List<CarnoInfo> data;
    private Context context;

    public FreePaymentRvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_freepayment_rv,viewGroup,false);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder myholder, int position) {
        myholder.platenumber.setText(data.get(position).CarNo);
        String value;
        // Status codes 0, 1 and 2 pick fixed label texts. Any other code, such as 5, leaves the
        // label empty.
        switch (data.get(position).PlateStatus) {
            case 0:
                value="去开通";
                break;
            case 1:
                value="微信免密支付";
                break;
            case 2:
                value="无感支付";
                break;
            default:
                value="";
        }
        myholder.pay.setText(value);
        // A new listener is set on each bind, which replaces the one left on a recycled row.
        myholder.ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OpenFreePaymentActivity.class);
                intent.putExtra("PlateNumber",data.get(position).CarNo);
                // The extra named PlateStatus takes the record's IsAutomatic value.
                intent.putExtra("PlateStatus",data.get(position).IsAutomatic);
                intent.putExtra("PlateType",data.get(position).PlateType);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is zero until setData is called, so onBindViewHolder never reads a null list.
        return data != null ?data.size(): 0;
    }

    /**
     * The list is kept by reference and the whole view is redrawn. Passing null shows zero rows.
     */
    public void setData(List<CarnoInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public class Myholder extends RecyclerView.ViewHolder {
        @BindView(R.id.platenumber)
        TextView platenumber;
        @BindView(R.id.pay)
        TextView pay;
        @BindView(R.id.ll_pay)
        LinearLayout ll_pay;
        public Myholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
