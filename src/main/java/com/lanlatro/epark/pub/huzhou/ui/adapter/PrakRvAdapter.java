/*
 * Drives a RecyclerView of three cards. Card 0 shows the current order or a prompt to register,
 * card 1 shows the user's first vehicle, and card 2 shows the first month card. setData must be
 * called before the first bind, because onBindViewHolder reads the shared data field for every
 * card. Tapping card 0 requests the user's park-order list and, depending on the response, opens
 * either the berth registration screen or the order screen. Cards 1 and 2 open vehicle and
 * month-card management with a slide transition. requestParkState is a separate entry point that
 * queries the park state, stores the booking flag in UserInfo and then navigates.
 */
package com.lanlatro.epark.pub.huzhou.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ResLoadOrderNew;
import com.lanlatro.epark.pub.huzhou.bean.ResParkState;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.BerthPayActivity;
import com.lanlatro.epark.pub.huzhou.ui.CarManageActivity;
import com.lanlatro.epark.pub.huzhou.ui.OrderNewActivity;
import com.lanlatro.epark.pub.huzhou.ui.fragment.ParkFragment;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.MonthCardManagerActivity;
import com.lanlatro.epark.pub.huzhou.util.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PrakRvAdapter extends RecyclerView.Adapter<PrakRvAdapter.MyHolder> {
    /**
     * Set only by setData and null until then, so a bind before setData throws
     * NullPointerException.
     */
    private ResLoadOrderNew.DataBean data;

    /**
     * Used for inflation, resources and navigation. The click and response handlers cast it to
     * Activity for the slide transition, so it must be an Activity.
     */
    private Context context;


    public PrakRvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_park_rv, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Only the position picks the card, so the count of 3 in getItemCount has to match the
        // cases here.
        switch (position) {
            case 0:
                // A non-empty BerthCode means there is a current order; otherwise the card shows
                // the registration prompt instead.
                if (!TextUtils.isEmpty(data.BerthCode)) {//当前订单
                    holder.tv_title.setText("当前订单");
                    holder.item_img.setBackground(context.getResources().getDrawable(R.mipmap.park_item_current_order));
                    holder.tv_content.setText(data.PlateNumber + "-" + data.SectionName + "-" + data.BerthCode + "泊位");
                    holder.tv_pay.setText("去缴费");
                    // Taking the absolute value of RemainTime before dividing by 60 makes time
                    // left and overtime format the same way. For example, -3600 and 3600 produce
                    // the same text from TimeUtils.formateTimeHM.
                    String detaileMsg = TimeUtils.formateTimeHM(String.valueOf(Math.abs(data.RemainTime) / 60));
                    // BargainOrderType must not be null here, because equals is called on it. For
                    // a booked order, a positive RemainTime shows the time left and the prepaid
                    // ApplyPrice, while zero or less shows the overtime in red. Without a booking,
                    // the card shows the time parked and ActualPrice.
                    if (data.BargainOrderType.equals("1")) {//有预约
                        if (data.RemainTime > 0) {//未超
                            String s = "剩余" + detaileMsg + "已缴纳停车金额<font color='#FF0000'>" + data.ApplyPrice + "</font>元";
                            holder.tv_detail.setText(Html.fromHtml(s));
                        } else {//超时
                            String s = "超时<font color='#FF0000'>" + detaileMsg + "</font>";
                            holder.tv_detail.setText(Html.fromHtml(s));
                        }
                    } else {//无预约
                        String s = "已停" + detaileMsg + "-已产生停车金额<font color='#FF0000'>" + data.ActualPrice + "</font>元";
                        holder.tv_detail.setText(Html.fromHtml(s));
                    }
                } else {
                    holder.tv_pay.setText("去登记");
                    holder.tv_title.setText("路面停车");
                    holder.item_img.setBackground(context.getResources().getDrawable(R.mipmap.park_item_current_parking));
                    holder.tv_content.setText("路边停车");
                    holder.tv_detail.setText("请将爱车驶入泊位后登记缴费");
                }

                break;
            case 1:
                holder.tv_title.setText("我的车辆");
                holder.item_img.setBackground(context.getResources().getDrawable(R.mipmap.park_rv_item_card));
                // A null or empty plate list turns the card into an add-vehicle prompt; otherwise
                // only the first plate is shown.
                if (data.PlateInfo == null || data.PlateInfo.size() <= 0) {
                    holder.tv_content.setText("添加车辆");
                } else {
                    holder.tv_content.setText(data.PlateInfo.get(0).PlateNumber);
                }
                holder.tv_pay.setText("去开通");
                holder.tv_content.getPaint().setFakeBoldText(true);
                holder.tv_content.setTextSize(30);
                holder.tv_detail.setText(Html.fromHtml("开通无感支付"));


                break;
            case 2:
                holder.tv_title.setText("我的月卡");
                holder.item_img.setBackground(context.getResources().getDrawable(R.mipmap.park_rv_item_monthcard));
                // Only the first month card is shown. With none, the detail text is cleared so
                // that no text remains from an earlier bind.
                if (data.MonthCard == null || data.MonthCard.size() <= 0) {
                    holder.tv_content.setText("暂无月卡信息");
                    holder.tv_detail.setText("");
                    holder.tv_pay.setText("去购买");
                } else {
                    holder.tv_pay.setText("去续费");
                    holder.tv_content.setText(data.MonthCard.get(0).PlateNumber + "-" + data.MonthCard.get(0).CommunityName);
                    String s = "月卡剩余<font color='#FF0000'>" + data.MonthCard.get(0).SurplusDay + "</font>天";
                    holder.tv_detail.setText(Html.fromHtml(s));
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    /**
     * An inner class so its click listener can reach context and ResLoadOrderData.
     * ButterKnife.bind fills the annotated fields through PrakRvAdapter$MyHolder_ViewBinding.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.park_rv_item_title)
        TextView tv_title;
        @BindView(R.id.park_rv_item_img)
        ImageView item_img;
        @BindView(R.id.park_rv_item_tvcontent)
        TextView tv_content;
        @BindView(R.id.park_rv_item_tvdetail)
        TextView tv_detail;
        @BindView(R.id.park_rv_item_pay)
        TextView tv_pay;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the action follows the card the
                    // holder shows now. Card 0 fetches the order list with true, the only value
                    // passed to ResLoadOrderData.
                    switch (getAdapterPosition()) {
                        case 0:
                            ResLoadOrderData(true);
                            break;
                        case 1:
                            Intent intent = new Intent(context, CarManageActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            break;
                        case 2:
                            Intent intent1 = new Intent(context, MonthCardManagerActivity.class);
                            context.startActivity(intent1);
                            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Keeps only rlon.Data, so rlon must not be null. All three cards are refreshed because each
     * one reads data.
     */
    public void setData(ResLoadOrderNew rlon) {
        this.data = rlon.Data;
        notifyDataSetChanged();
    }

    //当前订单
    public void requestParkState() {
        // Sends the access token and the selected city code. A JSONException while building the
        // body is only logged, and the request is still sent.
        JSONObject obj = new JSONObject();
        try {
            obj.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            obj.put("citycode", Constants.citycode_select);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                ResParkState resParkState = (ResParkState) response;
                // Stores the booking flag in UserInfo before any navigation happens.
                setOrderState(resParkState.Data);//保存预约状态
                if (resParkState != null) {
                    // A msg of "未停车" branches on IsArrears: 1 opens the order screen, and any
                    // other value opens BerthPayActivity with type 5 and the MinUnit from the
                    // response. Any other msg is treated as parked and opens the order screen.
                    if (resParkState.Data.msg.equals("未停车")) {
                        if (resParkState.Data.data.IsArrears == 1) {//有未缴费订单
                            Intent intent = new Intent(context, OrderNewActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else {

                            Intent intent = new Intent(context, BerthPayActivity.class);
                            intent.putExtra("MinUnit", resParkState.Data.MinUnit);
                            intent.putExtra("type", 5);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    } else {//停车状态
                        Intent intent = new Intent(context, OrderNewActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                } else {
                    Toast.makeText(context, "停车状态获取失败", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(String err_msg) {
                // Any request failure shows the error text from OkHttpClient as a long toast.
                Toast.makeText(context, err_msg, Toast.LENGTH_LONG).show();
            }
        }, "https://app.cityparking.example:5011/api/Transaction/Parking", new ResParkState(), obj, context);
    }

    //某区的停车订单
    private void ResLoadOrderData(final boolean order) {
        // Uses the city code held by ParkFragment together with Source 1. As in requestParkState,
        // a JSONException is only logged before the request is sent.
        JSONObject obj = new JSONObject();
        try {
            obj.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            obj.put("CityCode", ParkFragment.cityCode_whole_situation);
            obj.put("Source", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                // All navigation depends on the order flag, so a call with false ignores the
                // response.
                if (order) {
                    ResLoadOrderNew resLoadOrderNew = (ResLoadOrderNew) response;
                    //RetCode = 4   无停车记录 去登记
                    if (resLoadOrderNew.RetCode == 4) {
                        Intent intent = new Intent(context, BerthPayActivity.class);
                        intent.putExtra("type", 5);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else if (TextUtils.isEmpty(resLoadOrderNew.Data.BargainOrderType)) {
                        // An empty BargainOrderType leads to registration with type 5, the same as
                        // RetCode 4. Any other response opens the order screen.
                        Intent intent = new Intent(context, BerthPayActivity.class);
                        intent.putExtra("type", 5);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        Intent intent = new Intent(context, OrderNewActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
            }

            @Override
            public void onFailure(String err_msg) {
                Toast.makeText(context, err_msg, Toast.LENGTH_LONG).show();
            }
        }, "https://app.cityparking.example:5011/api/UserParkingPay/GetParkRPOrderList", new ResLoadOrderNew(), obj, null);
    }

    /**
     * 保存预约状态
     *
     * @param parkState
     */
    private void setOrderState(ResParkState parkState) {
        // isParkOrder becomes true only when IsBespeak is exactly "1". A null state, a null
        // IsBespeak or any other value sets it to false, so every call overwrites the flag.
        if (parkState != null && parkState.data.IsBespeak != null) {
            if (parkState.data.IsBespeak.equals("1")) {
                UserInfo.sharedUserInfo().isParkOrder = true;
            } else {
                UserInfo.sharedUserInfo().isParkOrder = false;
            }
        } else {
            UserInfo.sharedUserInfo().isParkOrder = false;
        }
    }
}
