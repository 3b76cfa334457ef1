/*
 * Lets the user pick a payment method for one parking-related charge and carries that payment
 * through to a result screen. onCreate reads a purpose code (`type`) and its order data from the
 * launching Intent, copying some of it into the shared UserInfo singleton. initViews wires each
 * payment row to set `PayType` and call the request method for that purpose. Each request method
 * posts a JSON body through OkHttpClient; on success it either opens the paid screen directly
 * (balance) or hands the server's order data to the WeChat, Alipay, CCB or digital-yuan flow.
 * Those flows report back through the Alipay handler, the CCB listener or onResume, and each of
 * these ends in JumpSuccessfully, while the server order id is kept in the static HttpUrl.OrderId
 * between the steps.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.Platform;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.GetPaymentOrderBean;
import com.lanlatro.epark.pub.huzhou.bean.PayResult;
import com.lanlatro.epark.pub.huzhou.bean.ResAccount;
import com.lanlatro.epark.pub.huzhou.bean.ResBase;
import com.lanlatro.epark.pub.huzhou.bean.ResOutOrder;
import com.lanlatro.epark.pub.huzhou.bean.ResRecharge;
import com.lanlatro.epark.pub.huzhou.bean.ResRechargeNew;
import com.lanlatro.epark.pub.huzhou.bean.UserBuyMonthCardBean;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.BotongparkApplacation;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.HttpUrl;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.fragment.ParkFragment;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.MonthCardManagerActivity;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.bean.GetMonthCardPolicyBean;
import com.lanlatro.epark.pub.huzhou.ui.monthcard.bean.GetUserMonthCardBean;
import com.lanlatro.epark.pub.huzhou.ui.widget.GroupEditTextView;
import com.lanlatro.epark.pub.huzhou.ui.widget.ProRemindDialog;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.Logutil;
import com.lanlatro.epark.pub.huzhou.util.MathsUtil;
import com.lanlatro.epark.pub.huzhou.util.PrefUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class PayModeActivity extends BaseActivity {

    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.paymode_balance)
    TextView balance;
    @BindView(R.id.paymode_balance_pay)
    View balance_pay;
    @BindView(R.id.paymode_weixin_pay)
    View weixin_pay;
    @BindView(R.id.paymode_ali_pay)
    View ali_pay;
    @BindView(R.id.jh_pay)
    LinearLayout jh_pay;
    @BindView(R.id.digital_yuan_pay)
    LinearLayout digital_yuan_pay;
    /**
     * WeChat API handle, created and registered in onCreate; every WeChat branch calls sendReq on
     * it, so it has to exist before any payment row can be tapped.
     */
    public IWXAPI api;
    private Context context;

    /**
     * Read from the "PayPrice" extra with default 0; some success paths report
     * CommonUtility.sub(PayPrice, FreePrice) and others report PayPrice alone, depending on the
     * purpose.
     */
    private double PayPrice; // 支付金额
    private double FreePrice; // 优惠金额
    /**
     * Set by the tapped row before any request starts: 1 balance, 2 WeChat, 3 Alipay, 6 CCB, 7
     * digital yuan. Success callbacks read this field when the response arrives, not when the
     * request was sent, so a second tap in between changes which branch runs.
     */
    private int PayType; // 支付类型
    /**
     * Read once in onCreate from the "type" extra with default 0; it chooses the request method,
     * the extra fields read from the Intent and the success screen, and 0 matches no branch, so
     * the payment rows then do nothing.
     */
    private int type; //  支付目的
    private int plateType; // 车牌类型
    /**
     * Filled from the "time" extra for types 2 to 6; sent as "time" in reservation and renewal
     * bodies and handed to the success screen as "timelong".
     */
    private int timeNum;
    private String BargainOrderCode; //未缴费账单编号
    private String ArrearsOrderCode; //进出订单号
    /**
     * VoucherID stays null when the extra is absent, and every request that carries a voucher
     * sends "-1" in that case instead of leaving the field out; str_parktimelong is only filled
     * for type 1.
     */
    private String VoucherID, str_parktimelong;
    /**
     * Sent as "VPNMId" in most request bodies; 0 when the extra is missing.
     */
    private int VPNMId;
    /**
     * These start as empty strings so a purpose that never reads them still sends a non-null
     * value; getStringExtra can still replace them with null when the launching Intent lacks the
     * extra.
     */
    private String berthcode = "", carno = "", ordercode = "", paystate = "";
    /**
     * Set-password dialog; set back to null whenever it closes, so showsetpwddialog always builds
     * a new one.
     */
    AlertDialog setpaypwdDialog;
    /**
     * First and second entries of a new password; an empty value means that step has not been
     * entered yet, which is how the input listener tells the two steps apart.
     */
    private String pwdStr1 = "", pwdStr2 = "";
    /**
     * Dialog that asks for the existing payment password; null once it has been dismissed.
     */
    AlertDialog paypwddDialog;
    /**
     * Default city code, kept when the "citycode" extra is missing; initViews compares it with
     * Constants.citycode to decide which rows to show.
     */
    private String cityCode = "330501";
    /**
     * Message.what shared by every Alipay worker thread so handler can recognise the posted result
     * map.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Alipay order string from the latest server reply; each worker thread reads this field, not a
     * local copy, at the moment it calls payV2.
     */
    private String orderInfo = "";

    /**
     * Non-null while the reminder dialog exists; showremindDialog does nothing while it is set, so
     * only the first message is shown.
     */
    private ProRemindDialog proRemindDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymode);
        context = this;
        // Sets the finish style used by BaseActivity; the Alipay and CCB success paths switch it
        // to FINISH_NONE before leaving.
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        // The purpose, price and discount are also copied into the UserInfo singleton, which
        // outlives this Activity, besides the local fields used below.
        type = getIntent().getIntExtra("type", 0);
        UserInfo.sharedUserInfo().paytype = getIntent().getIntExtra("type", 0);
        PayPrice = getIntent().getDoubleExtra("PayPrice", 0);
        UserInfo.sharedUserInfo().PayPrice = getIntent().getDoubleExtra("PayPrice", 0);
        FreePrice = getIntent().getDoubleExtra("FreePrice", 0);
        UserInfo.sharedUserInfo().FreePrice = getIntent().getDoubleExtra("FreePrice", 0);
        // A missing "citycode" extra falls back to the same default the field starts with, so
        // cityCode is never null after this point.
        cityCode = getIntent().getStringExtra("citycode");
        cityCode = cityCode == null ? "330501" : cityCode;
        // Reservation: needs the berth, plate number and plate type, and the time value that
        // requestPark sends as "time".
        if (type == 3) {  // 泊位预约
            berthcode = getIntent().getStringExtra("berthcode");
            carno = getIntent().getStringExtra("PlateNumber");
            plateType = getIntent().getIntExtra("PlateType", 0);
            timeNum = getIntent().getIntExtra("time", 0);
            UserInfo.sharedUserInfo().timeNum = getIntent().getIntExtra("time", 0);
            VoucherID = getIntent().getStringExtra("VoucherID");
            VPNMId = getIntent().getIntExtra("VPNMId", 0);
        } else if (type == 1) { // 补缴费用
            BargainOrderCode = getIntent().getStringExtra("BargainOrderCode");
            ArrearsOrderCode = getIntent().getStringExtra("ArrearsOrderCode");
            str_parktimelong = getIntent().getStringExtra("parktimelong");
            UserInfo.sharedUserInfo().str_parktimelong = getIntent().getStringExtra("parktimelong");
            VoucherID = getIntent().getStringExtra("VoucherID");
            VPNMId = getIntent().getIntExtra("VPNMId", 0);
        } else if (type == 4) { // 续约
            berthcode = getIntent().getStringExtra("berthcode");
            timeNum = getIntent().getIntExtra("time", 0);
            UserInfo.sharedUserInfo().timeNum = getIntent().getIntExtra("time", 0);
            ordercode = getIntent().getStringExtra("ordercode");
            VoucherID = getIntent().getStringExtra("VoucherID");
            VPNMId = getIntent().getIntExtra("VPNMId", 0);
        } else if (type == 5) { // 欠费补缴
            ordercode = getIntent().getStringExtra("ordercode");
            BargainOrderCode = getIntent().getStringExtra("BargainOrderCode");
            timeNum = getIntent().getIntExtra("time", 0);
            UserInfo.sharedUserInfo().timeNum = getIntent().getIntExtra("time", 0);
            VoucherID = getIntent().getStringExtra("VoucherID");
            VPNMId = getIntent().getIntExtra("VPNMId", 0);
        } else if (type == 6) { // 免申请欠费
            ordercode = getIntent().getStringExtra("ordercode");
            timeNum = getIntent().getIntExtra("time", 0);
            VoucherID = getIntent().getStringExtra("VoucherID");
            VPNMId = getIntent().getIntExtra("VPNMId", 0);
            UserInfo.sharedUserInfo().timeNum = getIntent().getIntExtra("time", 0);
        } else if (type == 2) {
            BargainOrderCode = getIntent().getStringExtra("BargainOrderCode");
            timeNum = getIntent().getIntExtra("time", 0);
            carno = getIntent().getStringExtra("carno");
            plateType = getIntent().getIntExtra("PlateType", 0);
            VoucherID = getIntent().getStringExtra("VoucherID");
            VPNMId = getIntent().getIntExtra("VPNMId", 0);
            UserInfo.sharedUserInfo().timeNum = getIntent().getIntExtra("time", 0);
        }else if (type == 7) {  // 免申请欠费批量补缴
            ordercode = getIntent().getStringExtra("ordercode");
        }else if (type == 15) {  // 月卡办理
            Intent intent = getIntent();
            MCchoicePositon = intent.getIntExtra("choicePositonMC", -1);
            MCData = JSONObject.parseObject(intent.getStringExtra("data"), GetMonthCardPolicyBean.class).Data;
            plateNumber = intent.getStringExtra("PlateNumber");
            plateNumberType = intent.getStringExtra("PlateNumberType");
            monthNum = intent.getIntExtra("monthNum", 0);
            // Month cards cannot be paid from the balance, so the balance row is hidden; initViews
            // hides it again after its own city check.
            balance_pay.setVisibility(View.GONE);
        }else if (type == 16) {  // 月卡续费
            Intent intent = getIntent();
            MCchoicePositon = intent.getIntExtra("choicePositonMC", -1);
            MC_RENEW_Data = JSONObject.parseObject(intent.getStringExtra("data"), GetUserMonthCardBean.class).Data.get(MCchoicePositon);
            plateNumber = intent.getStringExtra("PlateNumber");
            plateNumberType = intent.getStringExtra("PlateNumberType");
            monthNum = intent.getIntExtra("monthNum", 0);
            balance_pay.setVisibility(View.GONE);
        }
        // A relaunch that carries "paystate" reports an earlier outcome: "fail" shows the failure
        // reminder and "success" queries the payment order saved in HttpUrl.OrderId.
        if (getIntent().hasExtra("paystate")) {
            paystate = getIntent().getStringExtra("paystate");
            if (paystate.equals("fail")) {
                showremindDialog("支付失败！", false);
            } else if (paystate.equals("success")) {
                GetPaymentOrder();
            }
            // showremindDialog returns early while a reminder is open, so after "fail" this call
            // shows nothing and the failure text stays; for any other value this success reminder
            // is the one shown.
            showremindDialog("支付成功！", true);
        }
        // The WeChat handle is created with a null app id and then registered; this has to happen
        // before initViews makes the WeChat row clickable.
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        initViews();
        // The balance request starts after initViews because its callback writes into the balance
        // TextView bound above.
        getbalance();
    }

    private void initViews() {
        title.setText("支付方式");
        // Shows the cached UserInfo balance immediately; getbalance replaces it once the server
        // answers.
        setUserMoneyText(UserInfo.sharedUserInfo().balance + "");
        // Balance, CCB and digital-yuan rows appear only when the order's city equals
        // Constants.citycode; the WeChat and Alipay rows keep their layout state for every city.
        if (Constants.citycode.equals(cityCode)) {
            balance_pay.setVisibility(View.VISIBLE);
            jh_pay.setVisibility(View.VISIBLE);
            digital_yuan_pay.setVisibility(View.VISIBLE);
        } else {
            digital_yuan_pay.setVisibility(View.GONE);
            jh_pay.setVisibility(View.GONE);
            balance_pay.setVisibility(View.GONE);
        }
       // Runs after the city check so month-card purposes never offer balance payment, even in the
       // home city.
       if (type == 16 || type == 15){
            balance_pay.setVisibility(View.GONE);
        }
        // Balance payment calls the purpose's request method directly with an empty password and
        // no dialog; PayType is set first because the request reads it both for the body and again
        // in its callback.
        balance_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayType = 1;
                if (type == 2) {
                    requestOrder("");
                } else if (type == 1) {
                    requestAfterPay("");
                } else if (type == 6) {
                    requestNoApplyArrearspay("");
                } else if (type == 3) {
                    requestPark("");
                } else if (type == 5) {
                    requestArrearsPay("");
                } else if (type == 4) {
                    requestRenew("");
                } else if (type == 7) {
                    requestNoApplyArrearsPayMany("");
                }else if (type == 15) {
                    mcRequestPay();
                }else if (type == 16) {
                    mcReNewRequestPay();
                }
            }
        });
        // Besides PayType, the WeChat row also records paystate 2 in UserInfo, which no other row
        // does; InterfaceCall then chooses the request by type.
        weixin_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 微信支付
                PayType = 2;
                UserInfo.sharedUserInfo().paystate = 2;
                InterfaceCall();
            }
        });
        // Alipay row; the reply's AliResponse.Content is later run through PayTask on a worker
        // thread.
        ali_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayType = 3;
                InterfaceCall();
            }
        });
        // Digital-yuan row; the server's CCB params are opened in WebViewActivity and the result
        // is checked in onResume.
        digital_yuan_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayType = 7;
                InterfaceCall();
            }
        });
        // CCB row; the server's CCB params go to JHPay and the result comes back through listener.
        jh_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayType = 6;
                InterfaceCall();
            }
        });
        // Each touch listener only changes the row's alpha and returns false, so the event is not
        // consumed and the click listener still fires.
        balance_pay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ImageUtility.setViewAlpha(balance_pay, event.getAction());
                return false;
            }
        });
        weixin_pay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ImageUtility.setViewAlpha(weixin_pay, event.getAction());
                return false;
            }
        });
        ali_pay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ImageUtility.setViewAlpha(ali_pay, event.getAction());
                return false;
            }
        });
        // Back area simply closes this screen without any payment call.
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayModeActivity.this.finish();
            }
        });
        // Dims the back arrow image while the back area is pressed; returning false keeps the
        // click listener working.
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });
    }


    /**
     * Balance variant of the batch exempt-arrears payment: it sends the order code, price, paytype
     * and the global city code, and adds an MD5 of s as "paypwd" only when PayType is 1.
     */
    private void requestNoApplyArrearsPayMany(String s) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("ordercode", ordercode);
            jsonObject.put("PayPrice", PayPrice + "");
            jsonObject.put("trade_type", "1");
            jsonObject.put("paytype", PayType);
            // Uses ParkFragment.cityCode_whole_situation instead of the cityCode field read from
            // the Intent.
            jsonObject.put("citycode", ParkFragment.cityCode_whole_situation);
            if (PayType == 1) {
                jsonObject.put("paypwd", CommonUtility.md5(s));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is parsed as ResRechargeNew but its content is never read: any onSuccess opens
        // the paid screen as type 7 with CommonUtility.sub(PayPrice, FreePrice) and closes this
        // one.
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                ResRechargeNew data = (ResRechargeNew) response;
                Intent intent = new Intent(context, PaySuccessActivity.class);
                intent.putExtra("money", CommonUtility.sub(PayPrice, FreePrice));
                intent.putExtra("type", 7);
                pushActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }
        }, "https://app.parking.example:5011/api/Transaction/NoApplyArrearsPayMany", new ResRechargeNew(), jsonObject, context);
    }

    /**
     * Third-party variant of the batch payment, reached through InterfaceCall: it sends no
     * password, parses the reply as ResRecharge and hands it to the flow chosen by PayType;
     * PayType 1 has no branch here.
     */
    private void requestNoApplyArrearsPayMany() {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("ordercode", ordercode);
            jsonObject.put("PayPrice", PayPrice + "");
            jsonObject.put("trade_type", "1");
            jsonObject.put("paytype", PayType);
            jsonObject.put("citycode", ParkFragment.cityCode_whole_situation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                ResRecharge data = (ResRecharge) response;
                // The order id is stored before branching because GetPaymentOrder and
                // GetPaymentOrders later query by HttpUrl.OrderId; a reply missing Data or result
                // is caught and leaves an empty id instead of crashing.
                try {
                    HttpUrl.OrderId = data.Data.result.OrderId;
                } catch (Exception e) {
                    HttpUrl.OrderId = "";
                }
                if (PayType == 2) { // 微信
                    // Copies the server's prepay fields into a WeChat PayReq; sendReq hands
                    // control to WeChat and this callback returns without waiting for the outcome.
                    PayReq req = new PayReq();
                    req.appId = data.Data.result.WxResponse.appid;
                    req.partnerId = data.Data.result.WxResponse.partnerid;
                    req.prepayId = data.Data.result.WxResponse.prepayid;
                    req.packageValue = data.Data.result.WxResponse.Package;
                    req.nonceStr = data.Data.result.WxResponse.noncestr;
                    req.timeStamp = data.Data.result.WxResponse.timestamp;
                    req.sign = data.Data.result.WxResponse.sign;
                    api.sendReq(req);
                } else if (PayType == 3) {
                    // payV2 blocks until the user leaves the Alipay screen, so it runs on a new
                    // thread, and the result map is posted to handler on the main thread.
                    orderInfo = data.Data.result.AliResponse.Content;
                    Logutil.i("TAG", orderInfo);
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(PayModeActivity.this);
                            // 调用支付接口，获取支付结果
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
                } else if (PayType == 6) {//建行支付
                    // CCB and digital yuan both use CcbResponse.params; digital yuan passes
                    // purpose code 7 and the discounted amount to the web screen.
                    JHPay(data.Data.result.CcbResponse.params);
                } else if (PayType == 7) {//数字人民币
                    digitalYuan(data.Data.result.CcbResponse.params, 7, CommonUtility.sub(PayPrice, FreePrice));
                }
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }
        }, "https://app.parking.example:5011/api/Transaction/NoApplyArrearsPayMany", new ResRecharge(), jsonObject, context);
    }

    /**
     * Two-step setup of a new six-digit payment password: the first entry is stored and the prompt
     * changes, a matching second entry calls requestsetpaypwd and closes the dialog, and a
     * mismatch clears both entries and starts again.
     */
    private void showsetpwddialog(){
        setpaypwdDialog = new AlertDialog.Builder(context).create();
        // The dialog is shown first and only then given its own layout through its window, so the
        // custom content is the one on screen.
        setpaypwdDialog.show();
        setpaypwdDialog.setCanceledOnTouchOutside(false);
        Window window = setpaypwdDialog.getWindow();
        window.setContentView(R.layout.dialog_setpaypwd);
        window.setWindowAnimations(R.style.PopupWindowTheme);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        // Places the dialog near the top, one sixth of the screen height down, e.g. 300 px on a
        // 1800 px tall screen.
        params.y = BotongparkApplacation.getHEIGHT() / 6;
        window.setAttributes(params);
        // Clearing these window flags lets the password field take focus and bring up the keyboard
        // inside the AlertDialog.
        setpaypwdDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM); // 设置窗口可获得焦点
        setpaypwdDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);// 弹出软键盘
        ImageView del = (ImageView) window.findViewById(R.id.dialog_setpaypwd_del);
        final TextView content = (TextView) window.findViewById(R.id.dialog_setpaypwd_content);
        final GroupEditTextView pwd = (GroupEditTextView) window.findViewById(R.id.dialog_setpaypwd_group_editText);
        // Focus and the keyboard request run 100 ms later, after the dialog's window has been laid
        // out, instead of during setup.
        pwd.getEditView().postDelayed(new Runnable() {
            @Override
            public void run() {
                pwd.getEditView().setFocusable(true);
                pwd.getEditView().setFocusableInTouchMode(true);
                pwd.getEditView().requestFocus();
                InputMethodManager inputManager = (InputMethodManager) pwd.getEditView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(pwd.getEditView(), 0);
            }
        }, 100);
        pwd.setinputtype(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pwd.setheight(CommonUtility.dip2px(36));
        pwd.settextsize(20);
        pwd.setOnInputFinishListener(new GroupEditTextView.OnInputFinishListener() {
            @Override
            public void onInputFinish(String s) {
                // Only a complete six-digit entry is acted on; shorter input is left for the user
                // to finish.
                if (s.length() == 6) {
                    if (pwdStr1.equals("")){
                        pwdStr1 = s;
                        content.setText("请再次输入支付密码");
                        pwd.cleartextStr();
                    }else if (pwdStr2.equals("")){
                        pwdStr2 = s;
                        // requestsetpaypwd reads pwdStr2 while building its body, so both strings
                        // are reset only after that call has returned.
                        if (pwdStr1.equals(pwdStr2)){
                            requestsetpaypwd();
                            setpaypwdDialog.dismiss();
                            setpaypwdDialog = null;
                            pwdStr1 = "";
                            pwdStr2 = "";
                        }else {
                            toast("两次输入的支付密码不同，请重新设置");
                            pwd.cleartextStr();
                            pwdStr1 = "";
                            pwdStr2 = "";
                            content.setText("请设置支付密码");
                        }
                    }
                }
            }
        });
        // Closing the dialog also drops any half-entered password, so reopening starts at the
        // first step.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setpaypwdDialog != null) {
                    setpaypwdDialog.dismiss();
                    setpaypwdDialog = null;
                }
                pwdStr1 = "";
                pwdStr2 = "";
            }
        });
    }

    /**
     * Asks for the existing six-digit password, showing the amount to pay; the sixth digit closes
     * the dialog and passes the digits to the request method for the current purpose.
     */
    private void showpaypwdDialog(){
        paypwddDialog = new AlertDialog.Builder(context).create();
        paypwddDialog.show();
        paypwddDialog.setCanceledOnTouchOutside(false);
        Window window = paypwddDialog.getWindow();
        window.setContentView(R.layout.dialog_paypwd);
        window.setWindowAnimations(R.style.PopupWindowTheme);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        // Placed one eighth of the screen height from the top, higher than the set-password
        // dialog.
        params.y = BotongparkApplacation.getHEIGHT() / 8;
        window.setAttributes(params);
        paypwddDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM); // 设置窗口可获得焦点
        paypwddDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);// 弹出软键盘
        ImageView del = (ImageView) window.findViewById(R.id.dialog_paypwd_del);
        final TextView content = (TextView) window.findViewById(R.id.dialog_paypwd_content);
        TextView price = (TextView) window.findViewById(R.id.dialog_paypwd_price);
        // Shows the amount after discount as computed by CommonUtility.sub.
        price.setText("￥"+CommonUtility.sub(PayPrice, FreePrice));
        final GroupEditTextView pwd = (GroupEditTextView) window.findViewById(R.id.dialog_paypwd_group_editText);
        pwd.getEditView().postDelayed(new Runnable() {
            @Override
            public void run() {
                pwd.getEditView().setFocusable(true);
                pwd.getEditView().setFocusableInTouchMode(true);
                pwd.getEditView().requestFocus();
                InputMethodManager inputManager = (InputMethodManager) pwd.getEditView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(pwd.getEditView(), 0);
            }
        }, 100);
        pwd.setinputtype(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pwd.setheight(CommonUtility.dip2px(36));
        pwd.settextsize(20);
        pwd.setOnInputFinishListener(new GroupEditTextView.OnInputFinishListener() {
            @Override
            public void onInputFinish(String s) {
                // The dialog is dismissed before the request starts, so a failed request leaves no
                // password prompt on screen; the user has to pick a payment method again.
                if (s.length() == 6) {
                    if (paypwddDialog != null) {
                        paypwddDialog.dismiss();
                        paypwddDialog = null;
                    }
                    // Same purpose dispatch as the balance row, but with the typed digits instead
                    // of an empty password.
                    if (type == 2) {
                        requestOrder(s);
                    } else if (type == 1) {
                        requestAfterPay(s);
                    } else if (type == 6) {
                        requestNoApplyArrearspay(s);
                    } else if (type == 3) {
                        requestPark(s);
                    } else if (type == 5) {
                        requestArrearsPay(s);
                    } else if (type == 4) {
                        requestRenew(s);
                    } else if (type == 7) {
                        requestNoApplyArrearsPayMany(s);
                    }
                }
            }
        });
        // Closing without typing sends nothing and leaves PayType as it was set by the last tap.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paypwddDialog != null) {
                    paypwddDialog.dismiss();
                    paypwddDialog = null;
                }
            }
        });
    }

    /**
     * Fetches the account amount, stores it in UserInfo.balance and refreshes the label; a failed
     * request is ignored, so the cached balance stays on screen.
     */
    private void getbalance(){
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                ResAccount data = (ResAccount) response;
                UserInfo.sharedUserInfo().balance = data.Data.Amount;
                setUserMoneyText(UserInfo.sharedUserInfo().balance + "");
            }
            @Override
            public void onFailure(String message) {
            }
        }, "https://app.parking.example:5011/api/Accounts/Amount", new ResAccount(), jsonObject, null);
    }

    /**
     * Sends the MD5 of the confirmed password with the city code; on success marks PayPswState 2
     * in both UserInfo and preferences, then continues the pending payment by calling the
     * purpose's request with an empty password.
     */
    private void requestsetpaypwd(){
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("PayPsw",CommonUtility.md5(pwdStr2));
            jsonObject.put("citycode",cityCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                toast("设置成功！");
                UserInfo.sharedUserInfo().PayPswState = 2;
                PrefUtils.putInt("PayPswState", UserInfo.sharedUserInfo().PayPswState);
                if (type == 2) {
                    requestOrder("");
                } else if (type == 1) {
                    requestAfterPay("");
                } else if (type == 6) {
                    requestNoApplyArrearspay("");
                } else if (type == 3) {
                    requestPark("");
                } else if (type == 5) {
                    requestArrearsPay("");
                } else if (type == 4) {
                    requestRenew("");
                } else if (type == 7) {
                    requestNoApplyArrearsPayMany("");
                }
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }
        }, "https://app.parking.example:5011/api/Users/SetPayPassword", new ResBase(), jsonObject, null);
    }

    /**
     * The response bean is picked from PayType before posting, and each success branch casts the
     * response to the same class: ResOutOrder for balance, ResRecharge for the third-party types.
     */
    private void requestOrder(String s) { // 临停收费
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        ResBase resBase = null;
        if (PayType == 1) {
            resBase = new ResOutOrder();
        } else if (PayType == 2 || PayType == 3 || PayType == 4 || PayType == 6 || PayType == 7) {
            resBase = new ResRecharge();
        }


        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("MobilePhone", UserInfo.sharedUserInfo().mobilenumber);
            jsonObject.put("PayPrice", PayPrice + "");
            jsonObject.put("ApplyMethod", "1");
            jsonObject.put("BillDetailsType", 4);
            jsonObject.put("BargainOrderCode", BargainOrderCode);
            jsonObject.put("PayType", PayType);
            jsonObject.put("PlateNumber", carno);
            jsonObject.put("PlateType", plateType);
            // PayPwd is added whenever s is non-null; InterfaceCall passes null here, so
            // third-party payments send no password field.
            if (s != null) {
                jsonObject.put("PayPwd", CommonUtility.md5(s));
            }
            jsonObject.put("trade_type", "1");
            // A missing voucher is sent as "-1" rather than being left out of the body.
            if (VoucherID == null) {
                jsonObject.put("VoucherID", "-1");
            } else {
                jsonObject.put("VoucherID", VoucherID);
            }
            jsonObject.put("VPNMId", VPNMId);
            jsonObject.put("FreePrice", FreePrice + "");
            jsonObject.put("FreeTime", 0);
            jsonObject.put("citycode", cityCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the third-party branches store HttpUrl.OrderId; the balance branch reads its result
        // from the nested Data.Data instead.
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                if (PayType == 2) { // 微信

                    ResRecharge data = (ResRecharge) response;
                    try {
                        HttpUrl.OrderId = data.Data.result.OrderId;
                    } catch (Exception e) {
                        HttpUrl.OrderId = "";
                    }
                    PayReq req = new PayReq();
                    req.appId = data.Data.result.WxResponse.appid;
                    req.partnerId = data.Data.result.WxResponse.partnerid;
                    req.prepayId = data.Data.result.WxResponse.prepayid;
                    req.packageValue = data.Data.result.WxResponse.Package;
                    req.nonceStr = data.Data.result.WxResponse.noncestr;
                    req.timeStamp = data.Data.result.WxResponse.timestamp;
                    req.sign = data.Data.result.WxResponse.sign;
                    api.sendReq(req);
                } else if (PayType == 3) { // 阿里
                    ResRecharge data = (ResRecharge) response;
                    try {
                        HttpUrl.OrderId = data.Data.result.OrderId;
                    } catch (Exception e) {
                        HttpUrl.OrderId = "";
                    }
                    orderInfo = data.Data.result.AliResponse.Content;
                    Logutil.i("TAG", orderInfo);
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(PayModeActivity.this);
                            // 调用支付接口，获取支付结果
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
                } else if (PayType == 1) { // 余额
                    ResOutOrder data = (ResOutOrder) response;
                    Intent intent = new Intent(context, PaySuccessActivity.class);
                    intent.putExtra("money", PayPrice);
                    intent.putExtra("timelong", data.Data.Data.ParkingTime);
                    intent.putExtra("type", 2);
                    pushActivity(intent);
                    finish();
                } else if (PayType == 6) {//建行支付
                    ResRecharge data = (ResRecharge) response;
                    JHPay(data.Data.result.CcbResponse.params);
                } else if (PayType == 7) {//数字人民币
                    ResRecharge data = (ResRecharge) response;
                    // Unlike reservations, the temporary fee reports PayPrice itself, not the
                    // discounted amount, to the web screen.
                    digitalYuan(data.Data.result.CcbResponse.params, 2, PayPrice);
                }
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }
        }, "https://app.parking.example:5011/api/UserParkingPay/ParkingPayNotice", resBase, jsonObject, context);
    }

    /**
     * Opens WebViewActivity with the CCB params as "url" and marks the flag that onResume checks;
     * the int parameter hides the type field, so the purpose code sent is the caller's, e.g. 15
     * for a month-card purchase.
     */
    public void digitalYuan(String url, int type, double money) { // 网页加载
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "数字人民币");
        intent.putExtra("channel", "其他");
        intent.putExtra("url", "" + url);
        intent.putExtra("type", type);
        intent.putExtra("money", money);
        intent.putExtra("timelong", timeNum);
        startActivity(intent);
        // Set after startActivity so that onResume, which runs when the user comes back from the
        // web screen, queries the order status once.
        digitalYuanchufWhetherToTrigger = 1;

    }

    /**
     * 是否触发
     */
    int digitalYuanchufWhetherToTrigger = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the query, so a later resume without a new digital-yuan
        // payment does not query again.
        if (digitalYuanchufWhetherToTrigger == 1) {
            digitalYuanchufWhetherToTrigger = 0; GetPaymentOrders();
        }
    }

    /**
     * Queries the order saved in HttpUrl.OrderId and opens the success screen only when RetCode is
     * 0, Data is present and PayStatus equals "1"; any other status leaves the user on this screen
     * with no message.
     */
    private void GetPaymentOrders() { // 获取订单详情
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("PaymentOrderNo", HttpUrl.OrderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                GetPaymentOrderBean data = (GetPaymentOrderBean) response;
                if (data.RetCode == 0 && data.Data != null){
                    if (data.Data.PayStatus.equals("1")) {
                        JumpSuccessfully();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }
        }, "https://app.parking.example:5011/api/Transaction/GetPaymentOrder", new GetPaymentOrderBean(), jsonObject, context);
    }

    /**
     * Balance payment of an overdue bill: it sends both order codes and, unlike the other methods,
     * always adds an MD5 of s as "paypwd"; on RetCode 0 it opens the paid screen with PayPrice and
     * the duration text, but this screen stays open.
     */
    private void requestAfterPay(String s) { // 支付欠费
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("ordercode", ArrearsOrderCode);
            jsonObject.put("paytype", PayType);
            jsonObject.put("trade_type", "1");
            jsonObject.put("ApplyMethod", "1");
            if (VoucherID == null) {
                jsonObject.put("VoucherID", "-1");
            } else {
                jsonObject.put("VoucherID", VoucherID);
            }
            jsonObject.put("VPNMId", VPNMId);
            jsonObject.put("FreePrice", FreePrice + "");
            jsonObject.put("FreeTime", 0);
            jsonObject.put("bargainordercode", BargainOrderCode);
            jsonObject.put("paypwd", CommonUtility.md5(s));
            jsonObject.put("PayPrice", PayPrice + "");
            jsonObject.put("citycode", cityCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                ResBase data = (ResBase) response;
                if (data.RetCode == 0) {
                    Intent intent = new Intent(context, PaySuccessActivity.class);
                    intent.putExtra("money", PayPrice);
                    intent.putExtra("timelong", str_parktimelong);
                    intent.putExtra("type", 1);
                    pushActivity(intent);
                }
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }

        }, "https://app.parking.example:5011/api/Transaction/ArrearsPay", new ResBase(), jsonObject, context);

    }

    /**
     * Third-party payment of an overdue bill through ArrearsLastPay, reached via InterfaceCall; it
     * sends the same order codes as requestAfterPay but no password, and hands the reply to the
     * chosen flow.
     */
    private void requestPay() {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("PayPrice", PayPrice + "");
            jsonObject.put("paytype", PayType);
            jsonObject.put("ordercode", ArrearsOrderCode);
            jsonObject.put("bargainordercode", BargainOrderCode);
            jsonObject.put("trade_type", "1");
            jsonObject.put("ApplyMethod", "1");
            jsonObject.put("paytype", PayType);
            if (VoucherID == null) {
                jsonObject.put("VoucherID", "-1");
            } else {
                jsonObject.put("VoucherID", VoucherID);
            }
            jsonObject.put("VPNMId", VPNMId);
            jsonObject.put("FreePrice", FreePrice + "");
            jsonObject.put("FreeTime", 0);
            jsonObject.put("citycode", cityCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                // The order id is saved first so the digital-yuan return in onResume and the
                // success paths can query it.
                ResRecharge data = (ResRecharge) response;
                try {
                    HttpUrl.OrderId = data.Data.result.OrderId;
                } catch (Exception e) {
                    HttpUrl.OrderId = "";
                }
                if (PayType == 2) { // 微信
                    PayReq req = new PayReq();
                    req.appId = data.Data.result.WxResponse.appid;
                    req.partnerId = data.Data.result.WxResponse.partnerid;
                    req.prepayId = data.Data.result.WxResponse.prepayid;
                    req.packageValue = data.Data.result.WxResponse.Package;
                    req.nonceStr = data.Data.result.WxResponse.noncestr;
                    req.timeStamp = data.Data.result.WxResponse.timestamp;
                    req.sign = data.Data.result.WxResponse.sign;
                    api.sendReq(req);
                } else if (PayType == 3) { // 阿里
                    orderInfo = data.Data.result.AliResponse.Content;
                    Logutil.i("TAG", orderInfo);
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(PayModeActivity.this);
                            // 调用支付接口，获取支付结果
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
                } else if (PayType == 6) { // 建行
                    JHPay(data.Data.result.CcbResponse.params);
                } else if (PayType == 7) { // 数字人民币
                    // Digital yuan reports purpose code 1 with the discounted amount.
                    digitalYuan(data.Data.result.CcbResponse.params, 1, CommonUtility.sub(PayPrice, FreePrice));
                }
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }

        }, "https://app.parking.example:5011/api/Transaction/ArrearsLastPay", new ResRecharge(), jsonObject, context);
    }

    /**
     * Reservation request: berth, plate, time and price are sent, and "PayPsw" carries the MD5 of
     * s only for balance payment.
     */
    private void requestPark(String s) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("berthcode", berthcode);
            jsonObject.put("ApplyMethod", "1");//终端申请方式
            jsonObject.put("PlateNumber", carno);
            jsonObject.put("PlateType", plateType);
            jsonObject.put("time", timeNum);
            jsonObject.put("PayPrice", PayPrice + "");
            jsonObject.put("trade_type", "1");
            jsonObject.put("paytype", PayType);
            if (PayType == 1) {
                jsonObject.put("PayPsw", CommonUtility.md5(s));
            }
            // A missing voucher is sent as "-1"; the parking plan id always goes in.
            if (VoucherID == null) {//优惠券
                jsonObject.put("VoucherID", "-1");
            } else {
                jsonObject.put("VoucherID", VoucherID);
            }
            jsonObject.put("VPNMId", VPNMId);//停车计划
            jsonObject.put("FreePrice", FreePrice + "");
            jsonObject.put("FreeTime", 0);
            jsonObject.put("citycode", cityCode);
            jsonObject.put("PlateType", plateType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                // Every reply is cast to ResRecharge, including the balance case, which reads
                // nothing from it.
                ResRecharge data = (ResRecharge) response;
                try {
                    HttpUrl.OrderId = data.Data.result.OrderId;
                } catch (Exception e) {
                    HttpUrl.OrderId = "";
                }
                if (PayType == 2) { // 微信
                    PayReq req = new PayReq();
                    req.appId = data.Data.result.WxResponse.appid;
                    req.partnerId = data.Data.result.WxResponse.partnerid;
                    req.prepayId = data.Data.result.WxResponse.prepayid;
                    req.packageValue = data.Data.result.WxResponse.Package;
                    req.nonceStr = data.Data.result.WxResponse.noncestr;
                    req.timeStamp = data.Data.result.WxResponse.timestamp;
                    req.sign = data.Data.result.WxResponse.sign;
                    api.sendReq(req);
                } else if (PayType == 3) { // 阿里
                    orderInfo = data.Data.result.AliResponse.Content;
                    Logutil.i("TAG", orderInfo);
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(PayModeActivity.this);
                            // 调用支付接口，获取支付结果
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
                } else if (PayType == 1) { // 余额
                    BerthPayActivity.instance.finish();
                    Intent intent = new Intent(context, PaySuccessActivity.class);
                    intent.putExtra("money", CommonUtility.sub(PayPrice, FreePrice));
                    intent.putExtra("timelong", timeNum);
                    intent.putExtra("type", 0);
                    pushActivity(intent);
                    finish();
                } else if (PayType == 6) {//建行
                    JHPay(data.Data.result.CcbResponse.params);
                } else if (PayType == 7) { // 数字人民币
                    // Reservations report purpose code 0, not 3, to the web screen, matching what
                    // JumpSuccessfully sends for types 3 and 4.
                    digitalYuan(data.Data.result.CcbResponse.params, 0, CommonUtility.sub(PayPrice, FreePrice));
                }
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }

        }, "https://app.parking.example:5011/api/Transaction/ParkApply", new ResRecharge(), jsonObject, context);
    }

    /**
     * Renewal request for the order in ordercode; the body is built like requestPark's, and
     * "paypwd" is added only for balance payment.
     */
    private void requestRenew(String s) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("berthcode", berthcode);
            jsonObject.put("time", timeNum);
            jsonObject.put("ApplyMethod", "1");//终端申请方式
            if (PayType == 1) {
                jsonObject.put("paypwd", CommonUtility.md5(s));
            }
            jsonObject.put("ordercode", ordercode);//续约订单ID
            jsonObject.put("citycode", cityCode);
            jsonObject.put("PayPrice", PayPrice + "");
            jsonObject.put("trade_type", "1");
            jsonObject.put("paytype", PayType);
            if (VoucherID == null) {//优惠券
                jsonObject.put("VoucherID", "-1");
            } else {
                jsonObject.put("VoucherID", VoucherID);
            }
            jsonObject.put("VPNMId", VPNMId);//停车计划
            jsonObject.put("FreePrice", FreePrice + "");
            jsonObject.put("FreeTime", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                // Same reply handling as requestPark; a balance renewal also finishes
                // BerthPayActivity.instance and reports purpose code 0.
                ResRecharge data = (ResRecharge) response;
                try {
                    HttpUrl.OrderId = data.Data.result.OrderId;
                } catch (Exception e) {
                    HttpUrl.OrderId = "";
                }
                if (PayType == 2) { // 微信
                    PayReq req = new PayReq();
                    req.appId = data.Data.result.WxResponse.appid;
                    req.partnerId = data.Data.result.WxResponse.partnerid;
                    req.prepayId = data.Data.result.WxResponse.prepayid;
                    req.packageValue = data.Data.result.WxResponse.Package;
                    req.nonceStr = data.Data.result.WxResponse.noncestr;
                    req.timeStamp = data.Data.result.WxResponse.timestamp;
                    req.sign = data.Data.result.WxResponse.sign;
                    api.sendReq(req);
                } else if (PayType == 3) { // 阿里
                    orderInfo = data.Data.result.AliResponse.Content;
                    Logutil.i("TAG", orderInfo);
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(PayModeActivity.this);
                            // 调用支付接口，获取支付结果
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
                } else if (PayType == 1) { // 余额
                    BerthPayActivity.instance.finish();
                    Intent intent = new Intent(context, PaySuccessActivity.class);
                    intent.putExtra("money", CommonUtility.sub(PayPrice, FreePrice));
                    intent.putExtra("timelong", timeNum);
                    intent.putExtra("type", 0);
                    pushActivity(intent);
                    finish();
                } else if (PayType == 6) {//建行支付
                    JHPay(data.Data.result.CcbResponse.params);
                } else if (PayType == 7) { // 数字人民币
                    digitalYuan(data.Data.result.CcbResponse.params, 0, CommonUtility.sub(PayPrice, FreePrice));
                }
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }
        }, "https://app.parking.example:5011/api/Transaction/RenewApply", new ResRecharge(), jsonObject, context);
    }

    /**
     * Arrears payment by bill code; the purpose code 5 used on success matches type 5.
     */
    private void requestArrearsPay(String s) { // 欠费补缴
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("bargainordercode", BargainOrderCode);
            jsonObject.put("PayPrice", PayPrice + "");
            jsonObject.put("trade_type", "1");
            jsonObject.put("ApplyMethod", "1");
            if (PayType == 1) {
                jsonObject.put("paypwd", CommonUtility.md5(s));
            }
            jsonObject.put("paytype", PayType);
            if (VoucherID == null) {//优惠券
                jsonObject.put("VoucherID", "-1");
            } else {
                jsonObject.put("VoucherID", VoucherID);
            }
            jsonObject.put("VPNMId", VPNMId);//停车计划
            jsonObject.put("FreePrice", FreePrice + "");
            jsonObject.put("FreeTime", 0);
            jsonObject.put("citycode", cityCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                // The order id is saved before branching, so a failed lookup still lets the chosen
                // flow start, just with an empty id.
                ResRecharge data = (ResRecharge) response;
                try {
                    HttpUrl.OrderId = data.Data.result.OrderId;
                } catch (Exception e) {
                    HttpUrl.OrderId = "";
                }
                if (PayType == 2) { // 微信
                    PayReq req = new PayReq();
                    req.appId = data.Data.result.WxResponse.appid;
                    req.partnerId = data.Data.result.WxResponse.partnerid;
                    req.prepayId = data.Data.result.WxResponse.prepayid;
                    req.packageValue = data.Data.result.WxResponse.Package;
                    req.nonceStr = data.Data.result.WxResponse.noncestr;
                    req.timeStamp = data.Data.result.WxResponse.timestamp;
                    req.sign = data.Data.result.WxResponse.sign;
                    api.sendReq(req);
                } else if (PayType == 3) { // 阿里
                    orderInfo = data.Data.result.AliResponse.Content;
                    Logutil.i("TAG", orderInfo);
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(PayModeActivity.this);
                            // 调用支付接口，获取支付结果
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
                } else if (PayType == 1) { // 余额
                    // Balance arrears payment opens the paid screen at once with the discounted
                    // amount and the time value, and closes this screen.
                    Intent intent = new Intent(context, PaySuccessActivity.class);
                    intent.putExtra("money", CommonUtility.sub(PayPrice, FreePrice));
                    intent.putExtra("timelong", timeNum);
                    intent.putExtra("type", 5);
                    pushActivity(intent);
                    finish();
                } else if (PayType == 6) {//建行支付
                    JHPay(data.Data.result.CcbResponse.params);
                } else if (PayType == 7) { // 数字人民币
                    digitalYuan(data.Data.result.CcbResponse.params, 5, CommonUtility.sub(PayPrice, FreePrice));
                }
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }
        }, "https://app.parking.example:5011/api/Transaction/ArrearsPay", new ResRecharge(), jsonObject, context);
    }

    /**
     * Exempt-arrears payment for ordercode; like the batch variant, it sends the global city code
     * from ParkFragment rather than the one read from the Intent.
     */
    private void requestNoApplyArrearspay(String s) { // 免申请欠费
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("ordercode", ordercode);
            jsonObject.put("PayPrice", PayPrice + "");
            jsonObject.put("ApplyMethod", "1");
            if (PayType == 1) {
                jsonObject.put("paypwd", CommonUtility.md5(s));
            }
            jsonObject.put("trade_type", "1");
            jsonObject.put("paytype", PayType);
            if (VoucherID == null) {//优惠券
                jsonObject.put("VoucherID", "-1");
            } else {
                jsonObject.put("VoucherID", VoucherID);
            }
            jsonObject.put("VPNMId", VPNMId);//停车计划
            jsonObject.put("FreePrice", FreePrice + "");
            jsonObject.put("FreeTime", 0);
            jsonObject.put("citycode", ParkFragment.cityCode_whole_situation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                ResRecharge data = (ResRecharge) response;
                try {
                    HttpUrl.OrderId = data.Data.result.OrderId;
                } catch (Exception e) {
                    HttpUrl.OrderId = "";
                }
                if (PayType == 2) { // 微信
                    PayReq req = new PayReq();
                    req.appId = data.Data.result.WxResponse.appid;
                    req.partnerId = data.Data.result.WxResponse.partnerid;
                    req.prepayId = data.Data.result.WxResponse.prepayid;
                    req.packageValue = data.Data.result.WxResponse.Package;
                    req.nonceStr = data.Data.result.WxResponse.noncestr;
                    req.timeStamp = data.Data.result.WxResponse.timestamp;
                    req.sign = data.Data.result.WxResponse.sign;
                    api.sendReq(req);
                } else if (PayType == 3) { // 阿里
                    orderInfo = data.Data.result.AliResponse.Content;
                    Logutil.i("TAG", orderInfo);
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(PayModeActivity.this);
                            // 调用支付接口，获取支付结果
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
                } else if (PayType == 1) { // 余额
                    // Reports PayPrice itself rather than the discounted amount, as
                    // JumpSuccessfully also does for type 6.
                    Intent intent = new Intent(context, PaySuccessActivity.class);
                    intent.putExtra("money", PayPrice);
                    intent.putExtra("timelong", timeNum);
                    intent.putExtra("type", 6);
                    pushActivity(intent);
                    finish();
                } else if (PayType == 6) {//建行支付
                    JHPay(data.Data.result.CcbResponse.params);
                } else if (PayType == 7) { // 数字人民币
                    digitalYuan(data.Data.result.CcbResponse.params, 6, PayPrice);
                }
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }
        }, "https://app.parking.example:5011/api/Transaction/NoApplyArrearspay", new ResRecharge(), jsonObject, context);
    }

    /**
     * Created as a field during construction on the main thread, so messages from the Alipay
     * worker threads are handled there; only SDK_PAY_FLAG is acted on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult wraps the map returned by payV2, and its status string decides
                    // among success, cancel and failure.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the order query is started, the finish style is switched, and
                        // the success screen opens right away without waiting for the query's
                        // answer.
                        GetPaymentOrder();
                        setFinishStyle(FinishStyle.FINISH_NONE);
                        JumpSuccessfully();
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        toast("取消支付");
                        // “6001”为用户中途取消支付操作
                    } else {
                        toast("支付失败");
                        // 其他值就可以判断为支付失败
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * 建行支付
     *
     * @param params 建行支付参数
     */
    public void JHPay(String params) {
        // Starts the CCB payment with the params string from the server and lets the SDK choose
        // app or H5 payment; the outcome arrives in listener.
        new CcbPayPlatform.Builder()
                .setActivity(PayModeActivity.this)
                .setListener(listener)
                .setParams(params)
                .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY)
                .build().pay();
    }

    /**
     * Result callback for JHPay; it acts only on the SUCCESS entry described below.
     */
    CcbPayResultListener listener = new CcbPayResultListener() {
        /**
         * 接口请求成功，支付成功后参数SUCCESS值为Y
         * @param result
         */
        @Override
        public void onSuccess(Map<String, String> result) {
            Log.d(TAG, "接口请求成功 --" + result);
            // Checks every entry and proceeds only for key SUCCESS with value Y; a result map
            // without that pair is only logged and the user stays on this screen.
            Set<Map.Entry<String, String>> entries = result.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                Log.d(TAG, "key --" + entry.getKey() + "  value --" + entry.getValue());
                if (entry.getKey().equals("SUCCESS") && entry.getValue().equals("Y")) {
                    GetPaymentOrder();
                    setFinishStyle(FinishStyle.FINISH_NONE);
                    JumpSuccessfully();
                }
            }
        }

        /**
         * 接口请求不成功
         * @param result 失败原因
         */
        @Override
        public void onFailed(String result) {
            // A failed CCB request is only logged, so the user sees no message and can pick
            // another method.
            Log.d(TAG, "接口请求失败 --" + result);
        }
    };

    /**
     * 跳转支付成功界面
     */
    public void JumpSuccessfully() {
        // Maps the purpose to the result screen: most types open PaySuccessActivity with a purpose
        // code, amount and time and close this screen, while 15 and 16 show a toast and return to
        // MonthCardManagerActivity; any other type does nothing.
        if (type == 1) {
            Intent intent = new Intent(context, PaySuccessActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("money", CommonUtility.sub(PayPrice, FreePrice));
            intent.putExtra("timelong", str_parktimelong);
            pushActivity(intent);
            finish();
        } else if (type == 3 || type == 4) {
            // Reservation and renewal also close BerthPayActivity.instance, and both report
            // purpose code 0.
            BerthPayActivity.instance.finish();
            Intent intent = new Intent(context, PaySuccessActivity.class);
            intent.putExtra("money", CommonUtility.sub(PayPrice, FreePrice));
            intent.putExtra("timelong", timeNum);
            intent.putExtra("type", 0);
            pushActivity(intent);
            finish();
        } else if (type == 5) {
            Intent intent = new Intent(context, PaySuccessActivity.class);
            intent.putExtra("type", 5);
            intent.putExtra("money", CommonUtility.sub(PayPrice, FreePrice));
            intent.putExtra("timelong", timeNum);
            pushActivity(intent);
            finish();
        } else if (type == 6) {
            // Exempt arrears (type 6) and the temporary fee (type 2) report PayPrice itself; the
            // other types send the discounted amount.
            Intent intent = new Intent(context, PaySuccessActivity.class);
            intent.putExtra("type", 6);
            intent.putExtra("money", PayPrice);
            intent.putExtra("timelong", timeNum);
            pushActivity(intent);
            finish();
        } else if (type == 2) {
            Intent intent = new Intent(context, PaySuccessActivity.class);
            intent.putExtra("money", PayPrice);
            intent.putExtra("timelong", timeNum);
            intent.putExtra("type", 2);
            pushActivity(intent);
            finish();
        } else if (type == 7) {
            Intent intent = new Intent(context, PaySuccessActivity.class);
            intent.putExtra("money", CommonUtility.sub(PayPrice, FreePrice));
            intent.putExtra("type", 7);
            pushActivity(intent);
            finish();
        }else if (type == 15 || type == 16) {
            // Month cards go back to the card manager through popToActivity instead of the generic
            // paid screen.
            Intent intent = new Intent(context, MonthCardManagerActivity.class);
            Toast.makeText(context, "支付成功", Toast.LENGTH_LONG).show();
            popToActivity(intent);
            finish();
        }
    }


    /**
     * 查看订单详情
     */
    private void GetPaymentOrder() { // 获取订单详情
        // Sends the same query body as GetPaymentOrders but parses into ResRechargeNew and does
        // nothing with a successful answer; only a failure becomes visible, as a toast.
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("PaymentOrderNo", HttpUrl.OrderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }
        }, "https://app.parking.example:5011/api/Transaction/GetPaymentOrder", new ResRechargeNew(), jsonObject, context);
    }

    /**
     * Builds the reminder only when none is open, places it a quarter of the screen height from
     * the top, and wires its button: success goes to MainnewActivity with "isorder", failure just
     * closes this screen.
     */
    private void showremindDialog(String message,Boolean isSuccess) {

        if (proRemindDialog == null) {
            proRemindDialog = new ProRemindDialog(context);
            // A key event dismisses the dialog and clears the field so a later call can build a
            // new one; returning false lets normal key handling continue.
            proRemindDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    proRemindDialog.dismiss();
                    proRemindDialog = null;
                    return false;
                }
            });
            proRemindDialog.setCanceledOnTouchOutside(false);
            Window window = proRemindDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
            params.y = BotongparkApplacation.getHEIGHT() / 4;
            window.setAttributes(params);
            // The text and button views are looked up after show(), once the dialog's content
            // exists.
            proRemindDialog.show();
            TextView content = (TextView) proRemindDialog.findViewById(R.id.dialog_remind_content);
            TextView sure = (TextView) proRemindDialog.findViewById(R.id.dialog_remind_sure);
            content.setText(message);
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (proRemindDialog != null) {
                        proRemindDialog.dismiss();
                        proRemindDialog = null;
                    }
                    // isSuccess is a Boolean object, so a null argument would fail when unboxed
                    // here; both callers pass true or false.
                    if(isSuccess){
                        Intent intent = new Intent(context, MainnewActivity.class);
                        intent.putExtra("isorder", isSuccess);
                        dismissToActivity(intent);
                    }else {
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 显示余额
     *
     * @param money 余额
     */
    private void setUserMoneyText(String money) {
        // A null or empty value shows 0.00; anything else is formatted by
        // MathsUtil.formatMoneyData before the label text is built.
        if (money == null || money.equals("")) {
            money = "0.00";
        } else {
            money = MathsUtil.formatMoneyData(money + "");
        }
        balance.setText("(剩余￥" + money + ")");
    }

    /**
     * Policy list parsed from the Intent for type 15; mcRequestPay takes one item from it by
     * MCchoicePositon.
     */
    private GetMonthCardPolicyBean.DataBean MCData;
    /**
     * The single existing card picked in onCreate for type 16; mcReNewRequestPay reads its MCCode,
     * CommunityId and MCardPrice.
     */
    private GetUserMonthCardBean.DataBean MC_RENEW_Data;
    /**
     * Index from the "choicePositonMC" extra, default -1; used at once for renewals and when
     * paying for purchases.
     */
    private int MCchoicePositon;
    private String plateNumber;
    private String plateNumberType;
    /**
     * Months to buy or renew from "monthNum", default 0; it multiplies the monthly card price in
     * both month-card requests.
     */
    private int monthNum;


    /**
     * Month-card purchase: the chosen policy item supplies card type, community and card id, and
     * the city code is always Constants.citycode; the reply fields sit directly under Data, not
     * Data.result, and no order id is stored.
     */
    private void mcRequestPay() {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("CityCode", Constants.citycode);
            GetMonthCardPolicyBean.DataBean.ItemsBean data = MCData.Items.get(MCchoicePositon);
            jsonObject.put("MonthCardType", data.MonthCardType);
            jsonObject.put("CommunityID", data.CommunityID);
            jsonObject.put("BuyingChannel", "2");
            jsonObject.put("PlateNumber", plateNumber);
            jsonObject.put("PlateNumberType", plateNumberType);
            jsonObject.put("MCId", data.MCId);
            jsonObject.put("MonthNum", monthNum);
            // Double.valueOf parses MCardPrice, so "15" with monthNum 3 gives 45.0 and the string
            // "45.0", which formatMoneyData then formats before it is sent as CardPrice.
            jsonObject.put("CardPrice", MathsUtil.formatMoneyData(Double.valueOf(data.MCardPrice) * Double.valueOf(monthNum) + ""));
            jsonObject.put("PayType", PayType);
            jsonObject.put("trade_type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                UserBuyMonthCardBean data = (UserBuyMonthCardBean) response;
                if (PayType == 2) { // 微信
                    PayReq req = new PayReq();
                    req.appId = data.Data.WxResponse.appid;
                    req.partnerId = data.Data.WxResponse.partnerid;
                    req.prepayId = data.Data.WxResponse.prepayid;
                    // This bean names the package field packageX, unlike the Package field used by
                    // ResRecharge.
                    req.packageValue = data.Data.WxResponse.packageX;
                    req.nonceStr = data.Data.WxResponse.noncestr;
                    req.timeStamp = data.Data.WxResponse.timestamp;
                    req.sign = data.Data.WxResponse.sign;
                    api.sendReq(req);
                } else if (PayType == 3) { // 阿里
                    orderInfo = data.Data.AliResponse.Content;
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(PayModeActivity.this);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else if (PayType == 6) {//建行支付
                    JHPay(data.Data.CcbResponse.params);
                } else if (PayType == 7) { // 数字人民币
                    // Month-card purchase reports purpose code 15 and PayPrice to the web screen.
                    digitalYuan(data.Data.CcbResponse.params, 15, PayPrice);
                }
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }
        }, "https://app.parking.example:5011/api/Coupon/UserBuyMonthCard", new UserBuyMonthCardBean(), jsonObject, context);
    }
    /**
     * Month-card renewal for the card chosen in onCreate: it sends its MCCode, and CardPrice is
     * computed the same way as for a purchase, from that card's MCardPrice and monthNum.
     */
    private void mcReNewRequestPay() {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("CityCode", Constants.citycode);
            GetUserMonthCardBean.DataBean data = MC_RENEW_Data;
            jsonObject.put("MCCode", data.MCCode);
            jsonObject.put("BuyingChannel", "2");
            jsonObject.put("PlateNumber", plateNumber);
            jsonObject.put("PlateNumberType", plateNumberType);
            jsonObject.put("MCId", data.CommunityId);
            jsonObject.put("MonthNum", monthNum);
            jsonObject.put("CardPrice", MathsUtil.formatMoneyData(Double.valueOf(data.MCardPrice) * Double.valueOf(monthNum) + ""));
            jsonObject.put("PayType", PayType);
            jsonObject.put("trade_type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                // Handles the reply like mcRequestPay; the WeChat, Alipay, CCB and digital-yuan
                // results end in JumpSuccessfully, which returns to the card manager.
                UserBuyMonthCardBean data = (UserBuyMonthCardBean) response;
                if (PayType == 2) { // 微信
                    PayReq req = new PayReq();
                    req.appId = data.Data.WxResponse.appid;
                    req.partnerId = data.Data.WxResponse.partnerid;
                    req.prepayId = data.Data.WxResponse.prepayid;
                    req.packageValue = data.Data.WxResponse.packageX;
                    req.nonceStr = data.Data.WxResponse.noncestr;
                    req.timeStamp = data.Data.WxResponse.timestamp;
                    req.sign = data.Data.WxResponse.sign;
                    api.sendReq(req);
                } else if (PayType == 3) { // 阿里
                    orderInfo = data.Data.AliResponse.Content;
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(PayModeActivity.this);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else if (PayType == 6) {//建行支付
                    JHPay(data.Data.CcbResponse.params);
                } else if (PayType == 7) { // 数字人民币
                    digitalYuan(data.Data.CcbResponse.params, 16, PayPrice);
                }
            }

            @Override
            public void onFailure(String message) {
                // Failures are shown with a long Toast directly instead of the toast helper used
                // by the other requests.
                Toast.makeText(context, message,Toast.LENGTH_LONG).show();
            }
        }, "https://app.parking.example:5011/api/Coupon/UserRenewMonthCard", new UserBuyMonthCardBean(), jsonObject, context);
    }

    /**
     * Routes a third-party payment, with PayType already set by the tapped row, to the request for
     * the current purpose; type 1 goes to requestPay instead of requestAfterPay, and type 7 to the
     * overload that sends no password.
     */
    public void InterfaceCall(){
        if (type == 3) {
            // null or "" for s makes no difference in these calls, because they add a password
            // only when PayType is 1, which never reaches InterfaceCall.
            requestPark(null);
        } else if (type == 1) {
            requestPay();
        } else if (type == 4) {
            requestRenew("");
        } else if (type == 5) {
            requestArrearsPay("");
        } else if (type == 6) {
            requestNoApplyArrearspay(null);
        }else if (type == 2) {
            requestOrder(null);
        }  else if (type == 7) {
            //免申请欠费批量补缴
            requestNoApplyArrearsPayMany();
        } else if (type == 15) {
            //月卡办理
            mcRequestPay();
        }  else if (type ==16) {
            //月卡续费
            mcReNewRequestPay();
        }
    }
}
