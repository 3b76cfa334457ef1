/*
 * Shows the signed-in user's current parking order in two tabs, a roadside berth order and a
 * parking-lot order, and sends the user on to pay, renew, add time or close the order. A 30-second
 * Timer posts REFRESH_ORDER to the main-thread handler, which calls requestLoadOrder or
 * requestParkOrder depending on ordertype. Each response redraws its panel and starts or stops a
 * counting service: TimeService for roadside orders, TimeService2 for lot orders. Those services
 * broadcast seconds back to TimerReceive, which passes them to parsetime to fill the hour, minute
 * and second fields. Polling starts in onResume and stops in onPause, in onDestroy, after a failed
 * request, or when the server reports no order (RetCode 4).
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ResFinishOrder;
import com.lanlatro.epark.pub.huzhou.bean.ResLoadBase;
import com.lanlatro.epark.pub.huzhou.bean.ResLoadOrder;
import com.lanlatro.epark.pub.huzhou.bean.ResParkOrder;
import com.lanlatro.epark.pub.huzhou.bean.ResVoucheruse;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.BotongparkApplacation;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.service.TimeService;
import com.lanlatro.epark.pub.huzhou.service.TimeService2;
import com.lanlatro.epark.pub.huzhou.ui.fragment.ParkFragment;
import com.lanlatro.epark.pub.huzhou.ui.widget.PayDialog;
import com.lanlatro.epark.pub.huzhou.ui.widget.PromatDialog;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.Logutil;
import com.lanlatro.epark.pub.huzhou.util.MathsUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All navigation and messages here go through pushActivity, popToActivity, setFinishStyle and
 * toast, which are inherited from BaseActivity.
 */
public class OrderNewActivity extends BaseActivity{

    /**
     * ButterKnife binds these views in onCreate. The inorder tab and inorder_* views belong to the
     * roadside panel (ordertype ROAD), and the outorder tab and outorder_* views belong to the
     * parking-lot panel (ordertype PARK).
     */
    @BindView(R.id.ordernew_back)               ImageView back;
    @BindView(R.id.ordernew_backview)           View backview;
    @BindView(R.id.ordernew_empty)              View empty;
    @BindView(R.id.ordernew_inorder)            TextView inorder;
    @BindView(R.id.ordernew_outorder)           TextView outorder;
    @BindView(R.id.ordernew_roadside)           View roadside;
    @BindView(R.id.ordernew_inorder_parkload)   TextView inorder_parkload;
    @BindView(R.id.ordernew_inorder_pricetype)  TextView inorder_pricetype;
    @BindView(R.id.ordernew_inorder_price)      TextView inorder_price;
    @BindView(R.id.ordernew_inorder_preview)    View inorder_preview;
    @BindView(R.id.ordernew_inorder_afterview)  View inorder_afterview;
    @BindView(R.id.ordernew_inorder_hour)       TextView inorder_hour;
    @BindView(R.id.ordernew_inorder_min)        TextView inorder_min;
    @BindView(R.id.ordernew_inorder_sec)        TextView inorder_sec;
    @BindView(R.id.ordernew_inorder_prebtnview) View inorder_prebtnview;
    @BindView(R.id.ordernew_inorder_parkstate)  TextView inorder_parkstate;
    @BindView(R.id.ordernew_inorder_remind)     TextView inorder_remind;
    @BindView(R.id.ordernew_inorder_berthcode)  TextView inorder_berthcode;
    @BindView(R.id.ordernew_inorder_starttime)  TextView inorder_starttime;
    @BindView(R.id.ordernew_inorder_btnout)     Button inorder_btnout;
    @BindView(R.id.ordernew_inorder_abnormal)   View inorder_abnormal;
    @BindView(R.id.ordernew_park)               View park;
    @BindView(R.id.ordernew_outorder_parkname)  TextView outorder_parkname;
    @BindView(R.id.ordernew_outorder_carno)     TextView outorder_carno;
    @BindView(R.id.ordernew_outorder_entertime) TextView outorder_entertime;
    @BindView(R.id.ordernew_outorder_price)     TextView outorder_price;
    @BindView(R.id.ordernew_outorder_hour)      TextView outorder_hour;
    @BindView(R.id.ordernew_outorder_min)       TextView outorder_min;
    @BindView(R.id.ordernew_outorder_sec)       TextView outorder_sec;
    @BindView(R.id.ordernew_outorder_btnpay)    Button outorder_btnpay;
    @BindView(R.id.ordernew_inorder_renew)    Button inorder_renew;
    @BindView(R.id.ordernew_inorder_addtime)    Button inorder_addtime;

