/*
 * Runs the account-cancellation screen. It shows the logged-in user's phone number masked and
 * read-only, requests an SMS code for that number, and sends the entered code with the session
 * token to delete the account. After a code request succeeds, a Timer thread counts down once per
 * second and posts each value to the main-thread handler. The handler relabels the send button
 * and, at zero, re-enables it and cancels the timer. A successful deletion clears the stored user
 * info and opens the login screen, and onDestroy stops the timer and drops pending handler
 * messages.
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
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.bean.ZhuXiaoBean;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CloseAnAccountActivity extends BaseActivity {
    /**
     * Message codes for handler: TIMETASK carries the seconds left in arg1, and TIMEOVER ends the
     * countdown.
     */
    public final int TIMETASK = 0;
    public final int TIMEOVER = 1;
    private String str_num;
    private String str_vaild_code;
    private String str_code;
    private String str_invitecode;


    @BindView(R.id.et_phonenum)
     EditText phonenum;
    @BindView(R.id.register_valinum)
     EditText verifycode;
    @BindView(R.id.register_pwd)
     EditText  code;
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
    private Context context;

    /**
     * Seconds left in the countdown. It is reset to 60 on each successful code request and then
     * decremented by the timer thread, not the main thread.
     */
    private int time = 60;
    /**
     * Null until the first successful code request; each later success replaces it with a new
     * Timer.
     */
    private Timer timer = null;



    /**
     * Created while the activity is constructed, so it handles messages on the main thread. The
     * timer thread only posts messages here because views may only be changed on the main thread.
     */
    public android.os.Handler handler = new android.os.Handler() {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Shows the seconds left, carried in the message; the first tick
            // shows 60.
            case TIMETASK:
                getverfycode.setText("重新发送(" + Integer.toString(msg.arg1) + ")");
                getverfycode.setBackgroundColor(getResources().getColor(R.color.message));
                break;
            case TIMEOVER:
                getverfycode.setEnabled(true);
                getverfycode.setText("重新获取");
                getverfycode.setBackgroundResource(R.drawable.login_btn_shape);
                // Stops the timer thread so no further TIMEOVER messages are posted; a later code
                // request creates a fresh Timer.
                timer.cancel();
                break;
            default:
                break;
        }
    }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_an_account);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        initViews();
        // mobilenumber is dereferenced without a null check, so this screen expects a logged-in
        // user.
        String oldnum = UserInfo.sharedUserInfo().mobilenumber;
        // Masks the middle four digits of an 11-digit run, so 12345678901 becomes 123****8901. A
        // number without 11 consecutive digits is shown unchanged.
        String newnum = oldnum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        phonenum.setText(newnum);
        // Display only; signUp reads this masked text back, but its request sends only the token
        // and the code.
        phonenum.setFocusable(false);
        phonenum.setEnabled(false);

    }
    /**
     * 初始化视图控件
     */
    private void initViews() {
        ButtonUtility.setButtonFocusChanged(register);
        ButtonUtility.setButtonFocusChanged(getverfycode);
    }

    /**
     * One handler for all five clickable views; the generated binding forwards each click here and
     * the view id picks the action.
     */
    @OnClick({R.id.bt_sendvida,R.id.register_user,R.id.register_yinsi,R.id.rigister_bt,R.id.tv_tologin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sendvida:
                get_vaild_code();
                break;
            case R.id.register_user:
                Intent i = new Intent(this, LoadH5Activity.class);
                i.putExtra("title", "用户协议");
                i.putExtra("url", "http://wx.portal.example/index/info/agreement.html");
                startActivity(i);
                break;
            case R.id.register_yinsi:
                Intent i2 = new Intent(this, LoadH5Activity.class);
                i2.putExtra("title", "隐私协议");
                i2.putExtra("url", "https://wx.portal.example/privateandroid.html");
                startActivity(i2);
                break;
            case R.id.rigister_bt:
                signUp();
                break;
            case R.id.tv_tologin:
                finish();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void get_vaild_code() {
        // Checks the stored account number rather than the masked field, and rejects it unless it
        // is exactly 11 characters.
        str_num = UserInfo.sharedUserInfo().mobilenumber;
        if (str_num.length() != 11) {
            toast("请输入正确的手机号!");
            return;
        }

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("MobilePhone", str_num);
            jsonObj.put("msgtype", "Logoff_CheckCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object bean) {
                time = 60;
                timer = new Timer();
                // 定时器定时任务
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // 倒计时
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
            public void onFailure(String message) {
                getverfycode.setEnabled(true);
                toast(message);
            }
        }, "https://app.portal.example:5011/api/Users/Smscode"
                , new ResBase(), jsonObj, context);
        // Disabled once post returns, the button stays off until onFailure or the TIMEOVER message
        // re-enables it, which blocks repeated requests during the countdown.
        getverfycode.setEnabled(false);
    }

    /**
     * 注销
     */
    private void signUp() {
        str_num = phonenum.getText().toString().trim();
        str_vaild_code = verifycode.getText().toString().trim();
        // Only emptiness is checked; a code of any length is sent as typed, after trimming.
        if (TextUtils.isEmpty(str_vaild_code)) {
            toast("请输入验证码!");
            return;
        }
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObj.put("AuthCode", str_vaild_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object bean) {
                ZhuXiaoBean zhuXiaoBean = (ZhuXiaoBean) bean;
                // A RetCode of -1 keeps the user on this screen with the returned message; any
                // other value is treated as success.
                if(zhuXiaoBean.RetCode==-1){
                    toast(""+zhuXiaoBean.Message);
                }else{
                    toast("注销进行中");
                    Intent i = new Intent(context, LoginActivity.class);
                    // The number is read before clearAll, so the extra still carries it after the
                    // stored user info is wiped.
                    i.putExtra("mobilenumber", UserInfo.sharedUserInfo().mobilenumber);
                    UserInfo.clearAll();
                    startActivity(i);
                    // Called right after startActivity so the slide animation applies to that
                    // transition.
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finish();
                }

            }
            @Override
            public void onFailure(String message) {
                toast(message);
            }
        }, "https://app.portal.example:5011/api/Users/DeleteAccount", new ZhuXiaoBean(), jsonObj, context);
    }

    @Override
    protected void onDestroy() {
        // timer is still null if no code request ever succeeded.
        if (timer != null) {
            timer.cancel();
        }
        // Drops countdown messages already queued so none reaches the button after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



}
