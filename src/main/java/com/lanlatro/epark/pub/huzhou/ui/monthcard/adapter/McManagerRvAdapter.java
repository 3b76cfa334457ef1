/*
 * Lists the user's month cards from a GetUserMonthCardBean passed to setData, one row per entry in
 * its Data list, showing community, plate, end time and remaining days. Each row's card type picks
 * a background, and its MaxRenewMonth decides whether the renew area shows a toast or opens
 * McDealwithActivity. That launch passes the whole bean as JSON together with the row position, so
 * the next screen can find the chosen card. Rows appear only after setData, because getItemCount
 * returns 0 while data is null.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.McDealwithActivity;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.bean.GetUserMonthCardBean;

public class McManagerRvAdapter extends RecyclerView.Adapter<McManagerRvAdapter.Myholder> {

    private Context context;
    /**
     * getUserMonthCardBean and data always refer to the same bean, set together in setData; the
     * first feeds the JSON extra and the second drives the rows.
     */
    private GetUserMonthCardBean getUserMonthCardBean;
    private GetUserMonthCardBean data;

    public McManagerRvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Myholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mcmanager_rv, parent, false);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Myholder myholder, final int position) {
        final GetUserMonthCardBean.DataBean itemsBean = data.Data.get(position);
        myholder.communityname.setText(itemsBean.CommunityName);
        myholder.platenumber.setText(itemsBean.PlateNumber);
        // EndTime separates date and time with T, which is shown here as a space.
        myholder.endtime.setText("有效期至：" + itemsBean.EndTime.replace("T", " "));
        // The day count is wrapped in a font tag so that Html.fromHtml renders only the number in
        // red.
        String text = "剩余天数：<font color='#FF0000'>" + itemsBean.SurplusDay + "</font>";
        myholder.surplusday.setText(Html.fromHtml(text));
        // MonthCardType 0 and 1 have their own art, and every other value, such as 2 or -1, falls
        // to the last background.
        if (itemsBean.MonthCardType == 0){
            myholder.bj_image.setBackgroundResource(R.mipmap.quantian);
        }else if (itemsBean.MonthCardType == 1){
            myholder.bj_image.setBackgroundResource(R.mipmap.rjian);
        }else {
            myholder.bj_image.setBackgroundResource(R.mipmap.yewam);
        }
        // Any MaxRenewMonth at or below zero, for example 0 or -3, greys the renew icon and text
        // and makes a tap only show a toast; 1 or more enables renewal.
        if (itemsBean.MaxRenewMonth == 0 || itemsBean.MaxRenewMonth < 0) {
            myholder.xufei_id.setBackgroundResource(R.mipmap.xufei_huishe_image);
            myholder.xufei_text_id.setTextColor(context.getResources().getColor(R.color.gray_text));
            myholder.bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context,"不可续费",Toast.LENGTH_LONG).show();
                }
            });
        } else {
            myholder.xufei_id.setBackgroundResource(R.mipmap.xufei_image);
            myholder.xufei_text_id.setTextColor(context.getResources().getColor(R.color.title_bg));
            myholder.bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getArrearsStatus(itemsBean.PlateNumber,itemsBean.SurplusDay,position,itemsBean.EndTime);
                }
            });
        }
    }

    /**
     * 跳往详情页面
     *
     * @param plateNumber
     */
    private void getArrearsStatus(String plateNumber, int days, int position, String endTime) {
        // An empty or null plate number cancels the launch silently.
        if (TextUtils.isEmpty(plateNumber)) {
            return;
        }
        String data = JSON.toJSONString(getUserMonthCardBean);
        Intent intent = new Intent(context, McDealwithActivity.class);
        intent.putExtra("RenewMC", true);
        intent.putExtra("RenewMCdata", data);
        intent.putExtra("SurplusDay",days);
        intent.putExtra("RenewMCPosition",position);
        // Only the exact T00:00:00 text is removed, leaving the date part; an end time with any
        // other clock value passes through unchanged.
        intent.putExtra("EndTime",endTime.replace("T00:00:00",""));
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.Data.size() : 0;
    }

    public class Myholder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_mcmanager_tv_communityname)
        TextView communityname;
        @BindView(R.id.item_mcmanager_tv_platenumber)
        TextView platenumber;
        @BindView(R.id.item_mcmanager_tv_endtime)
        TextView endtime;
        @BindView(R.id.item_mcmanager_tv_surplusday)
        TextView surplusday;
        @BindView(R.id.item_mcmanager_bt)
        LinearLayout bt;
        @BindView(R.id.xufei_id)
        TextView xufei_id;
        @BindView(R.id.xufei_text_id)
        TextView xufei_text_id;
        @BindView(R.id.bj_image)
        RelativeLayout bj_image;

        public Myholder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setData(GetUserMonthCardBean getUserMonthCardBean) {
        this.getUserMonthCardBean = getUserMonthCardBean;
        this.data = getUserMonthCardBean;
        notifyDataSetChanged();
    }

}
