/*
 * Presents a password-settings menu whose three rows open the login-password screen, the
 * change-payment-password screen, and the forgot-password screen with a "type" extra of 2. It also
 * holds a dialog flow for setting a six-digit payment password: the first complete entry is kept
 * in pwdStr1, and a matching second entry in pwdStr2 triggers the save request. A mismatch or the
 * close button resets both entries. A successful save records PayPswState 2 in UserInfo and in
 * preferences.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ResBase;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.BotongparkApplacation;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.widget.GroupEditTextView;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;
import com.lanlatro.epark.pub.huzhou.util.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeCodeActivity extends BaseActivity{

    private Context context;
    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.changecode_loginpwd)
    View loginpwd;
    @BindView(R.id.changecode_changepaypwd)
    View changepaypwd;
    @BindView(R.id.changecode_findpaypwd)
    View findpaypwd;

    /**
     * pwdStr1 and pwdStr2 hold the first entry and the confirming one. An empty string means that
     * step hasn't been entered yet, so both must be reset whenever the dialog closes or the
     * entries differ.
     */
    private String pwdStr1="";
    private String pwdStr2="";
    /**
     * Set while the dialog is open and nulled on close, so the close button doesn't dismiss it
     * twice.
     */
    AlertDialog setpaypwdDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changecode);
        context=this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        title.setText("修改密码");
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
        loginpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,LoginPwdActivity.class);
                pushActivity(intent);
            }
        });
        changepaypwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ChangePaypwdActivity.class);
                pushActivity(intent);
            }
        });
        findpaypwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ForgetPwdActivity.class);
                intent.putExtra("type",2);
                pushActivity(intent);
            }
        });
    }

    private void showsetpwddialog() {
        setpaypwdDialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window is configured because AlertDialog installs its own
        // layout when first shown, which would overwrite a content view set earlier.
        setpaypwdDialog.show();
        setpaypwdDialog.setCanceledOnTouchOutside(false);
        final Window window = setpaypwdDialog.getWindow();
        window.setContentView(R.layout.dialog_setpaypwd);
        window.setWindowAnimations(R.style.PopupWindowTheme); // 添加动画
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Places the dialog's top edge one sixth of BotongparkApplacation.getHEIGHT() down from
        // the top; for example, 1920 gives y = 1920 / 6 * 1 = 320.
        params.y = BotongparkApplacation.getHEIGHT() / 6 * 1;
        window.setAttributes(params);
        // Clearing these flags lets the dialog window take focus and interact with the input
        // method, which the password field needs in order to be typed into.
        setpaypwdDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setpaypwdDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final ImageView del=(ImageView)window.findViewById(R.id.dialog_setpaypwd_del);
        final TextView content=(TextView)window.findViewById(R.id.dialog_setpaypwd_content);
        final GroupEditTextView pwd=(GroupEditTextView)window.findViewById(R.id.dialog_setpaypwd_group_editText);
        // Focus and the keyboard request are delayed 100 ms so they run after the dialog's window
        // has been laid out and attached.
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
        pwd.settextsize(20f);
        pwd.setOnInputFinishListener(new GroupEditTextView.OnInputFinishListener() {
            @Override
            public void onInputFinish(String str) {
                // Only complete six-character entries move the flow forward; shorter reports are
                // ignored.
                if (str.length()==6) {
                    if (pwdStr1.equals("")){
                        pwdStr1=str;
                        content.setText("请再次输入支付密码");
                        pwd.cleartextStr();
                    }else{
                        if (pwdStr2.equals("")) {
                            pwdStr2 = str;
                            // Example: entering 123456 and then 123456 sends the request and
                            // closes the dialog. Entering 123456 and then 654321 clears the field,
                            // both strings and the prompt, so the user starts over.
                            if (pwdStr1.equals(pwdStr2)) {
                                // The request reads pwdStr2 when it builds its body, so it must
                                // run before the fields are cleared below.
                                requestsetpaypwd();
                                setpaypwdDialog.dismiss();
                                setpaypwdDialog = null;
                                pwdStr1="";
                                pwdStr2="";
                            } else {
                                toast("两次输入的支付密码不同，请重新设置");
                                pwd.cleartextStr();
                                pwdStr1="";
                                pwdStr2="";
                                content.setText("请设置支付密码");
                            }
                        }
                    }
                }
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers a close tap after the dialog reference has already been
                // released.
                if (setpaypwdDialog!=null){
                    setpaypwdDialog.dismiss();
                    setpaypwdDialog=null;
                }
                pwdStr1="";
                pwdStr2="";
            }
        });
    }

    private void requestsetpaypwd(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("AccessToken",UserInfo.sharedUserInfo().AccessToken);
            // The value sent is CommonUtility.md5 of the confirmed entry, not the typed digits.
            jsonObject.put("PayPsw", CommonUtility.md5(pwdStr2));
            jsonObject.put("citycode", Constants.citycode_select);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object o) {
                toast("设置成功！");
                // Stores the new state both in the shared UserInfo and under the "PayPswState"
                // preference key.
                UserInfo.sharedUserInfo().PayPswState =2;
                PrefUtils.putInt("PayPswState",UserInfo.sharedUserInfo().PayPswState);
            }

            @Override
            public void onFailure(String errorMessage) {
                toast(errorMessage);
            }
        },"https://app.parking.example:5011/api/Users/SetPayPassword",new ResBase<>(),jsonObject,null);
    }
}