    private Context context;
    private ResLoadOrder resLoadOrder;
    private ResParkOrder resParkOrder;
    /**
     * Decides which request the handler's refresh makes. It starts as ROAD unless the launching
     * intent carries a plate number, and each tab tap overwrites it.
     */
    private int ordertype = ROAD;
    private PromatDialog promatDialog = null;
    /**
     * ROAD and PARK are the only values ordertype ever takes.
     */
    private static final int ROAD = 1,PARK=2;
    /**
     * Registered in onCreate and unregistered in onDestroy, so countdown broadcasts update the
     * views for the activity's whole life, even while paused.
     */
    private TimerReceive timerReceive = null;
    /**
     * Remaining or elapsed seconds from the last roadside response. They are handed to TimeService
     * as "times" when parking is ongoing, and drawn once by parsetime when the order has ended.
     */
    private int RemainTime;
    /**
     * Duration of the lot order in seconds, converted from the minutes the server returns.
     */
    private int ParkingTime;
    /**
     * Text in the form "HH:MM:SS". parsetime writes it only for type 2 with a positive number of
     * seconds.
     */
    private String str_parktimelong;
    /**
     * Null means no polling is active. Every place that cancels the timer also sets it to null, so
     * onResume and the success handlers can create a fresh one.
     */
    private Timer order_timer = null;
    /**
     * Value of Message.what that the handler treats as a refresh request.
     */
    private static final int REFRESH_ORDER = 66;
    private PayDialog payDialog = null;
    /**
     * Holds "1" until either tab is tapped, then "2" for good. outorder_btnpay adds the typePark
     * extra only when the value is "2", so a lot order opened straight from the intent without a
     * tab tap is sent without that extra.
     */
    String RoadsideParkingLot="1";
    /**
     * UseStatus stored by requestCheckVoucherUse and passed to BerthPayActivity by the renew
     * button. It stays at 0 until a check succeeds.
     */
    private int Voucherstatus;
    /**
     * Plate passed in by the caller. When non-null it switches the screen into lot mode, and it
     * replaces the user's selected plate in requestParkOrder.
     */
    private String PlateNumber;
    private int plateType;

