/*
 * Lets the user change a six-digit payment password by entering the old one and then the new one
 * twice. Tapping the confirm button checks the three fields in order, stops at the first problem
 * and shows an error on that field. Only when every check passes does it send the old and new
 * values, passed through CommonUtility.md5, to the server. On success it moves to MainnewActivity;
 * on failure it shows the server's message.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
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
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePaypwdActivity extends BaseActivity{
private Context context;
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.changepaypwd_backview)
    View backview;
    @BindView(R.id.changepaypwd_oldcode)
    EditText oldcode;
    @BindView(R.id.changepaypwd_newcode)
    EditText newcode;
    @BindView(R.id.changepaypwd_againcode)
    EditText againcode;
    @BindView(R.id.changepaypwd_sure)
    Button sure;

    /**
     * Filled from the fields on each confirm tap and read by the request that follows.
     */
    private String old_pwd;
    private String new_pwd;
    private String sure_pwd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepaypwd_new);
        context=this;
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
               requestupdatapwd();
            }
        });
    }

    private void requestupdatapwd(){
        // Values are trimmed, so surrounding spaces neither count toward the six-character check
        // nor reach the request.
        old_pwd=oldcode.getText().toString().trim();
        new_pwd=newcode.getText().toString().trim();
        sure_pwd=againcode.getText().toString().trim();
        // Order matters: the old field is checked before the new ones, so only the first failing
        // field shows an error. For example, an empty old password hides any problem in the new
        // fields.
        if (old_pwd.equals("")){
            Spanned html= Html.fromHtml("<font color='black'>请输入原支付密码</font>");
            oldcode.setError(html);
            return;
        }
        if (old_pwd.length()!=6){
            Spanned html= Html.fromHtml("<font color='black'>请输入6位支付密码</font>");
            oldcode.setError(html);
            return;
        }
        if (new_pwd.equals("")){
            Spanned html= Html.fromHtml("<font color='black'>请输入支付密码</font>");
            newcode.setError(html);
            return;
        }
        if (new_pwd.length()!=6){
            Spanned html= Html.fromHtml("<font color='black'>请输入6位支付密码</font>");
            newcode.setError(html);
            return;
        }
        // The confirmation field is only checked for being non-empty; its length is covered by the
        // requirement that it equal the new password.
        if (sure_pwd.equals("")){
            Spanned html= Html.fromHtml("<font color='black'>请输入密码</font>");
            againcode.setError(html);
            return;
        }
        // On a mismatch both new-password fields are cleared, so the pair must be typed again; the
        // error appears on the confirmation field.
        if (!new_pwd.equals(sure_pwd)) {
            Spanned html= Html.fromHtml("<font color='black'>两次输入密码不匹配</font>");
            againcode.setText("");
            newcode.setText("");
            againcode.setError(html);
            return;
        }
        requestUpdatepaypwd();
    }

    private void requestUpdatepaypwd(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("OriginPayPsw", CommonUtility.md5(old_pwd));
            // Once validation passes, sure_pwd equals new_pwd, so either one would give the same
            // value here.
            jsonObject.put("NewPayPsw", CommonUtility.md5(sure_pwd));
            jsonObject.put("citycode", Constants.citycode_select);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object o) {
                toast("修改支付密码成功!");
                // On success the screen moves to MainnewActivity through popToActivity instead of
                // just finishing.
                Intent intent=new Intent(context,MainnewActivity.class);
                popToActivity(intent);
            }

            @Override
            public void onFailure(String errorMessage) {
                toast(errorMessage);
            }
        },"https://app.parking.example:5011/api/Users/PayPasswordUpdate",new ResBase<>(),jsonObject, context);
    }

}
