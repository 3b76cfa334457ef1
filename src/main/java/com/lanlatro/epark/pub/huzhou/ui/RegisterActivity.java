/*
 * Registers a new account with a phone number, an SMS code and a password, then signs the user in.
 * onClick routes five views: back to login, the code request, sign-up and the two agreement pages.
 * Requesting a code disables the resend button at once. After a successful send, a Timer ticks
 * every second on its own thread and posts to handler, which updates the button on the main thread
 * and, at zero, re-enables it and cancels the timer. signUp checks its inputs in order, sends the
 * password as an MD5 hash and, on success, saves the account and goes to the main screen.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ResBase;
import com.lanlatro.epark.pub.huzhou.bean.ResRegister;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.HttpUrl;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;
import com.lanlatro.epark.pub.huzhou.util.PwdUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面：手机号+短信验证码+密码，同意协议后注册，成功即登录
 */
public class RegisterActivity extends BaseActivity {
    private Context context;
    @BindView(R.id.et_phonenum)
    EditText phonenum;
    @BindView(R.id.register_valinum)
    EditText verifycode;
    @BindView(R.id.register_pwd)
    EditText code;
    @BindView(R.id.tv_tologin)
    TextView tologin;
    @BindView(R.id.bt_sendvida)
    Button getverfycode;
    @BindView(R.id.rigister_bt)
    Button register;
    @BindView(R.id.register_box)
    CheckBox register_box;
    @BindView(R.id.register_user)
    TextView register_user;
    @BindView(R.id.register_yinsi)
    TextView register_yinsi;
    private String str_num, str_code, str_vaild_code;
    /**
     * Message codes for handler. A TIMETASK message carries the seconds left in arg1.
     */
    public final int TIMETASK = 0x00;
    public final int TIMEOVER = 0x01;
    /**
     * Seconds left in the countdown. It is reset to 60 on each successful send and decremented by
     * the timer thread.
     */
    private int time = 60;
    /**
     * Stays null until a code has been sent successfully, hence the null check in onDestroy.
     */
    private Timer timer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        ButtonUtility.setButtonFocusChanged(register);
        ButtonUtility.setButtonFocusChanged(getverfycode);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Stops the ticking thread so it does not post to the handler after the screen is
            // gone.
            timer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_tologin, R.id.bt_sendvida, R.id.rigister_bt, R.id.register_user, R.id.register_yinsi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tologin:
                finish();
                break;
            case R.id.bt_sendvida:
                get_vaild_code();
                break;
            case R.id.rigister_bt:
                signUp();
                break;
            case R.id.register_user:
                openH5("用户协议", HttpUrl.UserAgreement_Url);
                break;
            case R.id.register_yinsi:
                openH5("隐私协议", HttpUrl.UserYinsi_Url);
                break;
        }
    }

    private void openH5(String title, String url) {
        Intent i = new Intent(context, LoadH5Activity.class);
        i.putExtra("title", title);
        i.putExtra("url", url);
        pushActivity(i);
    }

    // Updates the resend button during the verification code countdown
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // TIMETASK shows the remaining seconds and TIMEOVER ends the countdown. Both run on
            // the main thread, because this handler was created there.
            switch (msg.what) {
                case TIMETASK:
                    getverfycode.setText("重新发送(" + Integer.toString(msg.arg1) + ")");
                    getverfycode.setBackgroundColor(getResources().getColor(R.color.message));
                    break;
                case TIMEOVER:
                    getverfycode.setEnabled(true);
                    getverfycode.setText("重新获取");
                    getverfycode.setBackgroundResource(R.drawable.login_btn_shape);
                    // Cancelling here stops the task, which would otherwise keep sending TIMEOVER
                    // every second once time reaches 0.
                    timer.cancel();
                    break;
            }
        }
    };

    private void get_vaild_code() {
        str_num = phonenum.getText().toString().trim();
        // Only the length is checked: 11 characters after trimming, not whether they are digits.
        if (str_num.length() != 11) {
            toast("请输入正确的手机号!");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("MobilePhone", str_num);
            object.put("msgtype", "Register");
            object.put("citycode", Constants.citycode_select);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object result) {
                // Each tick sends the current value and then decrements it. With delay 0 and a
                // period of 1000 ms, the button shows 60 down to 1 over the first 59 seconds, and
                // the tick at 60 seconds sees 0 and sends TIMEOVER.
                time = 60;
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (time > 0) {
                            handler.sendMessage(handler.obtainMessage(TIMETASK, time, 0));
                            time--;
                        } else if (time == 0) {
                            handler.sendEmptyMessage(TIMEOVER);
                        }
                    }
                }, 0, 1000);
                toast("验证码已发送，请注意查收");
            }

            @Override
            public void onFailure(String msg) {
                // A failed send re-enables the button at once, with no countdown.
                getverfycode.setEnabled(true);
                toast(msg);
            }
        }, HttpUrl.Sms_Url, new ResBase(), object, context);
        // Disabled right after the request is made, so the user cannot request again while it is
        // pending or during the countdown.
        getverfycode.setEnabled(false);
    }

    private void signUp() {
        str_num = phonenum.getText().toString().trim();
        str_vaild_code = verifycode.getText().toString().trim();
        str_code = code.getText().toString().trim();
        // The checks run in this order and stop at the first failure, so the user sees one message
        // at a time; the agreement box is checked last.
        if (str_num.length() != 11) {
            toast("请输入正确的手机号!");
            return;
        }
        if (TextUtils.isEmpty(str_vaild_code)) {
            toast("请输入验证码!");
            return;
        }
        // The password rule lives in PwdUtils.isLetterDigit. The toast text describes that rule
        // and must be changed along with it.
        if (!PwdUtils.isLetterDigit(str_code)) {
            toast("请输入密码为8到16位必须同时包含数字和字母");
            return;
        }
        if (!register_box.isChecked()) {
            toast("请阅读并同意用户协议和隐私协议");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("MobilePhone", str_num);
            // Only the MD5 hash of the password is sent, not the typed text.
            object.put("Password", CommonUtility.md5(str_code));
            object.put("AuthCode", str_vaild_code);
            object.put("citycode", Constants.citycode_select);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object o) {
                // A new account has no pay password and no photo yet.
                UserInfo.buildLoginInfo(str_num, ((ResRegister) o).Data.AccessToken, 0, null).saveAccountInfo();
                toast("注册成功");
                LoginActivity.goMain(RegisterActivity.this);
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        }, HttpUrl.Register_Url, new ResRegister(), object, context);
    }
}
