/*
 * Runs the wallet top-up screen: the user picks or types an amount and one of four payment
 * channels, then the activity asks the backend to create a recharge order and hands the returned
 * data to the matching payment SDK or a web page. The amount lives in str_money, kept in step with
 * the EditText by a TextWatcher, and the channel lives in PayType, set by the click handler;
 * requestRecharge reads both. Results return by different paths: Alipay through the Handler, CCB
 * through its listener, and digital yuan by querying the order in onResume using the id saved in
 * HttpUrl.OrderId. On start it also loads recharge promotions and shows them in one single-row
 * grid per channel.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.Platform;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.GetPaymentOrderBean;
import com.lanlatro.epark.pub.huzhou.bean.GetRechargePolicyBean;
import com.lanlatro.epark.pub.huzhou.bean.PayResult;
import com.lanlatro.epark.pub.huzhou.bean.ResBase;
import com.lanlatro.epark.pub.huzhou.bean.ResCharge;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.BotongparkApplacation;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.HttpUrl;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.widget.GroupEditTextView;
import com.lanlatro.epark.pub.huzhou.ui.widget.RemindDialog;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.Logutil;
import com.lanlatro.epark.pub.huzhou.util.PrefUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包充值
 * */
public class RechargeMoneyActivity extends BaseActivity {
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.recharge_img_wechat)
    ImageView recharge_img_wechat;//微信图标
    @BindView(R.id.jianhang_pay_on)
    TextView jianhang_pay_on;//建行支付按钮
    @BindView(R.id.recharge_img_ali)
    ImageView recharge_img_ali;//支付宝图标
    @BindView(R.id.paymode_ali)
    View alipay;//支付宝支付
    @BindView(R.id.recharge_weixinpay)
    View weixinpay;//微信
    @BindView(R.id.recharge_bt)
    Button recharge_bt;//充值
    @BindView(R.id.recharge_money_much)
    EditText money;
    /**
     * Trimmed text of the amount field. initViews sets it to "50" by hand, the TextWatcher updates
     * it on every edit, and it is parsed in onClick and sent as the Amount string in
     * requestRecharge.
     */
    private String str_money;//输入金额
    /**
     * Set on the main thread just before the Alipay worker thread starts, and read by that thread
     * when it calls payV2.
     */
    private String orderInfo = "";//支付宝参数
    /**
     * Read twice per recharge: once when it is sent as PayType in the request, and again in
     * onSuccess to choose which SDK branch handles the response.
     */
    private int PayType;//充值方式(2:微信,3:支付宝,6建行支付,7数字人民币)
    /**
     * Built in onCreate and used only in the WeChat branch of requestRecharge to send the PayReq.
     */
    public IWXAPI api;//微信充值接口
    @BindView(R.id.text)
    TextView text;

    private Context context ;//上下文
    /**
     * The what value that the Alipay worker thread puts on its message; handleMessage acts on this
     * value and ignores any other.
     */
    private static final int SDK_PAY_FLAG = 1; // 支付宝
    /**
     * Copied from the "paystate" intent extra; only the values "fail" and "success" lead to a
     * reminder dialog.
     */
    private String paystate ="";
    /**
     * First and second entries of the new six-digit payment password. An empty string means that
     * entry has not been made yet, and both are reset after every attempt.
     */
    private String pwdStr1 = "";//密码1
    private String pwdStr2 = "";//密码2
    /**
     * Holds the password dialog while it is open; it is set back to null when the dialog closes,
     * so a null value means no dialog is showing.
     */
    AlertDialog setpaypwdDialog;
    /**
     * Non-null only while a reminder is showing; showremindDialog checks it so that a second
     * reminder is not stacked on the first.
     */
    private RemindDialog remindDialog = null;

    //建行支付
    @BindView(R.id.jianhang_pay) LinearLayout jianhang_pay;//建行支付
    @BindView(R.id.jianhang_pay_image) ImageView jianhang_pay_image;//建行支付按钮
    //金额按钮
    @BindView(R.id.money_fifty) Button fifty;//50
    @BindView(R.id.money_100) Button one_hundred;//100
    @BindView(R.id.money_200) Button two_hundred;//200
    @BindView(R.id.money_500) Button five_hundred;//500

    //数字人民币
    @BindView(R.id.digital_yuan) LinearLayout digital_yuan;//数字人民币
    @BindView(R.id.digital_yuan_image) ImageView digital_yuan_image;//数字人民币按钮
    @BindView(R.id.digital_yuan_on) TextView digital_yuan_on;//数字人民币按钮

    /**
     * Set to 1 right after the digital yuan web page is launched; onResume resets it to 0 and
     * queries the order, so the query runs once per launch.
     */
    int digitalYuanchufWhetherToTrigger=0;//数字人民币支付是否触发

    /**
     * Sets up the screen, applies any payment state passed in by the launching intent, selects
     * WeChat as the default channel and starts loading the promotions.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_money);
        context =this;
        setFinishStyle(FinishStyle.FINISH_POP);
        // Must run after setContentView so the bound views exist, and before initViews, which uses
        // them.
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",true);
        initViews();


        // A caller can open this screen with a "paystate" extra to show the outcome of an earlier
        // payment; a success reminder leads back to MainnewActivity when confirmed.
        if (getIntent().hasExtra("paystate")) {
            paystate =getIntent().getStringExtra("paystate");
            if (paystate.equals("fail")) {
                showremindDialog("支付失败！",false);
            }else if (paystate.equals("success")) {
                showremindDialog("支付成功！",true);
            }
        }

        // WeChat is the channel if the user never taps another one; selecting WeChat also sets
        // paystate to 1 on the shared user info, as the WeChat click cases do.
        PayType =2;
        UserInfo.sharedUserInfo().paystate =1;
        // Asynchronous; the promotion grids fill in only when the response arrives.
        GetRechargePolicy();
    }

    /**
     * Fills the fixed texts, preselects the 50 preset and installs the back button and
     * amount-field listeners.
     */
    private void initViews() {
        text.setText("温馨提示:\n"+"1.充值金额不可用于购买月卡\n"+"2.充值金额如有使用无法退还");
        title.setText("充值");

        // The watcher below is not attached yet, so str_money is set by hand here to agree with
        // the text placed in the field.
        fifty.setBackgroundResource(R.drawable.charge_sel_shape);
        str_money ="50";
        money.setText("50");

        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Dims the back icon while it is pressed; returning false lets the click still reach the
        // click listener.
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });

        // Keeps str_money in step with the field and normalises what is typed. Each setText call
        // inside fires this callback again with the corrected text.
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change overwrites str_money, including changes made by the preset buttons
                // through setText.
                str_money =s.toString().trim();
                if (str_money !=null) {
                    // An empty field disables the Alipay and WeChat rows until a usable amount is
                    // entered.
                    if (str_money.length() ==0) {
                        alipay.setEnabled(false);
                        weixinpay.setEnabled(false);
                    }else {
                        money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                        money.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        // Cuts the fraction to two digits. For "12.345", the length 6 minus 1
                        // minus the dot index 2 gives 3, which is over 2, so the text becomes the
                        // first 2 + 3 = 5 characters, "12.34", with the cursor at the end.
                        if (s.toString().contains(".")) {
                            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                                money.setText(s);
                                money.setSelection(s.length());
                            }
                        }

                        // Applies only when the whole entry is a lone ".", which becomes "0." with
                        // the cursor after the dot.
                        if (str_money.substring(0).equals(".")) {
                            s = "0"+s;
                            money.setText(s);
                            money.setSelection(2);
                        }

                        // A leading zero may only be followed by a dot. "05" is reset to "0" and
                        // the method returns, while "0.5" passes because its second character is
                        // ".".
                        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                            if (!s.toString().substring(1, 2).equals(".")) {
                                money.setText(s.subSequence(0, 1));
                                money.setSelection(1);
                                return;
                            }

                        }

                        // Zero in any of these forms, or a number still ending in a dot such as
                        // "12.", disables the Alipay and WeChat rows; any other entry enables
                        // them.
                        if (str_money.equals("0")||str_money.equals("0.0")||str_money.equals("0.00")||str_money.endsWith(".")) {
                            alipay.setEnabled(false);
                            weixinpay.setEnabled(false);
                        }else {
                            alipay.setEnabled(true);
                            weixinpay.setEnabled(true);
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * One handler for every clickable row and button. Several pairs of ids select the same
     * channel, so the icon and its label both respond, and each channel case marks its own icon
     * checked and the other three unchecked.
     */
    @OnClick({R.id.card_dialog_ll,R.id.recharge_bt,R.id.recharge_weixinpay,R.id.common_backview,R.id.paymode_ali,R.id.jianhang_pay,R.id.jianhang_pay_on
            ,R.id.cover_click,R.id.money_fifty,R.id.money_100,R.id.money_200,R.id.money_500,R.id.digital_yuan,R.id.digital_yuan_on})//按钮监听
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks the amount before any request is made. "1000.5" is parsed as a double and
            // rejected for exceeding 1000, "1000" passes as an int, and an empty field makes
            // parseInt throw, which shows the "enter a correct amount" toast.
            case R.id.recharge_bt://充值
                try {
                if (str_money.contains(".")) {
                    double amount =Double.parseDouble(str_money);
                    if (amount >1000) {
                        toast("单笔充值不能超过1000元");
                        return;
                    }
                }else {
                    int amount =Integer.parseInt(str_money);
                    if (amount >1000) {
                        toast("单笔充值不能超过1000元");
                        return;
                    }
                }
                } catch (NumberFormatException e) {
                    toast("请输入正确的充值金额");
                    return;
                }

                // Sends the request with the current str_money and whichever PayType was selected
                // last.
                requestRecharge();
                break;
            // WeChat selection; like card_dialog_ll, it also sets paystate to 1 on the shared user
            // info.
            case R.id.recharge_weixinpay:
                PayType =2;
                jianhang_pay_image.setBackgroundResource(R.mipmap.uncheck);
                digital_yuan_image.setBackgroundResource(R.mipmap.uncheck);
                UserInfo.sharedUserInfo().paystate =1;
                recharge_img_wechat.setBackgroundResource(R.mipmap.check);
                recharge_img_ali.setBackgroundResource(R.mipmap.uncheck);
                break;
            // This id and paymode_ali both select Alipay, with the same icon changes.
            case R.id.cover_click:
                PayType =3;
                jianhang_pay_image.setBackgroundResource(R.mipmap.uncheck);
                digital_yuan_image.setBackgroundResource(R.mipmap.uncheck);
                recharge_img_wechat.setBackgroundResource(R.mipmap.uncheck);
                recharge_img_ali.setBackgroundResource(R.mipmap.check);
                break;
            case R.id.paymode_ali:
                PayType =3;
                jianhang_pay_image.setBackgroundResource(R.mipmap.uncheck);
                digital_yuan_image.setBackgroundResource(R.mipmap.uncheck);
                recharge_img_wechat.setBackgroundResource(R.mipmap.uncheck);
                recharge_img_ali.setBackgroundResource(R.mipmap.check);
                break;
            // Either CCB view selects channel 6.
            case R.id.jianhang_pay://建行支付
                PayType =6;
                digital_yuan_image.setBackgroundResource(R.mipmap.uncheck);
                recharge_img_wechat.setBackgroundResource(R.mipmap.uncheck);
                recharge_img_ali.setBackgroundResource(R.mipmap.uncheck);
                jianhang_pay_image.setBackgroundResource(R.mipmap.check);
                break;
            case R.id.jianhang_pay_on://建行支付
                PayType =6;
                digital_yuan_image.setBackgroundResource(R.mipmap.uncheck);
                recharge_img_wechat.setBackgroundResource(R.mipmap.uncheck);
                recharge_img_ali.setBackgroundResource(R.mipmap.uncheck);
                jianhang_pay_image.setBackgroundResource(R.mipmap.check);
                break;
            // Either digital yuan view selects channel 7, which is completed through a web page
            // instead of an SDK.
            case R.id.digital_yuan://数字人民币
                PayType =7;
                digital_yuan_image.setBackgroundResource(R.mipmap.check);
                recharge_img_wechat.setBackgroundResource(R.mipmap.uncheck);
                recharge_img_ali.setBackgroundResource(R.mipmap.uncheck);
                jianhang_pay_image.setBackgroundResource(R.mipmap.uncheck);
                break;
            case R.id.digital_yuan_on://数字人民币
                PayType =7;
                digital_yuan_image.setBackgroundResource(R.mipmap.check);
                recharge_img_wechat.setBackgroundResource(R.mipmap.uncheck);
                recharge_img_ali.setBackgroundResource(R.mipmap.uncheck);
                jianhang_pay_image.setBackgroundResource(R.mipmap.uncheck);
                break;
            // A second WeChat entry point, identical in effect to recharge_weixinpay apart from
            // the log line.
            case R.id.card_dialog_ll://微信
                Log.i("数据","点击成功");
                PayType =2;
                UserInfo.sharedUserInfo().paystate =1;
                digital_yuan_image.setBackgroundResource(R.mipmap.uncheck);
                jianhang_pay_image.setBackgroundResource(R.mipmap.uncheck);
                recharge_img_wechat.setBackgroundResource(R.mipmap.check);
                recharge_img_ali.setBackgroundResource(R.mipmap.uncheck);
                break;
            case  R.id.common_backview:
                finish();
                break;
            // Each preset writes its amount into the field, which fires the TextWatcher and so
            // updates str_money, and highlights its own button while clearing the other three.
            case R.id.money_fifty:
                money.setText("50");
                fifty.setBackgroundResource(R.drawable.charge_sel_shape);
                one_hundred.setBackgroundResource(R.drawable.charge_unsel_shape);
                two_hundred.setBackgroundResource(R.drawable.charge_unsel_shape);
                five_hundred.setBackgroundResource(R.drawable.charge_unsel_shape);
                break;
            case R.id.money_100:
                money.setText("100");
                fifty.setBackgroundResource(R.drawable.charge_unsel_shape);
                one_hundred.setBackgroundResource(R.drawable.charge_sel_shape);
                two_hundred.setBackgroundResource(R.drawable.charge_unsel_shape);
                five_hundred.setBackgroundResource(R.drawable.charge_unsel_shape);
                break;
            case R.id.money_200:
                money.setText("200");
                fifty.setBackgroundResource(R.drawable.charge_unsel_shape);
                one_hundred.setBackgroundResource(R.drawable.charge_unsel_shape);
                two_hundred.setBackgroundResource(R.drawable.charge_sel_shape);
                five_hundred.setBackgroundResource(R.drawable.charge_unsel_shape);
                break;
            case R.id.money_500:
                money.setText("500");
                fifty.setBackgroundResource(R.drawable.charge_unsel_shape);
                one_hundred.setBackgroundResource(R.drawable.charge_unsel_shape);
                two_hundred.setBackgroundResource(R.drawable.charge_unsel_shape);
                five_hundred.setBackgroundResource(R.drawable.charge_sel_shape);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a dialog that collects a new six-digit payment password twice and, when both entries
     * match, sends it with requestsetpaypwd.
     */
    private void showsetpwddialog() {
        setpaypwdDialog = new AlertDialog.Builder(context).create();
        // show() comes before setContentView because the dialog installs its own layout when first
        // shown; set the other way round, the custom layout would be overwritten.
        setpaypwdDialog.show();
        setpaypwdDialog.setCanceledOnTouchOutside(false);

        Window window = setpaypwdDialog.getWindow();
        window.setContentView(R.layout.dialog_setpaypwd);
        window.setWindowAnimations(R.style.PopupWindowTheme);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Places the dialog one sixth of the screen height below the top of the screen.
        lp.y = BotongparkApplacation.getHEIGHT()/6;
        window.setAttributes(lp);
        // Clearing these flags lets the soft keyboard open for the edit field inside the dialog.
        setpaypwdDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setpaypwdDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        ImageView del = (ImageView) window.findViewById(R.id.dialog_setpaypwd_del);
        final TextView content = (TextView) window.findViewById(R.id.dialog_setpaypwd_content);
        final GroupEditTextView pwd = (GroupEditTextView) window.findViewById(R.id.dialog_setpaypwd_group_editText);
        // Waits 100 ms so the dialog window is attached before focus is requested and the keyboard
        // is shown.
        pwd.getEditView().postDelayed(new Runnable () {
            @Override
            public void run() {
                pwd.getEditView().setFocusable(true);
                pwd.getEditView().setFocusableInTouchMode(true);
                pwd.getEditView().requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager)pwd.getEditView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(pwd.getEditView(), 0);
            }
        }, 100);

        // Digits only, shown masked as a password.
        pwd.setinputtype(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pwd.setheight(CommonUtility.dip2px(36));
        pwd.settextsize(20);

        // First complete entry goes into pwdStr1 and clears the boxes for the repeat; the second
        // goes into pwdStr2 and is compared with the first.
        pwd.setOnInputFinishListener(new GroupEditTextView.OnInputFinishListener() {
            @Override
            public void onInputFinish(String text) {
                // Inputs shorter or longer than six characters are ignored.
                if (text.length() ==6) {
                    if (pwdStr1.equals("")) {
                        pwdStr1 =text;
                        content.setText("请再次输入支付密码");
                        pwd.cleartextStr();
                    }else if (pwdStr2.equals("")) {
                        pwdStr2 =text;
                        // requestsetpaypwd reads pwdStr2 while it builds its JSON, so it must run
                        // before the strings are cleared; clearing first would send the hash of an
                        // empty string.
                        if (pwdStr1.equals(pwdStr2)) {
                            requestsetpaypwd();
                            setpaypwdDialog.dismiss();
                            setpaypwdDialog =null;
                            pwdStr1 ="";
                            pwdStr2 ="";
                        }else {
                            toast("两次输入的支付密码不同，请重新设置");
                            pwd.cleartextStr();
                            pwdStr1 ="";
                            pwdStr2 ="";
                            content.setText("请设置支付密码");
                        }
                    }
                }
            }
        });

        // Closing the dialog also discards any half-finished entry, so reopening starts from the
        // first step.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setpaypwdDialog !=null) {
                    setpaypwdDialog.dismiss();
                    setpaypwdDialog =null;
                }
                pwdStr1 ="";
                pwdStr2 ="";
            }
        });
    }

    /**
     * Shows a one-button reminder with the given text; when issuccess is true, confirming also
     * returns to MainnewActivity.
     */
    private void showremindDialog(String str, final Boolean issuccess) {
        // A call made while a reminder is already showing does nothing, including its text.
        if (remindDialog ==null) {
            remindDialog = new RemindDialog(context);
            // Any key closes the reminder and clears the field; returning false leaves the key to
            // its normal handling.
            remindDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    remindDialog.dismiss();
                    remindDialog =null;
                    return false;
                }
            });
            remindDialog.setCanceledOnTouchOutside(false);
            Window window = remindDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // Places the reminder one quarter of the screen height below the top.
            lp.y = BotongparkApplacation.getHEIGHT()/4;
            window.setAttributes(lp);
            remindDialog.show();

            // Looked up after show() so the dialog's content views exist.
            TextView content = (TextView) remindDialog.findViewById(R.id.dialog_remind_content);
            TextView sure = (TextView) remindDialog.findViewById(R.id.dialog_remind_sure);

            content.setText(str);

            sure.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (remindDialog !=null) {
                        remindDialog.dismiss();
                        remindDialog =null;
                    }
                    // Only the success reminder navigates; a failure reminder just closes.
                    if (issuccess) {
                        Intent intent =new Intent(context,MainnewActivity.class);
                        popToActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Posts the amount and channel to the recharge endpoint and, on success, starts the payment
     * flow for the selected channel with the order data the server returns.
     */
    private void requestRecharge() {// 充值接口
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            object.put("Amount", str_money);
            object.put("PayType", PayType);
            // trade_type is always "1" here; the city code comes from the shared Constants
            // selection.
            object.put("trade_type", "1");
            object.put("citycode", Constants.citycode_select);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object bean) {
                ResCharge resCharge =(ResCharge)bean;



                // Stored in the static HttpUrl.OrderId so GetPaymentOrder can query the same order
                // later; a response without order data leaves an empty id.
                try {
                    HttpUrl.OrderId = resCharge.Data.OrderId;
                }catch (Exception e){
                    HttpUrl.OrderId = "";
                }


                // Copies the server-signed WeChat fields one to one into a PayReq; the outcome is
                // not reported back to this method.
                if (PayType ==2) {//微信充值
                    PayReq req = new PayReq();
                    req.appId = resCharge.Data.WxResponse.appid;
                    req.partnerId = resCharge.Data.WxResponse.partnerid;
                    req.prepayId = resCharge.Data.WxResponse.prepayid;
                    req.packageValue = resCharge.Data.WxResponse.Package;
                    req.nonceStr = resCharge.Data.WxResponse.noncestr;
                    req.timeStamp = resCharge.Data.WxResponse.timestamp;
                    req.sign = resCharge.Data.WxResponse.sign;

                    api.sendReq(req);

                }else if (PayType ==3) {//支付宝充值
                    orderInfo = resCharge.Data.AliResponse.Content;
                    Logutil.i("TAG", orderInfo);
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(RechargeMoneyActivity.this);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Logutil.i("msp", result.toString());
                            Logutil.i("info", orderInfo);
                            // Tagged with SDK_PAY_FLAG so handleMessage knows the map in obj is an
                            // Alipay result.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    // 在子线程中调用支付接口
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }else if(PayType ==6){//建行支付
                    Log.i("商户串",""+resCharge.Data.CcbResponse.params);

                    CcbPayPlatform.Builder builder = new CcbPayPlatform.Builder();
                    CcbPayPlatform ccbPayPlatform =builder.setActivity(RechargeMoneyActivity.this)
                            .setListener(listener)
                            .setParams(resCharge.Data.CcbResponse.params)
                            .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY)
                            .build();
                    ccbPayPlatform.pay();
                }else if(PayType ==7){//数字人民币
                    Log.i("数字人民币链接",""+resCharge.Data.CcbResponse.params);
                    Intent intent =new Intent(RechargeMoneyActivity.this,WebViewActivity.class);
                    intent.putExtra("title","数字人民币");
                    intent.putExtra("channel","我的钱包");
                    intent.putExtra("url",""+resCharge.Data.CcbResponse.params);
                    startActivity(intent);
                    // Set after the web page is started, so the next onResume, when the user comes
                    // back, triggers GetPaymentOrder.
                    digitalYuanchufWhetherToTrigger=1;
                }
            }

            @Override
            public void onFailure(String status) {
                toast(status);
            }
        },"https://app.service.example:5011/api/Accounts/Recharge", new ResCharge(), object, context);
    }
    /**
     * 支付宝支付需要用到
     * */
    Handler handler = new Handler() {
        // Created while the activity is constructed on the main thread, so this runs on the UI
        // thread, where the toasts and navigation below are allowed.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                {
                    // Wraps the Alipay result map so its status can be read; the result text
                    // itself is not used further.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        toast("支付成功");
                        Intent intent =new Intent(context,MainnewActivity.class);
                        dismissToActivity(intent);
                    } else {
                        // “6001”代表用户取消支付
                        if (TextUtils.equals(resultStatus, "6001")) {
                            toast("取消支付");
                        }else {
                            // 其他值判断为支付失败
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
     * Receives the CCB SDK result. Success is reported only when the map holds the key "SUCCESS"
     * with the value "Y"; every entry is logged.
     */
    CcbPayResultListener listener = new CcbPayResultListener(){
        @Override
        public void onSuccess(Map<String, String> respMap) {
            Log.d(TAG, "接口请求成功 --" + respMap);
            Iterator<Map.Entry<String, String>> iterator = respMap.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<String, String> next = iterator.next();
                Log.d(TAG, "key --" + next.getKey() + "  value --" + next.getValue());
                if(next.getKey().equals("SUCCESS")&&next.getValue().equals("Y")){
                    toast("支付成功");

                    Intent intent =new Intent(context,MainnewActivity.class);
                    dismissToActivity(intent);
                }
            }
        }
        // Failures are only logged; the user sees no message here.
        @Override
        public void onFailed(String respMsg) {
            Log.d(TAG, "接口请求失败 --" + respMsg);
        }
    };



    /**
     * 设置支付密码
     */
    private void requestsetpaypwd() {
        // Sends the MD5 hash of the new payment password and, on success, marks the password as
        // set.
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            // When this is called, pwdStr2 equals pwdStr1, so either entry gives the same hash.
            object.put("PayPsw", CommonUtility.md5(pwdStr2));
            object.put("citycode", Constants.citycode_select);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object bean) {
                toast("设置成功！");
                // State 2 is written both to the shared user info and to preferences, so it lasts
                // past this screen.
                UserInfo.sharedUserInfo().PayPswState =2;
                PrefUtils.putInt("PayPswState",UserInfo.sharedUserInfo().PayPswState);
            }

            @Override
            public void onFailure(String status) {
                toast(status);
            }
        }, "https://app.service.example:5011/api/Users/SetPayPassword", new ResBase<>(), object, null);
    }

    /**
     * Promotions split by channel; a RechargeType 1 entry is copied into all four lists.
     */
    List<GetRechargePolicyBean.DataBean> WXlist = new ArrayList<>();
    List<GetRechargePolicyBean.DataBean> Alipaylist = new ArrayList<>();
    List<GetRechargePolicyBean.DataBean> JHlist = new ArrayList<>();
    List<GetRechargePolicyBean.DataBean> DigitalYuanlist = new ArrayList<>();
    /**
     * One grid per channel, each filled by GetRechargePolicy when its list is not empty.
     */
    @BindView(R.id.grid)GridView grid;
    @BindView(R.id.alipay_grid)GridView alipay_grid;
    @BindView(R.id.jianhang_pay_grid)GridView jianhang_pay_grid;
    @BindView(R.id.digital_yuan_grid)GridView digital_yuan_grid;
    /**
     * adapterr is reused for both the Alipay and the digital yuan grid, so after a load with both
     * lists filled it refers to the digital yuan adapter.
     */
    GridViewAdapter adapter;
    GridViewAdapterer adapterr;
    GridViewAdapter jhadapter;

    /**
     * Loads the recharge promotions and shows each channel's share of them in its own single-row
     * grid.
     */
    private void GetRechargePolicy() {// 获取充值优惠信息
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            object.put("citycode", Constants.citycode_select);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object bean) {
                GetRechargePolicyBean getRechargePolicyBean = (GetRechargePolicyBean) bean;
                // A null or empty Data list leaves the lists and grids as they were.
                if (getRechargePolicyBean.Data != null && getRechargePolicyBean.Data.size() > 0) {


                    // Cleared first so a second response does not add duplicates.
                    WXlist.clear();
                    Alipaylist.clear();
                    JHlist.clear();
                    DigitalYuanlist.clear();

                    for(int i=0;i<getRechargePolicyBean.Data.size();i++){
                        // Types 1, 2, 3, 6 and 7 are routed as shown; an entry with any other
                        // RechargeType goes into no list.
                        if(getRechargePolicyBean.Data.get(i).RechargeType==1){
                            WXlist.add(getRechargePolicyBean.Data.get(i));
                            Alipaylist.add(getRechargePolicyBean.Data.get(i));
                            JHlist.add(getRechargePolicyBean.Data.get(i));
                            DigitalYuanlist.add(getRechargePolicyBean.Data.get(i));
                        }

                        if(getRechargePolicyBean.Data.get(i).RechargeType==2){
                            WXlist.add(getRechargePolicyBean.Data.get(i));
                        }
                        if(getRechargePolicyBean.Data.get(i).RechargeType==3){
                            Alipaylist.add(getRechargePolicyBean.Data.get(i));
                        }
                        if(getRechargePolicyBean.Data.get(i).RechargeType==6){
                            JHlist.add(getRechargePolicyBean.Data.get(i));
                        }
                        if(getRechargePolicyBean.Data.get(i).RechargeType==7){
                            DigitalYuanlist.add(getRechargePolicyBean.Data.get(i));
                        }

                    }

                    // Gives each policy a fixed-width column in one row. The sizing code is
                    // repeated for each of the four grids.
                    if(JHlist.size()>0){
                        int size = JHlist.size();
                        int columnWidth = 80;
                        int gridviewWidth;
                        int itemWidth=0;

                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        float density = metrics.density;

                        // Converts 80 dp to pixels: at density 2.0 each column is 160 px.
                        itemWidth = (int) (columnWidth * density);
                        // Allows 3 dp per item for spacing: three items at density 2.0 give 3 × 83
                        // × 2 = 498 px.
                        gridviewWidth = (int) (size * (columnWidth + 3) * density);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.FILL_PARENT);

                        jianhang_pay_grid.setColumnWidth(itemWidth);
                        jianhang_pay_grid.setHorizontalSpacing(1);
                        jianhang_pay_grid.setStretchMode(GridView.NO_STRETCH);
                        // As many columns as items, so every policy sits in one row.
                        jianhang_pay_grid.setNumColumns(size);

                        jhadapter = new GridViewAdapter(getApplicationContext(),JHlist);
                        jianhang_pay_grid.setAdapter(jhadapter);
                    }


                    // WeChat grid, filled from WXlist with GridViewAdapter.
                    if(WXlist.size()>0){
                        int size = WXlist.size();
                        int columnWidth = 80;
                        int gridviewWidth;
                        int itemWidth=0;

                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        float density = metrics.density;

                        itemWidth = (int) (columnWidth * density);
                        gridviewWidth = (int) (size * (columnWidth + 3) * density);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.FILL_PARENT);

                        grid.setColumnWidth(itemWidth);
                        grid.setHorizontalSpacing(1);
                        grid.setStretchMode(GridView.NO_STRETCH);
                        grid.setNumColumns(size);

                        adapter = new GridViewAdapter(getApplicationContext(),WXlist);
                        grid.setAdapter(adapter);
                    }


                    // Alipay grid, filled with GridViewAdapterer.
                    if(Alipaylist.size()>0){
                        int size = Alipaylist.size();
                        int columnWidth = 80;
                        int gridviewWidth;
                        int itemWidth=0;

                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        float density = metrics.density;

                        itemWidth = (int) (columnWidth * density);
                        gridviewWidth = (int) (size * (columnWidth + 3) * density);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.FILL_PARENT);

                        alipay_grid.setColumnWidth(itemWidth);
                        alipay_grid.setHorizontalSpacing(1);
                        alipay_grid.setStretchMode(GridView.NO_STRETCH);
                        alipay_grid.setNumColumns(size);

                        adapterr = new GridViewAdapterer(getApplicationContext(),Alipaylist);
                        alipay_grid.setAdapter(adapterr);
                    }

                    // Digital yuan grid; this assignment replaces the Alipay adapter held in
                    // adapterr.
                    if(DigitalYuanlist.size()>0){
                        int size = DigitalYuanlist.size();
                        int columnWidth = 80;
                        int gridviewWidth;
                        int itemWidth=0;

                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        float density = metrics.density;

                        itemWidth = (int) (columnWidth * density);
                        gridviewWidth = (int) (size * (columnWidth + 3) * density);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.FILL_PARENT);

                        digital_yuan_grid.setColumnWidth(itemWidth);
                        digital_yuan_grid.setHorizontalSpacing(1);
                        digital_yuan_grid.setStretchMode(GridView.NO_STRETCH);
                        digital_yuan_grid.setNumColumns(size);

                        adapterr = new GridViewAdapterer(getApplicationContext(),DigitalYuanlist);
                        digital_yuan_grid.setAdapter(adapterr);
                    }
                }
            }

            @Override
            public void onFailure(String status) {
                toast(status);
            }
        }, "https://app.service.example:5011/api/Accounts/GetRechargePolicy", new GetRechargePolicyBean(), object, null);
    }

    /**
     * Shows one policy per cell as a short label built from its fields; it reads the list passed
     * in and does not copy it.
     */
    public   class  GridViewAdapter extends  BaseAdapter{

        Context  context ;
        List<GetRechargePolicyBean.DataBean> list ;
        public  GridViewAdapter(Context context,List<GetRechargePolicyBean.DataBean> list){
            this.list= list;
            this.context=  context;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public  View getView(final int position , View convertView, ViewGroup parent) {
            // position comes from the grid and stays below getCount, which is the list size.
            final GetRechargePolicyBean.DataBean bean = list.get(position);

            ViewHolder holder ;
            // Reuses the recycled cell and its ViewHolder when the grid offers one, inflating a
            // new cell only the first time.
            if(convertView==null){
                convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_layout,null);
                holder = new ViewHolder();
                holder.policyName =(TextView) convertView.findViewById(R.id.policyName);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            // With a positive minimum, RelationType 1 shows a reduction label, 2 shows the policy
            // name and 3 shows a discount label; for any other RelationType the label is not set
            // here. Without a minimum the policy name is shown.
            if(bean.RechargeMinPrice>0){
                if(bean.RelationType==1){
                    holder.policyName.setText("满"+bean.RechargeMinPrice+"减"+bean.RechargeGive);
                }
                if (bean.RelationType==2){
                    holder.policyName.setText(bean.PolicyName);
                }
                if (bean.RelationType==3){
                    // The discount factor is multiplied by 10 for display: a RechargeGive of 0.5
                    // is written as 5.0 before "折".
                    holder.policyName.setText("满"+bean.RechargeMinPrice+"打"+bean.RechargeGive*10.0+"折");
                }
            }else{
                holder.policyName.setText(bean.PolicyName);
            }

            return convertView;
        }

        public  class ViewHolder{
            TextView policyName ;
        }
    }
    /**
     * Same list binding and label rules as GridViewAdapter; it is used for the Alipay and digital
     * yuan grids.
     */
    public   class  GridViewAdapterer extends  BaseAdapter{

        Context  context ;
        List<GetRechargePolicyBean.DataBean> list ;
        public  GridViewAdapterer(Context context,List<GetRechargePolicyBean.DataBean> list){
            this.list= list;
            this.context=  context;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public  View getView(final int position , View convertView, ViewGroup parent) {
            final GetRechargePolicyBean.DataBean bean = list.get(position);

            ViewHolder holder ;
            if(convertView==null){
                convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_layout,null);
                holder = new ViewHolder();
                holder.policyName =(TextView) convertView.findViewById(R.id.policyName);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Identical to the label rules in GridViewAdapter.getView.
            if(bean.RechargeMinPrice>0){
                if(bean.RelationType==1){
                    holder.policyName.setText("满"+bean.RechargeMinPrice+"减"+bean.RechargeGive);
                }
                if (bean.RelationType==2){
                    holder.policyName.setText(bean.PolicyName);
                }
                if (bean.RelationType==3){
                    holder.policyName.setText("满"+bean.RechargeMinPrice+"打"+bean.RechargeGive*10.0+"折");
                }
            }else{
                holder.policyName.setText(bean.PolicyName);
            }

            return convertView;
        }

        public  class ViewHolder{
            TextView policyName ;
        }
    }

    /**
     * Returning from the digital yuan web page lands here; the flag makes sure the order is
     * queried once per launch and not on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(digitalYuanchufWhetherToTrigger==1){
            digitalYuanchufWhetherToTrigger=0;
            GetPaymentOrder();
        }

    }
    /**
     * Asks the server for the status of the order saved by requestRecharge; a paid order returns
     * the user to MainnewActivity.
     */
    private void GetPaymentOrder() {//查询支付订单
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            // Uses the id that requestRecharge stored; if that response had no order data, this is
            // an empty string.
            object.put("PaymentOrderNo", HttpUrl.OrderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {

            @Override
            public void onSuccess(Object bean) {
                GetPaymentOrderBean resBase =(GetPaymentOrderBean)bean;
                // Requires a zero return code and order data before reading the status.
                if(resBase.RetCode==0&&resBase.Data!=null){
                    // Only status "1" counts as paid; any other status leaves the user on this
                    // screen without a message.
                    if(resBase.Data.PayStatus.equals("1")){
                        toast("支付成功");
                        Intent intent =new Intent(context,MainnewActivity.class);
                        popToActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(String status) {
                toast(status);
            }
        }, "https://app.service.example:5011/api/Transaction/GetPaymentOrder", new GetPaymentOrderBean(), object, context);
    }
}
