/*
 * Changes the login password. checkpwd checks the three fields in order and stops at the first
 * failure, putting an error on that field. requestUpdatepwd then posts the token, the md5 of the
 * old and new passwords and the selected city code. On success the saved account is cleared and
 * the user goes back to the login page with their number prefilled. The back area is wired here
 * the same way LoadH5Activity.initBack does it.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ResBase;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.HttpUrl;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.PwdUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改登录密码：成功后清除登录信息，回到登录页
 */
public class LoginPwdActivity extends BaseActivity {
    private Context context;
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.loginpwd_backview)
    View backview;
    @BindView(R.id.loginpwd_oldcode)
    EditText oldcode;
    @BindView(R.id.loginpwd_newcode)
    EditText newcode;
    @BindView(R.id.loginpwd_againcode)
    EditText againcode;
    @BindView(R.id.loginpwd_sure)
    Button sure;

    /**
     * Trimmed inputs are kept between checkpwd and requestUpdatepwd, which hashes them.
     */
    private String old_pwd;
    private String new_pwd;
    private String sure_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginpwd);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        ButtonUtility.setButtonFocusChanged(sure);
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageUtility.setImageAlpha(back, event.getAction());
                return false;
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkpwd();
            }
        });
    }

    private void checkpwd() {
        old_pwd = oldcode.getText().toString().trim();
        new_pwd = newcode.getText().toString().trim();
        sure_pwd = againcode.getText().toString().trim();
        // The old password is only checked for being empty; its format is left to the server
        // reply.
        if (old_pwd.equals("")) {
            // Html.fromHtml wraps the message so the error popup shows it in black.
            oldcode.setError(Html.fromHtml("<font color='black'>请输入原密码</font>"));
            return;
        }
        // The format rule lives in PwdUtils.isLetterDigit. The message here describes 8 to 16
        // characters with both digits and letters.
        if (!PwdUtils.isLetterDigit(new_pwd)) {
            newcode.setError(Html.fromHtml("<font color='black'>请输入密码为8到16位必须同时包含数字和字母</font>"));
            return;
        }
        if (!new_pwd.equals(sure_pwd)) {
            // Only the confirmation field is cleared on a mismatch, so the user retypes just that
            // one.
            againcode.setText("");
            againcode.setError(Html.fromHtml("<font color='black'>两次输入密码不匹配</font>"));
            return;
        }
        requestUpdatepwd();
    }

    private void requestUpdatepwd() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("OriginPassword", CommonUtility.md5(old_pwd));
            jsonObject.put("NewPassword", CommonUtility.md5(new_pwd));
            jsonObject.put("citycode", Constants.citycode_select);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object o) {
                toast("修改密码成功，请重新登录");
                Intent intent = new Intent(context, LoginActivity.class);
                // The number is copied into the intent before the account is cleared on the next
                // line, so the login page can prefill it.
                intent.putExtra("mobilenumber", UserInfo.sharedUserInfo().mobilenumber);
                UserInfo.clearAll();
                // Goes back to an existing login page in the stack if there is one, or starts a
                // new one, then finishes this page.
                popToActivity(intent);
            }

            @Override
            public void onFailure(String errorMessage) {
                toast(errorMessage);
            }
        }, HttpUrl.UpdataPwd_Url, new ResBase<>(), jsonObject, context);
    }
}
