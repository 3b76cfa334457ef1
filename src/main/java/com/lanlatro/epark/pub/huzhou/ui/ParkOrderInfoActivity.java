/*
 * Shows one parking order, lets the user apply a coupon and pick a payment channel, then submits
 * the payment and sends the user to a success screen or a failure message. onResume starts
 * refreshRunnable, which calls changeArea with the current city code every minute. changeArea
 * loads the order through requestParkOrder when fromPrak is set, and otherwise through
 * ResLoadOrderData together with requestOrderHaveArrears. The confirm button goes to
 * requestOrder() in the fromPrak flow, or by applytype to one of four other request methods;
 * replies then go to pay() or straight to the success screen. Channel results come back through
 * the Alipay handler and the CCB listener, or, for WeChat and the digital-yuan page, through flags
 * that onResume reads. Coupon state in VoucherID, couponprice and paystate is shared by the amount
 * display and every payment request body.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.Platform;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.CouponInfo;
import com.lanlatro.epark.pub.huzhou.bean.GetPaymentOrderBean;
import com.lanlatro.epark.pub.huzhou.bean.ParkInfoBean;
import com.lanlatro.epark.pub.huzhou.bean.PayResult;
import com.lanlatro.epark.pub.huzhou.bean.ResAccount;
import com.lanlatro.epark.pub.huzhou.bean.ResCoupon;
import com.lanlatro.epark.pub.huzhou.bean.ResHavaArrear;
import com.lanlatro.epark.pub.huzhou.bean.ResLoadOrderNew;
import com.lanlatro.epark.pub.huzhou.bean.ResRecharge;
import com.lanlatro.epark.pub.huzhou.bean.ResVoucheruse;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.dialog.BottomDialog;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.BotongparkApplacation;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.HttpUrl;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.fragment.ParkFragment;
import com.lanlatro.epark.pub.huzhou.ui.widget.ProRemindDialog;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;
import com.lanlatro.epark.pub.huzhou.util.Logutil;
import com.lanlatro.epark.pub.huzhou.util.MathsUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 停车订单详情界面
 *
 */
public class ParkOrderInfoActivity extends BaseActivity implements OnClickListener {
    /**
     * Set in requestVoucherInfo to the size of couponInfos after filtering, when the server
     * reports at least one usable coupon.
     */
    private int AvailableCount;
    private int ReduceCount;

    /**
     * Check-mark images, one per channel row; setImagBg gives one of the six the checked image and
     * the other five the unchecked one.
     */
    @BindView(R.id.parkinfo_img_alicheck)
    ImageView ali_check;
    @BindView(R.id.parkinfo_img_cardcheck)
    ImageView card_check;
    @BindView(R.id.parkinfo_img_wechacheckt)
    ImageView wechat_check;
    @BindView(R.id.parkinfo_img_yuecheck)
    ImageView yue_check;
    /**
     * Coupon row. changeArea hides it for area codes 330500 and 330502, and it is disabled when
     * the server reports no usable coupon.
     */
    @BindView(R.id.ll_youhuiquan)
    LinearLayout ll_youhuiquan;

    @BindView(R.id.common_backview)
    View backview;

    /**
     * Confirm button. requestOrder() disables it while its request runs and enables it again on
     * every reply path.
     */
    @BindView(R.id.parkinfo_bt)
    Button parkinfo_bt;

    /**
     * The text shown here is read back in onClick, where any zero form makes the payment go
     * through balance (payType 1).
     */
    @BindView(R.id.parkinfo_tv_orderamount)
    TextView orderamount;//订单金额
    @BindView(R.id.parkinfo_tv_startime)
    TextView StartTime;//订单时间
    @BindView(R.id.parkinfo_tv_parkname)
    TextView parkname;//停车场名称
    @BindView(R.id.parkinfo_tv_hour)
    TextView hour;
    @BindView(R.id.parkinfo_tv_min)
    TextView min;
    @BindView(R.id.parkinfo_tv_carno)
    TextView carno;
    @BindView(R.id.center_balance)//余额
            TextView balance;
    @BindView(R.id.center_card)
    TextView center_card;//可用停车卡
    @BindView(R.id.parkinfo_ll_yue)
    LinearLayout parkinfo_ll_yue;
    @BindView(R.id.parkinfo_ll__ali)
    LinearLayout parkinfo_ll__ali;
    @BindView(R.id.parkinfo_ll__weixinpay)
    LinearLayout parkinfo_ll__weixinpay;
    @BindView(R.id.parkinfo_ll_card)
    LinearLayout parkinfo_ll__card;
    /**
     * content and emptyContent take turns: content is shown for RetCode 0, and emptyContent for
     * RetCode 4 or a failed request.
     */
    @BindView(R.id.parkinfo_ll_content)
    LinearLayout content;
    @BindView(R.id.ll_empty)
    LinearLayout emptyContent;
    @BindView(R.id.common_tiltle)
    TextView title;
    /**
     * Divider views that follow the visibility of the Alipay row (item_1) and the WeChat row
     * (item_2) in requestParkOrder.
     */
    @BindView(R.id.item_1)
    View item_1;
    @BindView(R.id.item_2)
    View item_2;

    @BindView(R.id.jhang_img_alicheck)
    ImageView jhang_img_alicheck;

    @BindView(R.id.jianhang_pay)
    LinearLayout jianhang_pay;

    @BindView(R.id.jianhang_pay_view)
    View jianhang_pay_view;


    @BindView(R.id.digital_yuan_alicheck)
    ImageView digital_yuan_alicheck;

