/*
 * Lets a user reset either the login password or the payment password after confirming a phone
 * number with an SMS code. The integer extra "type" picks the mode: 1 sets up a free-text
 * login-password form, and any other value sets up a six-digit payment-password form.
 * get_vaild_code asks the server for a code and, on success, starts a one-second Timer whose ticks
 * go through handler to count down the resend button on the UI thread. found_code checks the form,
 * then calls requestresetpwd or requestresetpaypwd, which post an MD5 of the password and return
 * to the login or main screen. onDestroy stops the timer and drops pending messages.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ResBase;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.PwdUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends BaseActivity {
    private Context context;
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.forget_backview)
    View backview;
    @BindView(R.id.forget_backlogin_view)
    View backlogin_view;
    @BindView(R.id.tv_getcodetype)
    TextView codetype;
    @BindView(R.id.forget_et_phonenum)
    EditText phonenum;
    @BindView(R.id.forget_et_code)
    EditText verifycode;
    @BindView(R.id.forget_et_pwd)
    EditText code;
    @BindView(R.id.forget_et_pwdnew)
    EditText codenew;
    @BindView(R.id.bt_sendvida)
    Button getverfycode;
    @BindView(R.id.forget_bt)
    Button sure;
    @BindView(R.id.tv_backlogin)
    TextView tv_backlogin;
    /**
     * Trimmed form values, read again from the edit texts on each button action and then used by
     * the request builders.
     */
    private String str_num, str_code, str_codenew, str_vaild_code;
    /**
     * Taken from the intent extra "type", which defaults to 0; 1 means login password, and other
     * values get the payment layout, but only 1 or 2 ever leads to a reset request.
     */
    private int type;
    /**
     * Message codes for handler: TIMETASK carries the seconds left in arg1, and TIMEOVER ends the
     * countdown.
     */
    public final int TIMETASK = 0x00;
    public final int TIMEOVER = 0x01;
    /**
     * Seconds left in the countdown; the Timer thread lowers it, and it is reset to 60 before each
     * new countdown starts.
     */
    private int time = 60;
    /**
     * Created only after a code request succeeds, so it stays null until then, which is why
     * onDestroy checks it.
     */
    private Timer timer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.activity_forgetpwd);
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        // Read before initViews, because initViews configures the fields and visibility from type.
        type = getIntent().getIntExtra("type", 0);
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Dropping queued messages after cancelling the timer keeps countdown ticks that were
        // already posted from touching the views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initViews() {
        // Login mode: both password fields take masked text up to 20 characters, the top back view
        // is hidden, and the back-to-login link stays visible.
        if (type == 1) {
            codetype.setText("忘记密码！");
            backview.setVisibility(View.GONE);
            code.setInputType(InputType.TYPE_CLASS_TEXT);
            code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            code.setTransformationMethod(PasswordTransformationMethod.getInstance());
            codenew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            codenew.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            codenew.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            // Payment mode: both fields accept masked numbers capped at 6 digits, the top back
            // view is shown, and the back-to-login link is hidden.
            codetype.setText("找回支付密码!");
            code.setInputType(InputType.TYPE_CLASS_NUMBER);
            code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            code.setTransformationMethod(PasswordTransformationMethod.getInstance());
            codenew.setInputType(InputType.TYPE_CLASS_NUMBER);
            codenew.setTransformationMethod(PasswordTransformationMethod.getInstance());
            codenew.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            backview.setVisibility(View.VISIBLE);
            backlogin_view.setVisibility(View.GONE);
        }
        ButtonUtility.setButtonFocusChanged(sure);
        ButtonUtility.setButtonFocusChanged(getverfycode);
        tv_backlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch still reaches the click listener; the touch only
                // adjusts the back icon's alpha for the action.
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });
    }

    @OnClick({R.id.bt_sendvida, R.id.forget_bt})
    public void onClick(View v) {
        // The send-code button and the confirm button share this method, and the view id decides
        // which action runs.
        switch (v.getId()) {
            case R.id.bt_sendvida:
                get_vaild_code();
                break;
            case R.id.forget_bt:
                found_code();
                break;
        }
    }

    // Updates the resend button during the verification code countdown
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The handler took the Looper of the thread that built the activity, so these view
            // updates run there even though the Timer thread sends the messages.
            switch (msg.what) {
                case TIMETASK:
                    // arg1 is the value of time when the tick was sent, so the label reads 60
                    // first, then 59, and so on.
                    getverfycode.setText("重新发送(" + Integer.toString(msg.arg1) + ")");
                    getverfycode.setBackgroundColor(getResources().getColor(R.color.message));
                    break;
                case TIMEOVER:
                    getverfycode.setEnabled(true);
                    getverfycode.setText("重新获取");
                    getverfycode.setBackgroundResource(R.drawable.login_btn_shape);
                    // Once time reaches 0, each later tick sends TIMEOVER again, because time is
                    // no longer lowered; cancelling here stops the repeats.
                    timer.cancel();
                    break;
            }
        }
    };

    private void get_vaild_code() {
        str_num = phonenum.getText().toString().trim();

        // Only the length is checked: exactly 11 characters after trimming.
        if (str_num.length() != 11) {
            toast("请输入正确的手机号!");
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put("MobilePhone", str_num);
            // msgtype tells the server whether the code is for the login or the payment password
            // reset.
            if (type == 1)
                object.put("msgtype", "Find_LoginPWD");
            else object.put("msgtype", "Find_PayPWD");
            object.put("citycode", Constants.citycode_select);
        } catch (JSONException e) {
            // If a put fails, the stack trace is printed and the request is still sent with
            // whatever fields were added.
            e.printStackTrace();
        }

        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object result) {
                time = 60;
                timer = new Timer();
                // Delay 0, period 1000 ms: tick 1 sends 60 and time becomes 59, tick 60 sends 1
                // and time becomes 0, and tick 61 sends TIMEOVER, so the button re-enables about
                // 60 seconds after success.
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        if (time > 0) {
                            handler.sendMessage(handler.obtainMessage(TIMETASK, time, 0));
                            time--;
                        } else {
                            if (time == 0)
                                handler.sendEmptyMessage(TIMEOVER);
                        }
                    }
                }, 0, 1 * 1000);

                toast("验证码已发送，请注意查收");
            }

            @Override
            public void onFailure(String msg) {
                getverfycode.setEnabled(true);
                toast(msg);
            }
        }, "https://api.city-parking.example:5011/api/Users/Smscode", new ResBase(), object, context);
        // Disabled after post is called; only onFailure or TIMEOVER enable it again, so it stays
        // disabled for the whole countdown after a success.
        getverfycode.setEnabled(false);
    }

    private void found_code() {
        str_num = phonenum.getText().toString().trim();
        str_code = code.getText().toString().trim();
        str_codenew = codenew.getText().toString().trim();
        str_vaild_code = verifycode.getText().toString().trim();

        // Checks run in order, and the first one that fails shows its toast and stops without any
        // request.
        if (str_num.length() != 11) {
            toast("请输入正确的手机号!");
            return;
        }
        if (TextUtils.isEmpty(str_vaild_code)) {
            toast("请输入验证码!");
            return;
        }

        // Login mode relies on PwdUtils.isLetterDigit; payment mode needs exactly six digits, so
        // "12345" or "12345a" fails and "123456" passes.
        if (type == 1 ? !PwdUtils.isLetterDigit(str_code) : !str_code.matches("\\d{6}")) {
            toast(type == 1 ? "请输入密码为8到16位必须同时包含数字和字母" : "请输入6位数字支付密码");
            return;
        }

        // The two trimmed entries must match exactly; this check comes after the format check, so
        // only the first entry's format is tested.
        if (!str_code.equals(str_codenew)) {
            toast("两次输入密码不一致");
            return;
        }
        // After validation, a type other than 1 or 2 sends no request.
        if (type == 1)
            requestresetpwd();
        else if (type == 2)
            requestresetpaypwd();

    }

    private void requestresetpwd() {
        JSONObject object = new JSONObject();
        try {
            // The stored access token is sent along with the phone number, the SMS code and the
            // city code.
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            object.put("MobilePhone", str_num);
            // The password goes out as CommonUtility.md5 of the trimmed text rather than the text
            // itself.
            object.put("Password", CommonUtility.md5(str_code));
            object.put("AuthCode", str_vaild_code);
            object.put("citycode", Constants.citycode_select);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object result) {
                toast("找回密码成功");
                // Clears the stored user info before going to LoginActivity through popToActivity,
                // so the user must sign in with the new password.
                UserInfo.clearAll();
                Intent intent = new Intent(context, LoginActivity.class);
                popToActivity(intent);
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        }, "https://api.city-parking.example:5011/api/Users/PasswordReset", new ResBase(), object, context);

    }

    private void requestresetpaypwd() {
        JSONObject object = new JSONObject();
        try {
            object.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            object.put("MobilePhone", str_num);
            object.put("PayPsw", CommonUtility.md5(str_code));
            object.put("AuthCode", str_vaild_code);
            object.put("citycode", Constants.citycode_select);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object result) {
                toast("找回支付密码成功");
                // Payment mode keeps the stored user info and returns to MainnewActivity.
                Intent intent = new Intent(context,MainnewActivity.class);
                popToActivity(intent);
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        }, "https://api.city-parking.example:5011/api/Users/PayPasswordReset", new ResBase(), object, context);

    }
}
