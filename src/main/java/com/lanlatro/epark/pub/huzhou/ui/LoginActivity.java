/*
 * Signs in with a phone number and password. signIn checks the input, posts the phone and the md5
 * of the password, saves the returned token and profile through UserInfo, then goMain replaces the
 * task with the home screen. The register link opens the sign-up page. The forgot-password link
 * opens the reset page with type 1. A "mobilenumber" extra prefills the phone field, as
 * LoginPwdActivity sends after a password change.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ResLogin;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.http.HttpUrl;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面：手机号+密码登录，成功后保存登录信息并进入首页
 */
public class LoginActivity extends BaseActivity {
    private Context context;
    @BindView(R.id.login_et_phonenum)
    EditText phonenum;
    @BindView(R.id.login_et_pwd)
    EditText code;
    @BindView(R.id.login_bt)
    Button login;
    @BindView(R.id.login_tv_register)
    TextView register;
    @BindView(R.id.login_tv_forget)
    TextView forget;
    /**
     * Keeps the trimmed input from the last attempt. onSuccess reads str_num, so the saved number
     * is the one that was sent.
     */
    private String str_num, str_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        ButtonUtility.setButtonFocusChanged(login);
        if (getIntent().hasExtra("mobilenumber")) {
            phonenum.setText(getIntent().getStringExtra("mobilenumber"));
        }
    }

    /**
     * Clicks reach this method through the debounced listeners set up in
     * LoginActivity_ViewBinding.
     */
    @OnClick({R.id.login_bt, R.id.login_tv_register, R.id.login_tv_forget})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_bt:
                signIn();
                break;
            case R.id.login_tv_register:
                pushActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.login_tv_forget:
                Intent intent = new Intent(context, ForgetPwdActivity.class);
                intent.putExtra("type", 1);
                pushActivity(intent);
                break;
        }
    }

    private void signIn() {
        str_num = phonenum.getText().toString().trim();
        str_code = code.getText().toString().trim();
        // Only the length is checked, after trimming: "13800000000" passes and a 10-digit number
        // fails. Letters of the right length would also pass.
        if (str_num.length() != 11) {
            toast("请输入正确的手机号!");
            return;
        }
        if (TextUtils.isEmpty(str_code)) {
            toast("请输入密码!");
            return;
        }
        // Both checks must pass before any request is built. Each failure shows a toast and
        // returns.
        JSONObject object = new JSONObject();
        try {
            object.put("MobilePhone", str_num);
            object.put("Password", CommonUtility.md5(str_code));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object o) {
                // Data is read without a null check, so success relies on the reply carrying it.
                // The cast matches the new ResLogin() passed to post.
                ResLogin data = ((ResLogin) o).Data;
                // Stores the number as typed, the token, the pay-password state and the image URL,
                // then persists them through saveAccountInfo.
                UserInfo.buildLoginInfo(str_num, data.AccessToken, data.PayPswState, data.ImageUrl).saveAccountInfo();
                toast("登录成功");
                goMain(LoginActivity.this);
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        }, HttpUrl.Login_Url, new ResLogin(), object, context);
    }

    /**
     * Opens the home screen as the only screen of the task, with "login" so it shows its info view.
     * Register uses it too after signing the new user in.
     */
    static void goMain(BaseActivity from) {
        // FINISH_NONE stops this page's finish from adding a slide that would override the push
        // transition set just before.
        from.setFinishStyle(FinishStyle.FINISH_NONE);
        Intent intent = new Intent(from, MainnewActivity.class);
        intent.putExtra("login", true);
        // NEW_TASK with CLEAR_TASK leaves the home screen as the only activity, so back from it
        // cannot return to this page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        from.pushActivity(intent);
        from.finish();
    }
}