    @BindView(R.id.digital_yuan_pay)
    LinearLayout digital_yuan_pay;
    @BindView(R.id.digital_yuan_pay_view)
    View digital_yuan_pay_view;
    /**
     * Link text that opens the city picker; onCreate underlines it through the paint flags.
     */
    @BindView(R.id.tv_change_area)
    TextView tv_change_area;
    /**
     * Shows "N张可用", "-X元" for the chosen coupon, or "无可用优惠券" when the coupon row is disabled.
     */
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.underline)
    View underline;

    /**
     * Read from the "typePark" extra. Only null or non-null is tested, and that decides whether
     * the card row starts out visible.
     */
    String TypePark;

    /**
     * WeChat API handle, registered in onCreate and used by requestOrder() and pay() to send
     * PayReq.
     */
    private IWXAPI api;
    /**
     * When true, requestOrder() and requestOrder(pwd) add IsSubstitute = 2 to the request body.
     */
    private Boolean IsSubstitute = false;
    /**
     * Values taken from intent extras. pay() and the result callbacks parse str_parkprice with
     * Double.valueOf and str_parktimelong with Integer.valueOf, so outside the fromPrak flow both
     * must hold numbers or those calls throw.
     */
    private String str_parktime, str_parkname, str_parktimelong, str_parkprice, str_ordercode, str_road, str_berthcode, str_bargainordercode;
    private Context context;
    /**
     * Chooses the endpoint in onClick for the non-fromPrak flow: 1 ArrearsPay, 2 ArrearsLastPay
     * via requestPay, 3 NoApplyArrearspay, 4 ParkingPayNotice. Any other value sends nothing.
     */
    private int applytype = 2;
    /**
     * Last reply of ResLoadOrderData. onActivityResult reads its ActualPrice to redraw the amount
     * in the non-fromPrak flow.
     */
    private ResLoadOrderNew orderNew;
    /**
     * Last reply of requestParkOrder. Every fromPrak path reads OrderAmount, ParkingTime,
     * ParkOrderNo, CarNo and PlateType from it, so it must be loaded before the user pays or picks
     * a coupon.
     */
    private ParkInfoBean resParkOrder;
    private double orderAmount;
    /**
     * Minutes, per the extra; requestOrder(pwd) passes it to the success screen as it is.
     */
    private int timelong;//分钟
    /**
     * Selects the flow: true uses requestParkOrder and requestOrder(); false uses
     * ResLoadOrderData, the applytype endpoints and pay().
     */
    private boolean fromPrak;
    /**
     * Replaced in onCreate by ParkFragment.cityCode_whole_situation and then by the city picker.
     * refreshRunnable parses it with Integer.valueOf, so it has to be a decimal integer string.
     */
    private String cityCode = "330501";
    /**
     * Non-null only while a remind dialog is up; showremindDialog uses that to avoid stacking a
     * second dialog.
     */
    private ProRemindDialog proRemindDialog;
    private BottomDialog dialog;
    /**
     * Reply of requestOrderHaveArrears. requestPay needs its nested Data.data to take the
     * ArrearsOrderCode.
     */
    private ResHavaArrear resHavaArrear;
    private String plateNumber;
    private int plateType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parkorderinfo);
        ButterKnife.bind(this);
        // setFinishStyle comes from BaseActivity; the Alipay and CCB success paths switch it to
        // FINISH_NONE before leaving.
        setFinishStyle(FinishStyle.FINISH_POP);
        Logutil.i("进入了1", "onResume");
        context = this;

        title.setText("订单信息");

        // The app is registered once here so that later PayReq calls through api can reach WeChat.
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        Intent intent = getIntent();
        TypePark = intent.getStringExtra("typePark");//是车牌查订单还是停车场查订单；有值为车牌查询，没值为停车场

        plateNumber = intent.getStringExtra("PlateNumber");
        plateType = intent.getIntExtra("PlateType", 0);

        str_berthcode = intent.getStringExtra("berthcode");
        str_parktime = intent.getStringExtra("parktime");//泊位到达时间
        str_parkname = intent.getStringExtra("parkname");//泊位名称
        str_parktimelong = intent.getStringExtra("parktimelong");//泊位停留时间
        Logutil.d(TAG, "pay: " + str_parktimelong);

        str_parkprice = intent.getStringExtra("parkprice");//泊位停留金额
        str_ordercode = intent.getStringExtra("ordercode");//扣款收费标准订单号
        str_bargainordercode = intent.getStringExtra("bargainordercode");
        str_road = intent.getStringExtra("sectionname");
        applytype = intent.getIntExtra("applytype", 2);//补缴收费政策类型 1天 2平常收费 3,第二天补缴
        timelong = intent.getIntExtra("timelong", 0);
        fromPrak = intent.getBooleanExtra("fromPrak", false);
        IsSubstitute = intent.getBooleanExtra("IsSubstitute", false);

        // Underlines the change-area link so it reads as clickable.
        tv_change_area.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        //停车订单没有储值卡支付方式
        if (TypePark != null) {//是车牌查订单还是停车场查订单；有值为车牌查询
            parkinfo_ll__card.setVisibility(View.VISIBLE);
            digital_yuan_pay_view.setVisibility(View.VISIBLE);
        } else {//没值为停车场
            parkinfo_ll__card.setVisibility(View.GONE);
            digital_yuan_pay_view.setVisibility(View.GONE);

        }
        setOnclickListener();

        // Overrides the "330501" default with the city chosen on the park tab. The order itself is
        // first loaded by the refresh tick that onResume posts, not here.
        cityCode = ParkFragment.cityCode_whole_situation;
        // Balance is fetched once per creation; refresh ticks do not reload it.
        getbalance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // requestOrder() sets 44 just before handing off to WeChat. The value is cleared first, so
        // the failure dialog shows once for each time it is set.
        if (UserInfo.sharedUserInfo().paystate == 44) {
            UserInfo.sharedUserInfo().paystate = 0;
            showremindDialog("支付失败！", false);
        }
        // The digital-yuan branches set this flag before opening the web page. Resetting it before
        // the query means each return from that page triggers one status check.
        if (digitalYuanchufWhetherToTrigger == 1) {
            digitalYuanchufWhetherToTrigger = 0;
            GetPaymentOrder();
        }
        //判断定时器是否启动
        if (SpecialRequirements == 0) {
            if (mHandler != null) {
                // Queued callbacks are removed before reposting, so only one refresh chain runs.
                mHandler.removeCallbacksAndMessages(null);
            }
            // The first tick runs after 100 ms, and that tick loads the order through changeArea.
            mHandler.postDelayed(refreshRunnable, 100);
        }
    }

    /**
     * Queries the payment status of HttpUrl.OrderId. Only PayStatus "1" leads to the success
     * screen; any other status, or a nonzero RetCode, leaves this screen silently. The amount and
     * time passed on are read from resParkOrder when it came from the park tab, else from the extras.
     */
    private void GetPaymentOrder() {
        // Uses the OrderId stored in HttpUrl by requestOrder() or pay() when the order was placed.
        final JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            object.put("PaymentOrderNo", HttpUrl.OrderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.OnApiResponse onApiResponse = new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                GetPaymentOrderBean datas = (GetPaymentOrderBean) response;
                if (datas.RetCode != 0) return;
                if (datas.Data != null) {
                    if (datas.Data.PayStatus.equals("1")) {
                        Intent intent2 = new Intent(context, PaySuccessActivity.class);
                        intent2.putExtra("type", 2);
                        // Outside the fromPrak flow the amount is price minus coupon, for example
                        // "8.00" minus 3.0 gives 5.0. The time extra is divided by 60, so "3600"
                        // becomes 60.
                        intent2.putExtra("money", fromPrak ? resParkOrder.Data.OrderAmount : Double.valueOf(str_parkprice) - couponprice);
                        intent2.putExtra("timelong", fromPrak ? resParkOrder.Data.ParkingTime : Integer.valueOf(str_parktimelong) / 60);
                        pushActivity(intent2);
                        finish();
                    }


                }

            }

            @Override
            public void onFailure(String error) {
                toast(error);
            }

        };
        OkHttpClient.post(onApiResponse, "https://app.parking-service.example:5011/api/Transaction/GetPaymentOrder", new GetPaymentOrderBean(), object, context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the voucher picker is open (set to 1 in onClick), the refresh chain keeps running.
        // onResume then does not repost it, so there is still a single chain.
        if (SpecialRequirements == 1) {
            Logutil.i("onPause进来", "不删除定时器");
        } else {
            if (mHandler != null) {
                Logutil.i("onPause进来", "删除定时器");
                mHandler.removeCallbacksAndMessages(null);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued Alipay result messages and refresh ticks, so none of them run against a
        // finished activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    private void setOnclickListener() {
        backview.setOnClickListener(this);
        tv_change_area.setOnClickListener(this);
        ll_youhuiquan.setOnClickListener(this);
        findViewById(R.id.parkinfo_ll__ali).setOnClickListener(this);
        findViewById(R.id.parkinfo_ll__weixinpay).setOnClickListener(this);
        findViewById(R.id.parkinfo_ll_yue).setOnClickListener(this);
        findViewById(R.id.parkinfo_ll_card).setOnClickListener(this);
        findViewById(R.id.parkinfo_bt).setOnClickListener(this);
        findViewById(R.id.jianhang_pay).setOnClickListener(this);
        findViewById(R.id.digital_yuan_pay).setOnClickListener(this);
    }


    @Override
    public String getSystemServiceName(Class<?> serviceClass) {
        return super.getSystemServiceName(serviceClass);
    }


    /**
     * 根据车牌号查询停车场订单
     */
    private void requestParkOrder() {
        // Looks the order up by the plate number and plate type taken from the extras.
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            object.put("CityCode", cityCode);
            object.put("PlateNumber", plateNumber);
            object.put("PlateType", plateType);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        OkHttpClient.OnApiResponse onApiResponse = new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                // Kept in a field because onClick, requestOrder(), the coupon picker and the
                // payment result paths all read it later.
                resParkOrder = (ParkInfoBean) response;
                if (resParkOrder.RetCode == 0) {
                    content.setVisibility(View.VISIBLE);
                    emptyContent.setVisibility(View.GONE);
                    ParkInfoBean.DataBean orderPark = resParkOrder.Data;
                    parkname.setText(orderPark.ParkName);
                    carno.setText(orderPark.CarNo);
                    // ParkingTime is in minutes, so 135 shows as 2 hours and 15 minutes.
                    hour.setText(String.valueOf(orderPark.ParkingTime / 60));
                    min.setText(String.valueOf(orderPark.ParkingTime % 60));
                    // With no coupon chosen the raw amount is shown without the ￥ sign. The zero
                    // checks in onClick cover both the plain and the ￥ forms.
                    if ("-1".equals(VoucherID)) {
                        orderamount.setText(String.valueOf(orderPark.OrderAmount));
                    } else if (orderPark.OrderAmount - couponprice > 0) {
                        orderamount.setText("￥" + MathsUtil.formatMoneyData(orderPark.OrderAmount - couponprice + ""));
                    } else {
                        orderamount.setText("￥" + "0.00");
                    }
                    StartTime.setText(orderPark.StartTime);
                    orderAmount = orderPark.OrderAmount;
                    // First guess for the card row from the card balance. When PaymentTypes is
                    // non-empty, the "5" check below overrides it.
                    if (resParkOrder.Data.CardBalance > 0) {
                        parkinfo_ll__card.setVisibility(View.VISIBLE);
                        digital_yuan_pay_view.setVisibility(View.VISIBLE);
                        center_card.setText("" + resParkOrder.Data.CardBalance);
                    } else {
                        parkinfo_ll__card.setVisibility(View.GONE);
                        digital_yuan_pay_view.setVisibility(View.GONE);
                    }

                    // 如果是湖州使用优惠券
                    if (cityCode.equals(Constants.citycode)) {
                        // Checks whether this order may use a coupon; requestCheckVoucherUse asks
                        // for the coupon list again only when the answer is yes.
                        requestCheckVoucherUse(resParkOrder.Data.ParkOrderNo);
                        requestVoucherInfo();

                    }
                    // Each test looks for a channel digit in the list's text form, so a list of
                    // [1, 3] shows the balance and Alipay rows and hides the rest. An empty list
                    // leaves every row as it was.
                    if (resParkOrder.Data.PaymentTypes.size() > 0) {
                        if (resParkOrder.Data.PaymentTypes.toString().contains("1")) {//余额
                            parkinfo_ll_yue.setVisibility(View.VISIBLE);
                            jianhang_pay_view.setVisibility(View.VISIBLE);
                        } else {
                            jianhang_pay_view.setVisibility(View.GONE);
                            parkinfo_ll_yue.setVisibility(View.GONE);
                        }
                        if (resParkOrder.Data.PaymentTypes.toString().contains("2")) {//微信
                            parkinfo_ll__weixinpay.setVisibility(View.VISIBLE);
                            item_2.setVisibility(View.VISIBLE);
                        } else {
                            item_2.setVisibility(View.GONE);
                            parkinfo_ll__weixinpay.setVisibility(View.GONE);
                        }
                        if (resParkOrder.Data.PaymentTypes.toString().contains("3")) {//支付宝
                            parkinfo_ll__ali.setVisibility(View.VISIBLE);
                            item_1.setVisibility(View.VISIBLE);
                        } else {
                            parkinfo_ll__ali.setVisibility(View.GONE);
                            item_1.setVisibility(View.GONE);
                        }
                        if (resParkOrder.Data.PaymentTypes.toString().contains("5")) {//储值卡
                            parkinfo_ll__card.setVisibility(View.VISIBLE);
                            digital_yuan_pay_view.setVisibility(View.VISIBLE);
                        } else {
                            parkinfo_ll__card.setVisibility(View.GONE);
                            digital_yuan_pay_view.setVisibility(View.GONE);
                        }
                        if (resParkOrder.Data.PaymentTypes.toString().contains("6")) {//建设银行
                            jianhang_pay.setVisibility(View.VISIBLE);
                            underline.setVisibility(View.VISIBLE);
                        } else {
                            jianhang_pay.setVisibility(View.GONE);
                            underline.setVisibility(View.GONE);
                        }
                        if (resParkOrder.Data.PaymentTypes.toString().contains("7")) {//数字人民币
                            digital_yuan_pay.setVisibility(View.VISIBLE);
                        } else {
                            digital_yuan_pay.setVisibility(View.GONE);
                        }


                    }
                } else if (resParkOrder.RetCode == 4) {
                    emptyContent.setVisibility(View.VISIBLE);
                    content.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String error) {
                toast(error);
                emptyContent.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
            }

        };
        // The request goes to GetParkSPOrderList with a null last argument, unlike the payment
        // calls, which pass context.
        OkHttpClient.post(onApiResponse, "https://app.parking-service.example:5011/api/UserParkingPay/GetParkSPOrderList", new ParkInfoBean(), object, null);

    }

    /**
     * 查询当前停车订单
     */
    private void ResLoadOrderData() {
        // Loads the user's current order for the city instead of looking one up by plate.
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            object.put("CityCode", cityCode);
            object.put("Source", 1);//渠道：1:APP
        } catch (JSONException e) {
            e.printStackTrace();
        }


        OkHttpClient.OnApiResponse onApiResponse = new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                orderNew = (ResLoadOrderNew) response;
                if (orderNew.RetCode == 0) {
                    // The coupon check runs first, with this order's BargainOrderCode, before the
                    // fields are filled.
                    requestCheckVoucherUse(orderNew.Data.BargainOrderCode);
                    ResLoadOrderNew.DataBean orderPark = orderNew.Data;
                    content.setVisibility(View.VISIBLE);
                    emptyContent.setVisibility(View.GONE);
                    parkname.setText(orderPark.SectionName);
                    if (orderPark.PlateNumber != null) {
                        carno.setText(orderPark.PlateNumber);
                    }
                    // RemainTime is in seconds: 5000 gives 5000 / 3600 = 1 hour and 5000 % 3600 /
                    // 60 = 23 minutes.
                    hour.setText(String.valueOf(orderPark.RemainTime / 3600));
                    min.setText(String.valueOf(orderPark.RemainTime % 3600 / 60));
                    // With no coupon the ActualPrice string is shown unchanged. With a coupon it
                    // is parsed, reduced and clamped at zero, the same as in requestParkOrder.
                    if ("-1".equals(VoucherID)) {
                        orderamount.setText(orderPark.ActualPrice);
                    } else if (Double.valueOf(orderPark.ActualPrice) - couponprice > 0) {
                        orderamount.setText("￥" + MathsUtil.formatMoneyData(Double.valueOf(orderPark.ActualPrice) - couponprice + ""));
                    } else {
                        orderamount.setText("￥" + "0.00");
                    }
                    StartTime.setText(orderPark.BerthStartParkingTime);
                    // orderAmount is only replaced when the reply carries a price.
                    if (orderPark.ActualPrice != null) {
                        orderAmount = Double.parseDouble(orderPark.ActualPrice);
                    }
                } else if (orderNew.RetCode == 4) {
                    // The null check guards the view in case the reply arrives when emptyContent
                    // is no longer bound.
                    if (emptyContent != null) {
                        emptyContent.setVisibility(View.VISIBLE);
                        content.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String error) {

                // A failure only shows a toast. The previously shown order stays on screen.
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
            }

        };
        OkHttpClient.post(onApiResponse, "https://app.parking-service.example:5011/api/UserParkingPay/GetParkRPOrderList", new ResLoadOrderNew(), object, null);

    }


    /**
     * 查询优惠券列表
     */
    private void requestVoucherInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            // A single request with pageSize 999 and lastID 0 is expected to return every unused
            // coupon at once.
            object.put("pageSize", 999);
            object.put("VoucherStatus", 1);
            object.put("lastID", 0);
            object.put("UseType", fromPrak ? 0 : 1);//0泊车订单 1停车场缴费 2全部
            // PayType sends the applytype from the extras, so the server can match coupons to the
            // payment kind.
            object.put("PayType", applytype);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.OnApiResponse onApiResponse = new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                ResCoupon resCoupon = (ResCoupon) response;
                if (resCoupon.RetCode == 0) {

                    // The same filter runs over both DiscountData and Items. It keeps status-1
                    // coupons whose UseType is 2 or matches the flow: 0 for fromPrak, otherwise 1.
                    if (fromPrak) {
                        for (CouponInfo info : resCoupon.Data.DiscountData) {
                            if (info.VoucherStatus == 1 && (info.UseType == 2 || info.UseType == 0)) {
                                couponInfos.add(info);
                            }
                        }
                        for (CouponInfo info : resCoupon.Data.Items) {
                            if (info.VoucherStatus == 1 && (info.UseType == 2 || info.UseType == 0)) {
                                couponInfos.add(info);
                            }
                        }
                    } else {
                        for (CouponInfo info : resCoupon.Data.DiscountData) {
                            if (info.VoucherStatus == 1 && (info.UseType == 2 || info.UseType == 1)) {
                                couponInfos.add(info);
                            }
                        }
                        for (CouponInfo info : resCoupon.Data.Items) {
                            if (info.VoucherStatus == 1 && (info.UseType == 2 || info.UseType == 1)) {
                                couponInfos.add(info);
                            }
                        }
                    }
                    // The server's AvailableCount decides whether the row is disabled, not the
                    // size of the filtered list.
                    if (resCoupon.Data.AvailableCount == 0) {
                        tv_coupon.setText("无可用优惠券");
                        ll_youhuiquan.setEnabled(false);
                    } else {
                        AvailableCount = couponInfos.size();
                        // The count label is written only while no coupon is chosen, so the "-X元"
                        // label of a chosen coupon stays.
                        if ("-1".equals(VoucherID)) {
                            tv_coupon.setText(resCoupon.Data.AvailableCount + "张可用");
                        }
                        // Kept as text so onActivityResult can restore the "N张可用" label when the
                        // user goes back to no coupon.
                        availableCount = resCoupon.Data.AvailableCount + "";
                    }


                }
            }

            @Override
            public void onFailure(String error) {
                toast(error);
            }

        };
        OkHttpClient.post(onApiResponse, "https://app.parking-service.example:5011/api/Parkings/GetVoucherInfo", new ResCoupon(), object, null);

    }


    /**
     * 验证订单是否可使用优惠券
     */
    private void requestCheckVoucherUse(String bargainOrderCode) {
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            object.put("BargainOrderCode", bargainOrderCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        OkHttpClient.OnApiResponse onApiResponse = new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                ResVoucheruse resp = (ResVoucheruse) response;
                // UseStatus 0 means the order may use coupons, and the list is fetched only for
                // the city in Constants.citycode. Any other status disables the coupon row.
                if (resp.Data.UseStatus == 0) {
                    if (cityCode.equals(Constants.citycode)) {
                        requestVoucherInfo();
                    }
                } else {
                    tv_coupon.setText("无可用优惠券");
                    ll_youhuiquan.setEnabled(false);
                }

            }

            @Override
            public void onFailure(String error) {
                toast(error);
            }

        };
        OkHttpClient.post(onApiResponse, "https://app.parking-service.example:5011/api/Parkings/CheckVoucherUse", new ResVoucheruse(), object, null);

    }


    /**
     * Channel code sent as PayType or paytype: 1 balance, 2 WeChat, 3 Alipay, 5 stored-value card,
     * 6 CCB, 7 digital yuan, matching the PaymentTypes digits. It starts at 3, and changeArea
     * checks the Alipay row when the area code first differs from payArea.
     */
    private int payType = 3;
    /** The area whose channels were shown last; changeArea picks Alipay again only when it changes. */
    private int payArea;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_backview://返回
                finish();
                break;
            case R.id.parkinfo_bt://确认支付
                // paystate is false when the chosen coupon covers the whole order, so the payment
                // is forced to balance.
                if (!paystate) {
                    payType = 1;
                }
                Log.i("orderamount", orderamount.getText().toString());
                // Compares the shown text rather than orderAmount. For example "￥0.00" after a
                // full coupon, or a raw "0" with no coupon, both force balance payment.
                if (orderamount.getText().toString().equals("0.0") || orderamount.getText().toString().equals("0.00") || orderamount.getText().toString().equals("0") ||
                        orderamount.getText().toString().equals("￥0.0") || orderamount.getText().toString().equals("￥0.00") || orderamount.getText().toString().equals("￥0")) {
                    payType = 1;
                }

                // The fromPrak flow ignores applytype. The other flow maps applytype 1 to 4 onto
                // its endpoints, and any other value sends nothing.
                if (fromPrak) {
                    requestOrder();
                } else {
                    if (applytype == 1) {
                        requestArrearsPay("");
                    } else if (applytype == 2) {
                        requestPay("");
                    } else if (applytype == 3) {
                        requestNoApplyArrearspay("");
                    } else if (applytype == 4) {
                        requestOrder("");
                    }
                }

                break;
            case R.id.parkinfo_ll__ali://支付宝支付
                payType = 3;
                setImagBg(ali_check, wechat_check, yue_check, card_check, jhang_img_alicheck, digital_yuan_alicheck);
                break;

            case R.id.parkinfo_ll__weixinpay://微信支付
                payType = 2;
                // Choosing WeChat also writes paystate 3 and paytype 2 into the shared UserInfo.
                // requestOrder() overwrites both before handing off to WeChat.
                UserInfo.sharedUserInfo().paystate = 3;
                UserInfo.sharedUserInfo().paytype = 2;
                setImagBg(wechat_check, ali_check, yue_check, card_check, jhang_img_alicheck, digital_yuan_alicheck);
                break;
            case R.id.parkinfo_ll_card:
                payType = 5;
                setImagBg(card_check, wechat_check, ali_check, yue_check, jhang_img_alicheck, digital_yuan_alicheck);
                break;
            case R.id.parkinfo_ll_yue:
                payType = 1;
                setImagBg(yue_check, wechat_check, ali_check, card_check, jhang_img_alicheck, digital_yuan_alicheck);

                break;
            case R.id.jianhang_pay:
                payType = 6;
                setImagBg(jhang_img_alicheck, ali_check, wechat_check, yue_check, card_check, digital_yuan_alicheck);

                break;
            case R.id.digital_yuan_pay:
                payType = 7;
                setImagBg(digital_yuan_alicheck, ali_check, wechat_check, yue_check, card_check, jhang_img_alicheck);
                break;
            case R.id.ll_youhuiquan:
                // 选择优惠券
                Intent intent = new Intent(context, ParkVouchersSelActivity.class);
                // The picker receives the current choice and the price to check coupons against.
                // The fromPrak flow sends applytype 4 and the loaded OrderAmount, so resParkOrder
                // must be loaded first.
                intent.putExtra("vouchertype", vouchertype);
                intent.putExtra("CouponId", VoucherID);
                intent.putExtra("VPNMId", VPNMId);
                if (fromPrak) {
                    intent.putExtra("applytype", 4);
                    intent.putExtra("parkprice", String.valueOf(resParkOrder.Data.OrderAmount));
                } else {
                    intent.putExtra("applytype", applytype);
                    intent.putExtra("parkprice", str_parkprice);
                }
                startActivityForResult(intent, Constants.REQUEST_VOUCHER);
                //右侧跳转到左侧跳转
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Keeps the refresh chain alive across the picker; onActivityResult sets this back
                // to 0.
                SpecialRequirements = 1;
                break;
            case R.id.tv_change_area:
                // 选择城市
                bottomDialog();
                break;
        }
    }

    /**
     * 支付功能
     */
    private void requestOrder() {
        // Same rule as in onClick: a coupon that covers the whole order means balance.
        if (!paystate) {
            payType = 1;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            object.put("MobilePhone", UserInfo.sharedUserInfo().mobilenumber);
            // PayPrice is the full order amount with two decimals, for example 5.5 becomes "5.50";
            // the coupon goes separately as FreePrice and VoucherID.
            object.put("PayPrice", new DecimalFormat("0.00").format(resParkOrder.Data.OrderAmount));
            object.put("BillDetailsType", 4);
            object.put("BargainOrderCode", resParkOrder.Data.ParkOrderNo);
            object.put("PayType", payType);
            object.put("paypwd", "");
            object.put("trade_type", "1");
            object.put("VoucherID", VoucherID);//优惠券领取id
            object.put("VPNMId", VPNMId);
            if (IsSubstitute) {
                object.put("IsSubstitute", 2);//代缴停车费
            }
            object.put("FreePrice", couponprice + "");
            object.put("FreeTime", 0);
            object.put("citycode", cityCode);
            object.put("PlateNumber", resParkOrder.Data.CarNo);
            object.put("PlateType", resParkOrder.Data.PlateType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The button is disabled until a reply arrives, so a second tap cannot send a second
        // notice.
        parkinfo_bt.setEnabled(false);
        parkinfo_bt.setBackgroundResource(R.drawable.shapefifty_button_login_unclick);
        OkHttpClient.OnApiResponse onApiResponse = new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {

                ResRecharge datas = (ResRecharge) response;
                // A nonzero RetCode only re-enables the button; no message is shown.
                if (datas.RetCode != 0) {
                    parkinfo_bt.setEnabled(true);
                    parkinfo_bt.setBackgroundResource(R.drawable.shapefifty_button_login_normal);
                    return;
                }

                try {
                    // The OrderId is stored in the static HttpUrl field for GetPaymentOrder to
                    // query later. Any missing nested field falls back to an empty id instead of
                    // stopping the payment step.
                    HttpUrl.OrderId = datas.Data.result.OrderId;
                } catch (Exception e) {
                    HttpUrl.OrderId = "";
                }


                if (payType == 2) {//微信
                    // The amount, time and paystate 44 are left in the shared UserInfo for
                    // whatever handles the WeChat result. onResume reports a failure if 44 is
                    // still set when the user returns.
                    UserInfo.sharedUserInfo().PayPrice = resParkOrder.Data.OrderAmount;
                    Logutil.d(TAG, "pay: " + str_parktimelong);
                    UserInfo.sharedUserInfo().timeNum = resParkOrder.Data.ParkingTime;
                    UserInfo.sharedUserInfo().paystate = 44;
                    UserInfo.sharedUserInfo().str_parktimelong = resParkOrder.Data.ParkingTime + "";
                    UserInfo.sharedUserInfo().paytype = 1;

                    PayReq request = new PayReq();
                    Logutil.e("kx", request.toString());
                    // Every PayReq field is copied from WxResponse as the server returned it; the
                    // client computes none of them.
                    request.appId = datas.Data.result.WxResponse.appid;
                    request.partnerId = datas.Data.result.WxResponse.partnerid;
                    request.prepayId = datas.Data.result.WxResponse.prepayid;
                    request.packageValue = datas.Data.result.WxResponse.Package;
                    request.nonceStr = datas.Data.result.WxResponse.noncestr;
                    request.timeStamp = datas.Data.result.WxResponse.timestamp;
                    request.sign = datas.Data.result.WxResponse.sign;
                    api.sendReq(request);
                } else if (payType == 3) {//支付宝
                    // Stored in the orderInfo field so the worker thread can read it.
                    orderInfo = datas.Data.result.AliResponse.Content; // 订单信息
                    // 在子线程中调起支付宝支付
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ParkOrderInfoActivity.this);
                            // payV2 blocks until the Alipay flow returns, so it runs on a new
                            // thread. The result map goes to handler, which was created with the
                            // activity and handles it on the main thread.
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Logutil.i("msp", result.toString());
                            Logutil.i("info", orderInfo);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else if (payType == 6) { //建行支付
                    JHPay(datas.Data.result.CcbResponse.params);

                } else if (payType == 7) {
                    // The digital-yuan page opens with the CCB params as its URL. The flag set
                    // below makes onResume query the payment status when the user returns.
                    Intent intent = new Intent(ParkOrderInfoActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "数字人民币");
                    intent.putExtra("channel", "停车场");
                    intent.putExtra("url", datas.Data.result.CcbResponse.params + "");
                    intent.putExtra("type", 2);
                    intent.putExtra("money", resParkOrder.Data.OrderAmount);
                    intent.putExtra("timelong", resParkOrder.Data.ParkingTime);
                    startActivity(intent);
                    digitalYuanchufWhetherToTrigger = 1;
                } else {//其他支付方式
                    // Balance, card and any other code need no client SDK step, so the user goes
                    // straight to the success screen with the full order amount.
                    Intent intent = new Intent(context, PaySuccessActivity.class);
                    intent.putExtra("type", 2);
                    DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                    intent.putExtra("money", resParkOrder.Data.OrderAmount);
                    intent.putExtra("timelong", resParkOrder.Data.ParkingTime);
                    pushActivity(intent);
                    finish();
                }
                // Re-enabled after the hand-off, so the user can retry when they come back from an
                // external payment app.
                parkinfo_bt.setEnabled(true);
                parkinfo_bt.setBackgroundResource(R.drawable.shapefifty_button_login_normal);
            }

            @Override
            public void onFailure(String error) {
                toast(error);
                parkinfo_bt.setEnabled(true);
                parkinfo_bt.setBackgroundResource(R.drawable.shapefifty_button_login_normal);
            }

        };
        OkHttpClient.post(onApiResponse, "https://app.parking-service.example:5011/api/UserParkingPay/ParkingPayNotice", new ResRecharge(), object, context);


    }

    private void setImagBg(View view, View view2, View view3, View view4, View view5, View view6) {
        // The first argument is the chosen channel; callers list the other five in any order.
        view.setBackgroundResource(R.mipmap.check);
        view2.setBackgroundResource(R.mipmap.uncheck);
        view3.setBackgroundResource(R.mipmap.uncheck);
        view4.setBackgroundResource(R.mipmap.uncheck);
        view5.setBackgroundResource(R.mipmap.uncheck);
        view6.setBackgroundResource(R.mipmap.uncheck);
    }

    private void showremindDialog(String string,
                                  Boolean issuccess) {
        // 显示对话框
        if (proRemindDialog == null) {
            proRemindDialog = new ProRemindDialog(context);
            proRemindDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i,
                                     KeyEvent keyEvent) {
                    proRemindDialog.dismiss();
                    proRemindDialog = null;
                    // Returning false lets the key event go on to normal handling after the dialog
                    // is dismissed.
                    return false;
                }
            });
            proRemindDialog.setCanceledOnTouchOutside(false);
            Window window = proRemindDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER | Gravity.TOP);
            // Pins the dialog a quarter of the app height below the top edge.
            params.y = BotongparkApplacation.getHEIGHT() / 4;
            window.setAttributes(params);
            proRemindDialog.show();
            TextView text = (TextView) proRemindDialog
                    .findViewById(R.id.dialog_remind_content);
            TextView sure = (TextView) proRemindDialog
                    .findViewById(R.id.dialog_remind_sure);
            text.setText(string);
            sure.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (proRemindDialog != null) {
                        proRemindDialog.dismiss();
                        proRemindDialog = null;
                    }
                    // Only a success dialog leads to the main screen with "isorder"; a failure
                    // dialog just closes.
                    if (issuccess) {
                        Intent intent = new Intent(context, MainnewActivity.class);
                        intent.putExtra("isorder", issuccess);
                        dismissToActivity(intent);
                    }

                }
            });

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For any result other than OK the flag is cleared at once, so the onResume that follows
        // removes and reposts the refresh chain.
        if (requestCode == Constants.REQUEST_VOUCHER && resultCode != RESULT_OK) {
            SpecialRequirements = 0;
        }
        if (resultCode == RESULT_OK && requestCode == Constants.REQUEST_VOUCHER) {
            // A "cancel" extra resets the coupon state but leaves the label and the shown amount
            // as they were.
            if (data.hasExtra("cancel")) {
                VoucherID = "-1";
                couponprice = 0;
                VPNMId = -1;
                paystate = true;
            } else {
                VoucherID = data.getStringExtra("Id");
                // An Id of "-1" means no coupon was chosen. The full amount and the "N张可用" label
                // come back, and paystate returns to true.
                if (VoucherID.equals("-1")) {
                    VoucherID = "-1";
                    couponprice = 0;
                    VPNMId = -1;
                    paystate = true;
                    tv_coupon.setText(availableCount + "张可用");
                    if (fromPrak) {
                        orderamount.setText("￥" + MathsUtil.formatMoneyData(resParkOrder.Data.OrderAmount + ""));

                    } else {
                        orderamount.setText("￥" + MathsUtil.formatMoneyData(Double.valueOf(orderNew.Data.ActualPrice) + ""));

                    }

                } else {
                    vouchertype = data.getIntExtra("type", 1);
                    // The amount of the chosen coupon is subtracted from the order. For example
                    // 5.0 with a 6.0 coupon shows ￥0.00 and sets paystate to false, which forces
                    // balance payment on confirm.
                    couponprice = data.getDoubleExtra("amount", 0);
                    // VPNMId is -1 after every assignment here, both for a chosen coupon and for
                    // none.
                    VPNMId = -1;
                    tv_coupon.setText("-" + couponprice + "元");
                    if (fromPrak) {


                        if (resParkOrder.Data.OrderAmount - couponprice > 0) {
                            orderamount.setText("￥" + MathsUtil.formatMoneyData(resParkOrder.Data.OrderAmount - couponprice + ""));
                            paystate = true;
                        } else {
                            orderamount.setText("￥" + "0.00");
                            paystate = false;
                        }

                    } else {

                        if (Double.valueOf(orderNew.Data.ActualPrice) - couponprice > 0) {
                            orderamount.setText("￥" + MathsUtil.formatMoneyData(Double.valueOf(orderNew.Data.ActualPrice) - couponprice + ""));
                            paystate = true;
                        } else {
                            orderamount.setText("￥" + "0.00");
                            paystate = false;
                        }
                    }


                }

            }
            Logutil.i("进入了3", "onActivityResult");
            // The reset is delayed 500 ms because onResume runs right after this method. onResume
            // still sees 1, so it does not repost the chain that onPause kept.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    SpecialRequirements = 0;
                    Logutil.i("进入了4", "postDelayed");
                }
            }, 500);

        }
    }

    /**
     * 缴纳停车费
     */
    private void requestPay(String pwd) {
        // Without an arrears reply this request cannot be built. It starts requestOrderHaveArrears
        // and returns without paying, so the user has to tap confirm again after that reply
        // arrives.
        if (resHavaArrear == null || resHavaArrear.Data == null || resHavaArrear.Data.data == null) {
            requestOrderHaveArrears();
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            object.put("PayPrice", str_parkprice);
            // The ordercode comes from the arrears reply, not from the ordercode extra used by the
            // other endpoints.
            object.put("ordercode", resHavaArrear.Data.data.ArrearsOrderCode);
            object.put("bargainordercode", str_bargainordercode);
            // The password is sent as its MD5 hash. Every caller in this class passes an empty
            // string.
            object.put("paypwd", CommonUtility.md5(pwd));
            object.put("trade_type", "1");
            object.put("paytype", payType);
            object.put("VoucherID", VoucherID);//优惠券领取id
            object.put("VPNMId", VPNMId);
            object.put("FreePrice", couponprice + "");
            object.put("FreeTime", 0);
            object.put("citycode", cityCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.OnApiResponse onApiResponse = new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                ResRecharge resCash = (ResRecharge) response;
                // A nonzero RetCode is dropped without a message.
                if (resCash.RetCode == 0) {
                    Logutil.d(TAG, "onSuccess: " + str_parktimelong);
                    pay(resCash);
                }
            }

            @Override
            public void onFailure(String error) {
                toast(error);
            }

        };
        OkHttpClient.post(onApiResponse, "https://app.parking-service.example:5011/api/Transaction/ArrearsLastPay", new ResRecharge(), object, context);

    }

    /**
     * 补缴停车费
     */
    private void requestArrearsPay(String pwd) {
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            // Sends the ordercode extra together with the bargainordercode extra;
            // NoApplyArrearspay below sends only the ordercode.
            object.put("ordercode", str_ordercode);
            object.put("bargainordercode", str_bargainordercode);
            object.put("PayPrice", str_parkprice);
            object.put("trade_type", "1");
            object.put("paytype", payType);
            object.put("VoucherID", VoucherID);//优惠券领取id
            object.put("paypwd", CommonUtility.md5(pwd));
            object.put("VPNMId", VPNMId);
            object.put("FreePrice", couponprice + "");
            object.put("FreeTime", 0);
            object.put("citycode", cityCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.OnApiResponse onApiResponse = new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                ResRecharge resCash = (ResRecharge) response;
                if (resCash.RetCode == 0) {
                    pay(resCash);
                }
            }

            @Override
            public void onFailure(String error) {
                toast(error);
            }

        };
        OkHttpClient.post(onApiResponse, "https://app.parking-service.example:5011/api/Transaction/ArrearsPay", new ResRecharge(), object, context);

    }

    /**
     * 二天补缴停车费
     */
    private void requestNoApplyArrearspay(String pwd) {
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            object.put("ordercode", str_ordercode);
            object.put("PayPrice", str_parkprice);
            object.put("paypwd", CommonUtility.md5(pwd));
            object.put("trade_type", "1");
            object.put("paytype", payType);
            object.put("VoucherID", VoucherID);//优惠券领取id
            object.put("VPNMId", VPNMId);
            object.put("FreePrice", couponprice + "");
            object.put("FreeTime", 0);
            object.put("citycode", cityCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.OnApiResponse onApiResponse = new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                ResRecharge resCash = (ResRecharge) response;
                if (resCash.RetCode == 0) {
                    pay(resCash);
                }
            }

            @Override
            public void onFailure(String error) {
                toast(error);
            }

        };
        OkHttpClient.post(onApiResponse, "https://app.parking-service.example:5011/api/Transaction/NoApplyArrearspay", new ResRecharge(), object, context);

    }

    /**
     * 提交停车缴费通知
     */
    private void requestOrder(String pwd) {
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            object.put("MobilePhone", UserInfo.sharedUserInfo().mobilenumber);
            object.put("PayPrice", str_parkprice);
            object.put("BillDetailsType", 4);
            // In this flow the ordercode extra is sent as BargainOrderCode.
            object.put("BargainOrderCode", str_ordercode);
            object.put("PayType", payType);
            if (IsSubstitute) {
                object.put("IsSubstitute", 2);//代缴停车费
            }
            object.put("paypwd", CommonUtility.md5(pwd));
            object.put("trade_type", "1");
            object.put("VoucherID", VoucherID);//优惠券领取id
            object.put("VPNMId", VPNMId);
            object.put("FreePrice", couponprice + "");
            object.put("FreeTime", 0);
            object.put("citycode", cityCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.OnApiResponse onApiResponse = new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                ResRecharge datas = (ResRecharge) response;
                // A successful reply goes straight to the success screen whatever payType is,
                // using the server's OrderAmount and the timelong extra; no channel SDK is started
                // here.
                if (datas.RetCode == 0) {
                    Intent intent = new Intent(context, PaySuccessActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("money", datas.Data.result.OrderAmount);
                    intent.putExtra("timelong", timelong);
                    pushActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(String error) {
                toast(error);
            }

        };
        OkHttpClient.post(onApiResponse, "https://app.parking-service.example:5011/api/UserParkingPay/ParkingPayNotice", new ResRecharge(), object, context);

    }


    /**
     * 判断订单和提示订单是否有欠费
     */
    private void requestOrderHaveArrears() {
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            object.put("CityCode", cityCode);
            object.put("BargainOrder", str_bargainordercode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.OnApiResponse onApiResponse = new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                // Stored whatever its RetCode is; requestPay checks the nested Data.data instead.
                resHavaArrear = (ResHavaArrear) response;

            }

            @Override
            public void onFailure(String error) {
                toast(error);
            }

        };
        OkHttpClient.post(onApiResponse, "https://app.parking-service.example:5011/api/Transaction/OrderHaveArrears", new ResHavaArrear(), object, null);
    }


    /**
     * 获取用户账户余额
     */
    private void getbalance() {
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.OnApiResponse onApiResponse = new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                ResAccount resBtCard = (ResAccount) response;
                // The balance is also written into the shared UserInfo before it is shown; a
                // failed request leaves the label unchanged.
                UserInfo.sharedUserInfo().balance = resBtCard.Data.Amount;
                setUserMoneyText(UserInfo.sharedUserInfo().balance + "");
            }

            @Override
            public void onFailure(String error) {
            }

        };
        OkHttpClient.post(onApiResponse, "https://app.parking-service.example:5011/api/Accounts/Amount", new ResAccount(), object, null);


    }


    /**
     * 显示账户余额，为空时显示0.00
     */
    private void setUserMoneyText(String money) {
        String nowMoney = "0.00";
        // Null or empty input shows "0.00"; anything else is formatted by MathsUtil, for example
        // "12.5" gives "￥" plus the formatted value plus "元".
        if (money != null && !money.equals("")) {
            nowMoney = MathsUtil.formatMoneyData(money + "");
        }
        balance.setText("￥" + nowMoney + "元");
    }

    private void pay(ResRecharge resCash) {
        try {
            // Same OrderId handling as in requestOrder(): stored for GetPaymentOrder, with an
            // empty id if the reply lacks it.
            HttpUrl.OrderId = resCash.Data.result.OrderId;
        } catch (Exception e) {
            HttpUrl.OrderId = "";
        }
        if (payType == 2) {//微信
            // In this flow the price extra minus the coupon is the amount, for example "10.00"
            // minus 2.0 gives 8.0. This branch does not set UserInfo.paystate to 44, unlike
            // requestOrder().
            UserInfo.sharedUserInfo().PayPrice = (Double.valueOf(str_parkprice) - couponprice);
            Logutil.d(TAG, "pay: " + str_parktimelong);
            UserInfo.sharedUserInfo().timeNum = Integer.valueOf(str_parktimelong);
            UserInfo.sharedUserInfo().str_parktimelong = str_parktimelong;
            UserInfo.sharedUserInfo().paytype = 1;

            PayReq request = new PayReq();
            Logutil.e("kx", request.toString());
            request.appId = resCash.Data.result.WxResponse.appid;
            request.partnerId = resCash.Data.result.WxResponse.partnerid;
            request.prepayId = resCash.Data.result.WxResponse.prepayid;
            request.packageValue = resCash.Data.result.WxResponse.Package;
            request.nonceStr = resCash.Data.result.WxResponse.noncestr;
            request.timeStamp = resCash.Data.result.WxResponse.timestamp;
            request.sign = resCash.Data.result.WxResponse.sign;
            api.sendReq(request);
        } else if (payType == 3) {//支付宝
            orderInfo = resCash.Data.result.AliResponse.Content; // 订单信息
            // 在子线程中调起支付宝支付
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(ParkOrderInfoActivity.this);
                    // Same worker-thread hand-off as in requestOrder(); the result reaches handler
                    // as an SDK_PAY_FLAG message.
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Logutil.i("msp", result.toString());
                    Logutil.i("info", orderInfo);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (payType == 6) { //建行支付
            JHPay(resCash.Data.result.CcbResponse.params);
        } else if (payType == 7) {

            Intent intent = new Intent(ParkOrderInfoActivity.this, WebViewActivity.class);
            intent.putExtra("title", "数字人民币");
            intent.putExtra("channel", "停车场");
            intent.putExtra("url", resCash.Data.result.CcbResponse.params + "");
            intent.putExtra("type", 2);
            intent.putExtra("money", Double.valueOf(str_parkprice) - couponprice);
            // The time extra is divided by 60 before it is passed on, for example "5400" becomes
            // 90.
            intent.putExtra("timelong", Integer.valueOf(str_parktimelong) / 60);
            startActivity(intent);
            digitalYuanchufWhetherToTrigger = 1;
        } else {
            // Balance, card and other codes go straight to the success screen with the price minus
            // the coupon.
            Intent intent = new Intent(context, PaySuccessActivity.class);
            intent.putExtra("type", 2);
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            intent.putExtra("money", Double.valueOf(str_parkprice) - couponprice);
            intent.putExtra("timelong", Integer.valueOf(str_parktimelong) / 60);
            pushActivity(intent);
            finish();
        }
    }

    /**
     * 选择引导城市
     */
    public void changeArea(int code) {
        // This runs on every refresh tick as well as on a city choice. Only a new area resets
        // payType to Alipay and moves the check mark back to it; a tick keeps the chosen channel.
        if (code == 330500 || code == 330502) {
            if (code != payArea) {
                payArea = code;
                payType = 3;
                setImagBg(ali_check, wechat_check, yue_check, card_check, jhang_img_alicheck, digital_yuan_alicheck);
            }
            // For these two codes the coupon row is hidden, which also stops new coupon choices.
            ll_youhuiquan.setVisibility(View.GONE);
            if (fromPrak) {
                requestParkOrder();
            } else {
                // Outside the fromPrak flow these codes also hide the balance, CCB and
                // digital-yuan rows. In the fromPrak flow, requestParkOrder sets the rows from
                // PaymentTypes instead.
                jianhang_pay_view.setVisibility(View.GONE);
                digital_yuan_pay.setVisibility(View.GONE);
                jianhang_pay.setVisibility(View.GONE);
                parkinfo_ll_yue.setVisibility(View.GONE);
                underline.setVisibility(View.GONE);
                ResLoadOrderData();
                // The arrears lookup is repeated on every tick so requestPay finds resHavaArrear
                // already loaded.
                requestOrderHaveArrears();
            }
        } else if (code == 330532) {
            // This code leaves the screen for ZhiLiOrderActivity with the plate number. Since
            // refreshRunnable calls this method too, a tick with that city code also leaves.
            Intent intent = new Intent(context, ZhiLiOrderActivity.class);
            intent.putExtra("plateNumber", plateNumber);
            pushActivity(intent);
            finish();
        } else {
            if (code != payArea) {
                payArea = code;
                payType = 3;
                setImagBg(ali_check, wechat_check, yue_check, card_check, jhang_img_alicheck, digital_yuan_alicheck);
            }
            // For any other code the coupon row and the channel rows are shown, and the order and
            // arrears are reloaded.
            ll_youhuiquan.setVisibility(View.VISIBLE);
            if (fromPrak) {
                requestParkOrder();
            } else {
                jianhang_pay_view.setVisibility(View.VISIBLE);
                digital_yuan_pay.setVisibility(View.VISIBLE);
                jianhang_pay.setVisibility(View.VISIBLE);
                parkinfo_ll_yue.setVisibility(View.VISIBLE);
                underline.setVisibility(View.VISIBLE);
                ResLoadOrderData();
                requestOrderHaveArrears();
            }
        }
    }


    private void bottomDialog() {
        // The last array entry is the close button; the other four are city choices.
        dialog = new BottomDialog(this, R.layout.dialog_select_city, new int[]{R.id.tv_zhili, R.id.tv_nanxun, R.id.tv_huzhou, R.id.tv_wuxing, R.id.btn_close});
        dialog.show();
        dialog.setOnBottomItemClickListener(new BottomDialog.OnBottomItemClickListener() {
            @Override
            public void onBottomItemClick(BottomDialog dialog, View itemView) {
                switch (itemView.getId()) {
                    case R.id.tv_huzhou:
                        // cityCode is set before changeArea runs, so the requests and later
                        // refresh ticks use the new city. Integer.valueOf requires each constant
                        // to be a numeric string.
                        cityCode = Constants.citycode;
                        changeArea(Integer.valueOf(Constants.citycode));
                        dialog.dismiss();
                        break;
                    case R.id.tv_nanxun:
                        cityCode = Constants.citycode_nanxun;
                        changeArea(Integer.valueOf(Constants.citycode_nanxun));
                        dialog.dismiss();
                        break;
                    case R.id.tv_zhili:
                        cityCode = Constants.citycode_zhili;
                        changeArea(Integer.valueOf(Constants.citycode_zhili));
                        dialog.dismiss();
                        break;
                    case R.id.tv_wuxing:
                        cityCode = Constants.citycode_wuxing;
                        changeArea(Integer.valueOf(Constants.citycode_wuxing));
                        dialog.dismiss();
                        break;
                    case R.id.btn_close:
                        dialog.dismiss();
                }
            }
        });
    }

    /**
     * Message tag that the Alipay worker thread uses to deliver its result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    Handler handler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Switches the finish style before leaving for the success screen.
                        setFinishStyle(FinishStyle.FINISH_NONE);
                        Intent intent = new Intent(context, PaySuccessActivity.class);
                        intent.putExtra("type", 2);
                        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                        intent.putExtra("money", fromPrak ? resParkOrder.Data.OrderAmount : Double.valueOf(str_parkprice) - couponprice);
                        // In this flow the time extra is passed without the division by 60 that
                        // pay() applies.
                        intent.putExtra("timelong", fromPrak ? resParkOrder.Data.ParkingTime : Integer.valueOf(str_parktimelong));
                        pushActivity(intent);
                        finish();
                    } else {
                        // 6001 means the user cancelled; any other code that is not 9000 is shown
                        // as a failure.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            toast("取消支付");
                        } else {
                            // 支付失败
                            toast("支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Runs refreshRunnable on the main thread. onResume, onPause and onDestroy clear it with
     * removeCallbacksAndMessages(null).
     */
    Handler mHandler = new Handler();
    // 每分钟按当前城市刷新订单
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Reloads the order for whatever city cityCode holds now, then schedules itself again,
            // so the reload repeats every 60 s until the callbacks are removed.
            changeArea(Integer.valueOf(cityCode));
            mHandler.postDelayed(this, 60000);
        }
    };

    //---------------------------------------------------------------------------------
    // 优惠券相关
    private int vouchertype = 0;
    private int VPNMId = -1;
    /**
     * "-1" means no coupon chosen; the amount display branches and every payment body read this
     * value.
     */
    private String VoucherID = "-1";
    /**
     * Subtracted from the order amount for display and sent as FreePrice; reset to 0 when the
     * coupon is removed.
     */
    private double couponprice;
    private List<CouponInfo> reduceinfos = new ArrayList<>();
    /**
     * Collects the filtered coupons in requestVoucherInfo; nothing in this class clears it.
     */
    private List<CouponInfo> couponInfos = new ArrayList<>();
    String availableCount = "0";

    /**
     * Alipay order string from the server, read by the pay worker thread.
     */
    private String orderInfo = "";
    /**
     * False only when the chosen coupon covers the whole order; while false, confirm forces
     * balance payment.
     */
    private Boolean paystate = true;
    /**
     * 1 while the voucher picker is open. onPause then keeps the refresh chain and onResume does
     * not repost it.
     */
    int SpecialRequirements = 0;
    int digitalYuanchufWhetherToTrigger = 0;//前去数字人民币使用的，防止GetPaymentOrder接口多次请求的标志

    CcbPayResultListener listener = new CcbPayResultListener() {
        @Override
        public void onSuccess(Map<String, String> result) {
            Log.d(TAG, "接口请求成功 --" + result);
            // Success requires an entry with key SUCCESS and value Y; any other result only writes
            // log lines.
            for (Map.Entry<String, String> entry : result.entrySet()) {
                Log.d(TAG, "key --" + entry.getKey() + "  value --" + entry.getValue());
                if (entry.getKey().equals("SUCCESS") && entry.getValue().equals("Y")) {
                    setFinishStyle(FinishStyle.FINISH_NONE);
                    Intent intent = new Intent(context, PaySuccessActivity.class);
                    intent.putExtra("type", 2);
                    DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                    // Same amount and time rule as the Alipay success path.
                    intent.putExtra("money", fromPrak ? resParkOrder.Data.OrderAmount : Double.valueOf(str_parkprice) - couponprice);
                    intent.putExtra("timelong", fromPrak ? resParkOrder.Data.ParkingTime : Integer.valueOf(str_parktimelong));
                    pushActivity(intent);
                    finish();
                }
            }
        }

        @Override
        public void onFailed(String error) {
            // A CCB failure is only logged and the user sees no message.
            Log.d(TAG, "接口请求失败 --" + error);
        }
    };

    public void JHPay(String params) //建行支付请求
    {
        // Starts CCB payment with the server's params; the result comes back through listener.
        // APP_OR_H5_PAY lets the SDK use either the app or the web page.
        new CcbPayPlatform.Builder()
                .setActivity(this)
                .setListener(listener)
                .setParams(params)
                .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY)
                .build()
                .pay();
    }

}