    /**
     * A Handler built with no Looper argument attaches to the thread that creates the activity,
     * which is the main thread. Timer ticks, which run on the Timer's own thread, are therefore
     * turned into network calls and view updates on the UI thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what value are ignored.
            if(msg.what == REFRESH_ORDER){
                if(ordertype == ROAD){
                    requestLoadOrder();
                }else if(ordertype == PARK){
                    requestParkOrder();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currentorder_bestnew);

        ButterKnife.bind(this);
        setFinishStyle(FinishStyle.FINISH_POP);
        this.context = this;
        timerReceive = new TimerReceive();
        // The receiver is registered before any service is started, so the first countdown
        // broadcast is not missed.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zbtpark.parkingpay.times.acition");
        registerReceiver(timerReceive, filter);
        //调用方传入的车牌号
        PlateNumber = getIntent().getStringExtra("PlateNumber");
        // PlateType defaults to 0 when the caller does not supply it.
        plateType  =  getIntent().getIntExtra("PlateType",0);
        initViews();
        // Lot mode styles the tabs as if the lot tab had been tapped and hides the roadside panel.
        // The immediate poll in onResume then requests the lot order instead of the roadside one.
        if (PlateNumber != null){
            ordertype = PARK;
            inorder.setBackgroundResource(R.drawable.left_transparent_shape);
            outorder.setBackgroundResource(R.drawable.right_white_shape);
            inorder.setTextColor(getResources().getColor(R.color.white));
            outorder.setTextColor(getResources().getColor(R.color.title_bg));
            roadside.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps only one polling timer alive. A delay of 0 refreshes as soon as the
        // screen comes back, and the timer then repeats every 30000 ms.
        if(order_timer == null){
            order_timer = new Timer();
            order_timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(REFRESH_ORDER);
                }
            }, 0, 1000*30);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops while the screen is hidden. The counting services are not stopped here,
        // only in onDestroy or by a response.
        if(order_timer != null){
            order_timer.cancel();
            order_timer = null;
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // timerReceive is always set in onCreate, so this unregisters the receiver registered
        // there.
        if(timerReceive != null){
            unregisterReceiver(timerReceive);
        }
        // Both counting services are stopped whichever tab was used. stopService on a service that
        // is not running has no effect.
        Intent iTimeService = new Intent(context, TimeService.class);
        stopService(iTimeService);
        Intent iTimeService2 = new Intent(context, TimeService2.class);
        stopService(iTimeService2);
        if(order_timer != null){
            order_timer.cancel();
            order_timer = null;
        }

    }

    private void initViews(){
        ButtonUtility.setButtonFocusChanged(inorder_btnout);
        ButtonUtility.setButtonFocusChanged(outorder_btnpay);
        ButtonUtility.setButtonFocusChanged(inorder_renew);
        ButtonUtility.setButtonFocusChanged(inorder_addtime);

        // Roadside tab. It hides the lot panel and refreshes at once. The roadside panel becomes
        // visible only when the response has RetCode 0.
        inorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoadsideParkingLot="2";
                ordertype = ROAD;
                inorder.setBackgroundResource(R.drawable.left_white_shape);
                outorder.setBackgroundResource(R.drawable.right_transparent_shape);
                inorder.setTextColor(getResources().getColor(R.color.title_bg));
                outorder.setTextColor(getResources().getColor(R.color.white));
                park.setVisibility(View.GONE);
                requestLoadOrder();
            }
        });
        // Lot tab. It hides the roadside panel and refreshes at once. The lot panel becomes
        // visible only when the response has RetCode 0.
        outorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoadsideParkingLot="2";
                ordertype = PARK;
                inorder.setBackgroundResource(R.drawable.left_transparent_shape);
                outorder.setBackgroundResource(R.drawable.right_white_shape);
                inorder.setTextColor(getResources().getColor(R.color.white));
                outorder.setTextColor(getResources().getColor(R.color.title_bg));
                roadside.setVisibility(View.GONE);
                requestParkOrder();
            }
        });

        // Picker for the case where the car has left but the order is still open. The chosen time
        // is formatted as "yyyy-MM-dd HH:mm:ss" and sent to requestFinishorder. setType shows
        // year, month, day, hour and minute, and hides seconds.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                requestFinishorder(context,CommonUtility.longDateToStr(date.getTime(),"yyyy-MM-dd HH:mm:ss"));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setContentSize(16)
                .setTitleSize(12)
                .setTitleText("异常情况：车辆已离场，订单未结束\n请选择离开时间")
                .setTitleColor(Color.RED)
                .build();

        // Reads resLoadOrder, so it relies on a roadside order having been loaded; the roadside
        // panel is shown only after a RetCode 0 response. BerthPayActivity gets type 3, and both
        // ordercode and BargainOrderCode carry the same bargain order code.
        inorder_renew.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Before pushing the next screen and finishing this one, the finish style is
                // switched from the FINISH_POP set in onCreate to FINISH_NONE.
                setFinishStyle(FinishStyle.FINISH_NONE);
                Intent mIntents = new Intent(context, BerthPayActivity.class);
                mIntents.putExtra("type", 3);
                mIntents.putExtra("BargainOrderCode",resLoadOrder.Data.BargainOrderCode);
                mIntents.putExtra("BerthCode",resLoadOrder.Data.BerthCode);
                mIntents.putExtra("ordercode",resLoadOrder.Data.BargainOrderCode);
                mIntents.putExtra("roadname",resLoadOrder.Data.SectionName);
                mIntents.putExtra("RemainTime",resLoadOrder.Data.RemainTime);
                mIntents.putExtra("UseStatus",Voucherstatus);
                pushActivity(mIntents);
                finish();
            }
        });
        inorder_addtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFinishStyle(FinishStyle.FINISH_NONE);
                // When the user has no park order flag set, this opens BerthPayActivity with type
                // 2. Otherwise it goes straight to AddtimeSuccessActivity.
                if(!UserInfo.sharedUserInfo().isParkOrder){
                    Intent mIntents = new Intent(context, BerthPayActivity.class);
                    mIntents.putExtra("type", 2);
                    pushActivity(mIntents);
                }else{
                    Intent intent = new Intent(context,AddtimeSuccessActivity.class);
                    pushActivity(intent);
                }
                finish();
            }
        });
        // Requires resParkOrder from a successful lot request. parktimelong is the server's
        // ParkingTime in minutes, as text, not the seconds kept in the ParkingTime field.
        // applytype 4 marks the lot payment.
        outorder_btnpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntents = new Intent(context, ParkOrderInfoActivity.class);
                if(RoadsideParkingLot.equals("2")){
                    mIntents.putExtra("typePark", RoadsideParkingLot);
                }
                mIntents.putExtra("ordercode", resParkOrder.Data.ParkOrderNo);
                mIntents.putExtra("parkprice", resParkOrder.Data.OrderAmount+"");
                mIntents.putExtra("timelong", resParkOrder.Data.ParkingTime);
                mIntents.putExtra("parktimelong", resParkOrder.Data.ParkingTime+"");
                Logutil.d("aaaaaa", "onClick: "+resParkOrder.Data.ParkingTime);
                mIntents.putExtra("parktime", resParkOrder.Data.StartTime);
                mIntents.putExtra("parkname", resParkOrder.Data.ParkName);
                mIntents.putExtra("carno", resParkOrder.Data.CarNo);
                mIntents.putExtra("applytype", 4);
                pushActivity(mIntents);
            }
        });
        inorder_btnout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderstatus 1, meaning parking is ongoing, asks for confirmation before ending.
                // Status 3, meaning ended, opens payment with applytype 2. Any other status does
                // nothing.
                if(resLoadOrder.Data.orderstatus == 1){

                    showpayDialog("确定结束此次停车？");
                }else if(resLoadOrder.Data.orderstatus == 3){
                    Intent mIntents = new Intent(context, ParkOrderInfoActivity.class);
                    mIntents.putExtra("berthcode", resLoadOrder.Data.BerthCode);
                    mIntents.putExtra("parktime", resLoadOrder.Data.BerthStartParkingTime);
                    // Here parktimelong carries RemainTime in seconds, unlike the lot button,
                    // which sends minutes.
                    mIntents.putExtra("parktimelong", resLoadOrder.Data.RemainTime+"");
                    Logutil.d("aaaaaa", "onClick: "+resLoadOrder.Data.RemainTime);
                    mIntents.putExtra("parkprice", resLoadOrder.Data.ActualPrice+"");
                    mIntents.putExtra("bargainordercode", resLoadOrder.Data.BargainOrderCode);
                    mIntents.putExtra("sectionname", resLoadOrder.Data.SectionName);
                    mIntents.putExtra("applytype", 2);
                    pushActivity(mIntents);
                }
            }
        });
        //异常情况进入
        inorder_abnormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is reset to the current time each time it opens, so the user picks
                // the departure time starting from now.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainnewActivity.class);
                popToActivity(intent);
            }
        });
        // Changes the back icon's alpha for each touch action. Returning false leaves the event
        // unconsumed, so the click listener above still fires.
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });
    }

    //支付提示dialog
    private void showpayDialog(String content){
        // Only one pay dialog exists at a time; while payDialog is non-null, further calls are
        // ignored. Every close path dismisses the dialog and sets it to null so the next call
        // builds a fresh one.
        if(payDialog == null){
            payDialog = new PayDialog(context);
            payDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Any key event, including back, closes the dialog. Returning false leaves the
                    // key event unconsumed.
                    payDialog.dismiss();
                    payDialog = null;
                    return false;
                }
            });
            payDialog.setCanceledOnTouchOutside(false);

            Window window = payDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // Anchors the dialog to the top, a quarter of the app height down. For example, a
            // height of 1920 gives y = 480.
            int offsetY = BotongparkApplacation.getHEIGHT() / 4;
            lp.y = offsetY; // 新位置Y坐标
            window.setAttributes(lp);

            payDialog.show();

            TextView tv_content = (TextView) payDialog.findViewById(R.id.dialog_pay_content);
            TextView tv_sure = (TextView) payDialog.findViewById(R.id.dialog_pay_sure_txt);
            TextView tv_order = (TextView) payDialog.findViewById(R.id.dialog_pay_cancel_txt);
            View v_sure = payDialog.findViewById(R.id.dialog_pay_sure);
            View v_order = payDialog.findViewById(R.id.dialog_pay_order);
            View v_close = payDialog.findViewById(R.id.dialog_pay_del);

            tv_content.setText(content);
            tv_sure.setText("确   认");
            tv_order.setText("取   消");

            v_sure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(payDialog != null){
                        payDialog.dismiss();
                        payDialog = null;
                    }
                    // The dialog is closed before ending the parking session; the outcome is
                    // handled in requestFinishOrderBerthing's callbacks.
                    requestFinishOrderBerthing();
                }
            });
            v_order.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(payDialog != null){
                        payDialog.dismiss();
                        payDialog = null;
                    }
                }
            });
            v_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(payDialog != null){
                        payDialog.dismiss();
                        payDialog = null;
                    }
                }
            });
        }
    }


    //将剩余时间转化为时分秒
    private void parsetime(int times,int type){
        // Splits seconds into fields. For example, 3725 gives hour 3725/3600 = 1, minute
        // (3725-3600)/60 = 2 and second 125-120 = 5, shown as "01", "02", "05". Only values under
        // 10 are padded, so 100 hours or more prints three digits.
        if(times > 0){
            String hour_s;
            String min_s;
            String sec_s;
            int hour_i = times/3600;
            int min_i = (times-hour_i*3600)/60;
            int sec_i = times-hour_i*3600-min_i*60;
            if(hour_i > 9){
                hour_s = hour_i + "";
            }else{
                hour_s = "0" + hour_i;
            }
            if(min_i > 9){
                min_s = min_i + "";
            }else{
                min_s = "0" + min_i;
            }
            if(sec_i > 9){
                sec_s = sec_i + "";
            }else{
                sec_s = "0" + sec_i;
            }
            // Type 2 fills the roadside fields and type 4 fills the lot fields. Any other type
            // leaves the views untouched.
            if(type == 2){
                inorder_hour.setText(hour_s);
                inorder_min.setText(min_s);
                inorder_sec.setText(sec_s);
                str_parktimelong = hour_s + ":" + min_s + ":" + sec_s;
            }else if(type == 4){
                outorder_hour.setText(hour_s);
                outorder_min.setText(min_s);
                outorder_sec.setText(sec_s);
            }
        }else{
            // Zero or negative input shows 00:00:00 and leaves str_parktimelong at its previous
            // value.
            if(type == 2){
                inorder_hour.setText("00");
                inorder_min.setText("00");
                inorder_sec.setText("00");
            }else if(type == 4){
                outorder_hour.setText("00");
                outorder_min.setText("00");
                outorder_sec.setText("00");
            }

        }
    }


    //提示dialog
    private void showpromatDialog(String content,int status){
        // Does nothing when the activity is finishing, so no dialog is attached to a closing
        // window.
        if(isFinishing()){
            return;
        }
        // Follows the same single-instance rule as showpayDialog: while promatDialog is non-null,
        // new messages are dropped.
        if(promatDialog == null){
            promatDialog = new PromatDialog(context);
            promatDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,

                                     KeyEvent event) {
                    promatDialog.dismiss();
                    promatDialog = null;
                    return false;
                }
            });
            promatDialog.setCanceledOnTouchOutside(false);

            Window window = promatDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            int offsetY = BotongparkApplacation.getHEIGHT() / 4;
            lp.y = offsetY; // 新位置Y坐标
            window.setAttributes(lp);

            promatDialog.show();

            TextView tv_content = (TextView) promatDialog.findViewById(R.id.dialog_promat_content);
            View v_sure = promatDialog.findViewById(R.id.dialog_promat_sure);
            View v_close = promatDialog.findViewById(R.id.dialog_promat_del);

            tv_content.setText(content);

            v_sure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(promatDialog != null){
                        promatDialog.dismiss();
                        promatDialog = null;
                    }
                    // Status 1 closes this screen after either button is pressed. The back key
                    // only dismisses the dialog, because the key listener does not check status.
                    if(status == 1){
                        finish();
                    }
                }
            });
            v_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(promatDialog != null){
                        promatDialog.dismiss();
                        promatDialog = null;
                    }
                    if(status == 1){
                        finish();
                    }
                }
            });
        }
    }


    //获取当前路边订单信息接口
    private void requestLoadOrder(){
        // The body carries the token and the city code selected in ParkFragment. A JSONException
        // is only logged, and the request is still sent with whatever fields were added.
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            object.put("CityCode", ParkFragment.cityCode_whole_situation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {

            @Override
            public void onSuccess(Object res) {
                // RetCode 0 means an order exists and RetCode 4 means there is none. Any other
                // code leaves the screen as it was.
                resLoadOrder = (ResLoadOrder) res;
                if(resLoadOrder.RetCode == 0){
                    roadside.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    inorder_parkload.setText(resLoadOrder.Data.SectionName);
                    RemainTime = resLoadOrder.Data.RemainTime;
                    // BargainOrderType 1 is handled as prepaid, since it starts the service with
                    // TYPE_PREPAY below. Type 2 is postpaid, with TYPE_AFTERPAY.
                    if(resLoadOrder.Data.BargainOrderType == 1){
                        // A prepaid order that is ongoing shows the amount bought and a countdown.
                        // Once RemainTime is no longer positive, it switches to the overtime label
                        // and colour and hides the pre-pay button row.
                        if(resLoadOrder.Data.orderstatus == 1){
                            inorder_pricetype.setText("预买金额");
                            inorder_price.setText(resLoadOrder.Data.ApplyPrice+"");
                            inorder_afterview.setVisibility(View.GONE);
                            inorder_preview.setVisibility(View.VISIBLE);
                            if(RemainTime >0){
                                inorder_parkstate.setText("停车倒计时");
                                inorder_prebtnview.setVisibility(View.VISIBLE);
                                inorder_hour.setTextColor(getResources().getColor(R.color.white));
                                inorder_min.setTextColor(getResources().getColor(R.color.white));
                                inorder_sec.setTextColor(getResources().getColor(R.color.white));
                            }else{
                                inorder_parkstate.setText("停车已超时");
                                inorder_prebtnview.setVisibility(View.GONE);
                                inorder_hour.setTextColor(getResources().getColor(R.color.overtime_text));
                                inorder_min.setTextColor(getResources().getColor(R.color.overtime_text));
                                inorder_sec.setTextColor(getResources().getColor(R.color.overtime_text));
                            }

                        }else{
                            inorder_pricetype.setText("订单金额");
                            inorder_price.setText(resLoadOrder.Data.ActualPrice+"");
                            inorder_afterview.setVisibility(View.VISIBLE);
                            inorder_preview.setVisibility(View.GONE);
                            if(resLoadOrder.Data.orderstatus == 1){
                                inorder_parkstate.setText("正在停车中");
                                inorder_btnout.setVisibility(View.GONE);
                                inorder_remind.setText("温馨提示：车辆驶离泊位后，请在尽快支付您的停车费用！");
                            }else if(resLoadOrder.Data.orderstatus == 3){
                                inorder_btnout.setVisibility(View.VISIBLE);
                                if(resLoadOrder.Data.ActualPrice == 0){
                                    inorder_btnout.setText("无需支付");
                                    inorder_btnout.setEnabled(false);
                                    inorder_btnout.setBackgroundResource(R.drawable.shapefifty_button_login_unclick);
                                }else{
                                    inorder_btnout.setText("去支付");
                                }
                                inorder_parkstate.setText("停车已结束");
                                inorder_remind.setText("温馨提示：此次停车已结束，请尽快支付您的停车费用");
                            }
                        }
                    }else if(resLoadOrder.Data.BargainOrderType == 2){
                        inorder_pricetype.setText("订单金额");
                        inorder_price.setText(""+resLoadOrder.Data.ActualPrice);
                        inorder_afterview.setVisibility(View.VISIBLE);
                        inorder_preview.setVisibility(View.GONE);
                        if(resLoadOrder.Data.orderstatus == 1){
                            inorder_parkstate.setText("正在停车中");
                            inorder_btnout.setVisibility(View.GONE);
                            inorder_remind.setText("温馨提示：车辆驶离泊位后，请在尽快支付您的停车费用！");
                        }else if(resLoadOrder.Data.orderstatus == 3){
                            inorder_btnout.setVisibility(View.VISIBLE);
                            if(resLoadOrder.Data.ActualPrice == 0){
                                inorder_btnout.setText("无需支付");
                                inorder_btnout.setEnabled(false);
                                inorder_btnout.setBackgroundResource(R.drawable.shapefifty_button_login_unclick);
                            }else{
                                inorder_btnout.setText("去支付");
                            }
                            inorder_parkstate.setText("停车已结束");
                            inorder_remind.setText("温馨提示：此次停车已结束，请尽快支付您的停车费用");
                        }
                    }
                    inorder_berthcode.setText(resLoadOrder.Data.BerthCode);
                    // Keeps the text after the first space, the time of day. A start time without
                    // a space would make index 1 throw ArrayIndexOutOfBoundsException.
                    inorder_starttime.setText(resLoadOrder.Data.BerthStartParkingTime.split(" ")[1]);
                    // The countdown service is started only if it is not already running. A
                    // running service therefore keeps its earlier times, and this response's
                    // RemainTime is not sent to it.
                    if(resLoadOrder.Data.orderstatus == 1){                  //停车中，开启计时
                        Intent iTimeService = new Intent(context, TimeService.class);
                        iTimeService.putExtra("service", TimeService.TIME_UPDATE);
                        iTimeService.putExtra("times", RemainTime);
                        if(resLoadOrder.Data.BargainOrderType == 2){
                            iTimeService.putExtra("parktype",TimeService.TYPE_AFTERPAY);
                        }else if(resLoadOrder.Data.BargainOrderType == 1){
                            iTimeService.putExtra("parktype",TimeService.TYPE_PREPAY);
                        }
                        // The running check matches on the service's class name as a string, so
                        // the string must change if the class is moved or renamed.
                        boolean isOpen = CommonUtility.isServiceRunning(context, "com.lanlatro.epark.pub.huzhou.service.TimeService");
                        if(!isOpen){
                            startService(iTimeService);
                        }
                    }else if(resLoadOrder.Data.orderstatus == 3){            //停车结束，关闭计时
                        boolean isOpen = CommonUtility.isServiceRunning(context, "com.lanlatro.epark.pub.huzhou.service.TimeService");
                        if(isOpen){
                            Intent iTimeService = new Intent(context, TimeService.class);
                            stopService(iTimeService);
                        }
                        parsetime(RemainTime,2);
                    }
                    // Restarts polling when a tab tap brings an order back after polling was
                    // stopped. The first tick waits 30 s because this response has just refreshed
                    // the screen.
                    if(order_timer == null){
                        order_timer = new Timer();
                        order_timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(REFRESH_ORDER);
                            }
                        }, 1000*30, 1000*30);
                    }
                }else if(resLoadOrder.RetCode == 4){     //无订单
                    roadside.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                    boolean isOpen = CommonUtility.isServiceRunning(context, "com.lanlatro.epark.pub.huzhou.service.TimeService");
                    if(isOpen){
                        Intent iTimeService = new Intent(context, TimeService.class);
                        stopService(iTimeService);
                    }
                    if(order_timer != null){
                        order_timer.cancel();
                        order_timer = null;
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // A failure is treated like "no order", with a toast added, so polling also stops
                // here.
                toast(message);
                roadside.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
                Intent iTimeService = new Intent(context, TimeService.class);
                boolean isOpen = CommonUtility.isServiceRunning(context, "com.lanlatro.epark.pub.huzhou.service.TimeService");
                if(isOpen){
                    Intent iTimeService2 = new Intent(context, TimeService.class);
                    stopService(iTimeService2);
                }
                if(order_timer != null){
                    order_timer.cancel();
                    order_timer = null;
                }
            }
        },
        "https://app.parkpay.example:5011/api/UserParkingPay/GetParkRPOrderList",
        new ResLoadOrder(), object, context);
    }

    //获取当前公园订单信息接口
    private void requestParkOrder(){
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            object.put("CityCode", ParkFragment.cityCode_whole_situation);
            // Without a plate from the caller, the user's selected plate and plate type are sent.
            if(PlateNumber == null){
                object.put("PlateNumber",UserInfo.sharedUserInfo().selcarno);
                object.put("PlateType",UserInfo.sharedUserInfo().selcarno_type);
            }else{
                object.put("PlateNumber",PlateNumber);
                object.put("PlateType",plateType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {

            @Override
            public void onSuccess(Object res) {
                resParkOrder = (ResParkOrder) res;

                if(resParkOrder.RetCode == 0){
                    // The plate just queried is stored as the user's selected plate, so later
                    // lookups without extras use the same car.
                    if(PlateNumber != null){
                        UserInfo.sharedUserInfo().selcarno = PlateNumber;
                    }else{
                        UserInfo.sharedUserInfo().selcarno = resParkOrder.Data.CarNo;
                    }
                    park.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);

                    outorder_parkname.setText(resParkOrder.Data.ParkName);
                    outorder_carno.setText(resParkOrder.Data.CarNo);
                    // Keeps the text after the first space, the time of day, so StartTime must
                    // contain a space.
                    outorder_entertime.setText(resParkOrder.Data.StartTime.split(" ")[1]);
                    outorder_price.setText(MathsUtil.formatMoneyData(resParkOrder.Data.OrderAmount+""));
                    //拿到分钟时间转化为秒
                    ParkingTime = resParkOrder.Data.ParkingTime*60;
                    Intent iTimeService = new Intent(context, TimeService2.class);
                    iTimeService.putExtra("service", TimeService2.TIME_UPDATE);
                    iTimeService.putExtra("times", ParkingTime);
                    // TYPE_PARKPAY is the same value parsetime uses to target the park fields.
                    iTimeService.putExtra("parktype",TimeService2.TYPE_PARKPAY);
                    // Pay is offered only for a positive OrderAmount. Zero or less disables the
                    // button and shows "无需支付".
                    if(resParkOrder.Data.OrderAmount > 0){
                        outorder_btnpay.setEnabled(true);
                        outorder_btnpay.setText("去支付");
                        outorder_btnpay.setBackgroundResource(R.drawable.shapefifty_button_login_normal);
                    }else{
                        outorder_btnpay.setEnabled(false);
                        outorder_btnpay.setText("无需支付");
                        outorder_btnpay.setBackgroundResource(R.drawable.shapefifty_button_login_unclick);
                    }
                    // Starts TimeService2 only if it is not already running, so a running service
                    // keeps its earlier times.
                    boolean isOpen = CommonUtility.isServiceRunning(context, "com.lanlatro.epark.pub.huzhou.service.TimeService2");
                    if(!isOpen){
                        context.startService(iTimeService);
                    }
                    // Resumes polling after it was stopped. The first tick waits 30 s since this
                    // response has just refreshed the screen.
                    if(order_timer == null){
                        order_timer = new Timer();
                        order_timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(REFRESH_ORDER);
                            }
                        }, 1000*30, 1000*30);
                    }
                }else if(resParkOrder.RetCode == 4){
                    park.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                    boolean isOpen = CommonUtility.isServiceRunning(context, "com.lanlatro.epark.pub.huzhou.service.TimeService2");
                    if(isOpen){
                        Intent iTimeService = new Intent(context, TimeService2.class);
                        stopService(iTimeService);
                    }
                    if(order_timer != null){
                        order_timer.cancel();
                        order_timer = null;
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // A failure is handled like "no order", with a toast.
                toast(message);
                park.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
                boolean isOpen = CommonUtility.isServiceRunning(context, "com.lanlatro.epark.pub.huzhou.service.TimeService2");
                if(isOpen){
                    Intent iTimeService = new Intent(context, TimeService2.class);
                    stopService(iTimeService);
                }
                if(order_timer != null){
                    order_timer.cancel();
                    order_timer = null;
                }
            }
        },
        "https://app.parkpay.example:5011/api/UserParkingPay/GetParkSPOrderList",
        new ResParkOrder(), object, context);
    }

    //结束当前订单接口
    private void requestFinishorder(Context context,String time){
        // Closes a roadside order whose car has already left, using the departure time chosen in
        // the picker. The city code comes from Constants.citycode_select rather than from
        // ParkFragment.
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            // Reads resLoadOrder, so a roadside order must have been loaded before the picker is
            // used.
            object.put("ordercode", resLoadOrder.Data.BargainOrderCode);
            object.put("memberberthendparkingtime", time);
            object.put("comcontent", "");
            object.put("citycode", Constants.citycode_select);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {

            @Override
            public void onSuccess(Object res) {
                ResLoadBase resLoadBase = (ResLoadBase) res;
                // status must be decimal integer text, or Integer.parseInt throws
                // NumberFormatException. A status of 1 makes the dialog close this screen.
                showpromatDialog(resLoadBase.Data.msg, Integer.parseInt(resLoadBase.Data.status));
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }

        },
                "https://app.parkpay.example:5011/api/Transaction/FinishOrder",
                new ResLoadBase(), object, context);
    }

    //结束停车接口
    private void requestFinishOrderBerthing(){
        // Ends an ongoing berth session now. endTime is the current epoch time in milliseconds,
        // sent as text.
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            object.put("BargainOrder", resLoadOrder.Data.BargainOrderCode);
            object.put("berthcode", resLoadOrder.Data.BerthCode);
            object.put("endTime", System.currentTimeMillis() + "");
            object.put("CityCode", Constants.citycode_select);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {

            @Override
            public void onSuccess(Object res) {
                ResFinishOrder resFinishOrder = (ResFinishOrder)res;
                // Status "1" means the session ended and status "0" shows the server's message.
                // Any other status does nothing.
                if(resFinishOrder.Data.status.equals("1")){
                    // Only the exact text "0.00" counts as free and closes the screen. Any other
                    // text, even "0", goes down the payment path.
                    if(resFinishOrder.Data.data.price.equals("0.00")){
                        toast("订单已结束");
                        finish();
                    }else{
                        inorder_btnout.setText("去支付");
                        inorder_remind.setText("温馨提示：此次停车已结束，请尽快支付您的停车费用");
                        // Sets the status to 3 locally so the next tap on inorder_btnout opens
                        // payment instead of the confirmation dialog, until the next poll replaces
                        // resLoadOrder.
                        resLoadOrder.Data.orderstatus = 3;
                        Intent mIntents = new Intent(context, ParkOrderInfoActivity.class);
                        mIntents.putExtra("berthcode", resLoadOrder.Data.BerthCode);
                        mIntents.putExtra("parktime", resLoadOrder.Data.BerthStartParkingTime);
                        mIntents.putExtra("parktimelong", resLoadOrder.Data.RemainTime+"");
                        Logutil.d("aaaaaa", "onSuccess: "+resLoadOrder.Data.RemainTime);
                        mIntents.putExtra("parkprice", resLoadOrder.Data.ActualPrice+"");
                        mIntents.putExtra("bargainordercode", resLoadOrder.Data.BargainOrderCode);
                        mIntents.putExtra("sectionname", resLoadOrder.Data.SectionName);
                        mIntents.putExtra("applytype", 2);
                        pushActivity(mIntents);
                    }
                }else if(resFinishOrder.Data.status.equals("0")){
                    toast(resFinishOrder.Data.msg);
                }
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }
        },
        "https://app.parkpay.example:5011/api/Transaction/FinishOrderBerthing",
                new ResFinishOrder(), object, context);
    }

    /**
     * （泊位、路侧停车）查询是否使用抵用券抵用
     */
    private void requestCheckVoucherUse() {
        // Asks whether a voucher was applied to the current roadside order. Success only stores
        // UseStatus in Voucherstatus, and failure shows a toast and keeps the old value.
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            object.put("BargainOrderCode",resLoadOrder.Data.BargainOrderCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {

            @Override
            public void onSuccess(Object res) {
                ResVoucheruse voucheruse = (ResVoucheruse) res;
                Voucherstatus = voucheruse.Data.UseStatus;
            }
            @Override
            public void onFailure(String message) {
                toast(message);
            }
        },
                "https://app.parkpay.example:5011/api/Parkings/CheckVoucherUse",
                new ResVoucheruse(), object, context);

    }

    /**
     * Turns counting broadcasts into field updates. A missing "seconds" extra gives 0, so the
     * fields show zeros, and a missing "type" extra gives 2, so the roadside fields are updated.
     */
    class TimerReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null ||
                    !intent.getAction().equals("com.zbtpark.parkingpay.times.acition")){
                return;
            }
            int times = intent.getIntExtra("seconds", 0);
            int type = intent.getIntExtra("type", 2);
            // Negative seconds are shown as their absolute value. For example, -90 becomes 90 and
            // displays as 00:01:30.
            if(times < 0){
                times = -1*times;
            }
            parsetime(times,type);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the back view: it pops to MainnewActivity and consumes the
        // event. Other keys get the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent(context, MainnewActivity.class);
            popToActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Built in initViews, which onCreate calls before any view can be clicked, so the
     * abnormal-case listener always finds it set.
     */
    private TimePickerView pvTime;
}
