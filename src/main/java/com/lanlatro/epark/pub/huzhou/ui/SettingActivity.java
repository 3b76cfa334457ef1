/*
 * Runs the settings screen: ButterKnife binds the title and click targets, and one click handler
 * routes each row to a toast, another screen or a dialog. Logging out goes through a
 * bottom-anchored confirmation dialog that posts the stored access token and, on success, clears
 * the stored user and returns to the login screen. Closing the account first posts the token to
 * fetch the balance and caches it in UserInfo. It then shows a dialog with the formatted amount,
 * whose confirm button opens the account-closing screen. The dialog field is shared between
 * showlogoutDialog and its button listeners.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ResAccount;
import com.lanlatro.epark.pub.huzhou.bean.ResBase;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.BotongparkApplacation;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.widget.CloseAnAccountDialog;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.MathsUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.common_tiltle)
    TextView commonTiltle;
    @BindView(R.id.close_an_account)
    LinearLayout close_an_account;
    private Context context;
    /**
     * Holds the logout dialog last built by showlogoutDialog so its button listeners can dismiss
     * it; each call replaces it, while the close-account dialog lives in a local variable instead.
     */
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Kept as the Context for dialogs, toasts and intents built later inside anonymous
        // listeners, where this would refer to the listener rather than the activity.
        context = this;
        setFinishStyle(BaseActivity.FinishStyle.FINISH_POP);
        // Binding has to follow setContentView so the annotated views exist, and precede init,
        // which writes to commonTiltle.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
       commonTiltle.setText("设置");

    }

    @OnClick({R.id.common_backview, R.id.ll_chagnepwd, R.id.ic_common_back, R.id.ll_feedback, R.id.ll_about,
            R.id.ll_common_problem, R.id.tv_exit, R.id.privacy_management,R.id.close_an_account})
    public void onViewClicked(View view) {
        // Feedback and common-problem rows show the same not-yet-available toast; privacy
        // management opens its screen without the slide animation that goToActivity adds; closing
        // the account starts with a balance request rather than a screen change.
        switch (view.getId()) {
            case R.id.common_backview:
            case R.id.ic_common_back:
                finish();
                break;
            case R.id.ll_feedback:
                toast("尚未开通");

                break;
            case R.id.ll_common_problem:
                toast("尚未开通");

                break;
            case R.id.ll_about:
                aboutMe();
                break;
            case R.id.ll_chagnepwd:
                changePwd();
                break;
            case R.id.tv_exit:
                showlogoutDialog();
                break;
            case R.id.privacy_management:
            {
                Intent intent = new Intent();
                intent.setClass(this, PrivacyManagementActivity.class);
                startActivity(intent);
            }
                break;
            case R.id.close_an_account:
                showPrivace();
                break;
        }
    }

    private void showlogoutDialog() {
        // show() runs before the window content is replaced because AlertDialog installs its own
        // layout on first show and would overwrite a layout set earlier.
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_logout);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopupWindowTheme);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width comes from the application's stored value rather than the layout;
        // WindowManager.LayoutParams.width is in pixels.
        lp.width = BotongparkApplacation.getWIDTH();
        window.setAttributes(lp);
        Button Ok = (Button) window.findViewById(R.id.dialog_logout_out);

        Button Cancel = (Button) window.findViewById(R.id.dialog_logout_cancel);
        ButtonUtility.setButtonFocusChanged(Ok);
        ButtonUtility.setButtonFocusChanged(Cancel);
        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request goes out, so a failed logout leaves
                // the user on this screen with only a toast.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // If put throws, the stack trace is printed and the request is still sent with
                // whatever the body holds.
                JSONObject json = new JSONObject();
                try {
                    json.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                OkHttpClient.post(new OkHttpClient.OnApiResponse() {
                    @Override
                    public void onSuccess(Object successResult) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        // The mobile number is read into the intent before UserInfo.clearAll()
                        // runs, so the login screen receives the number held before the stored
                        // user is cleared.
                        intent.putExtra("mobilenumber", UserInfo.sharedUserInfo().mobilenumber);
                        UserInfo.clearAll();
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        // Finishing after starting LoginActivity removes this screen, so going
                        // back from login does not return here.
                        finish();
                    }

                    @Override
                    public void onFailure(String failureMsg) {
                        // Only an exact match on this one server message also clears the stored
                        // user; every failure, that one included, is shown as a long toast.
                        if (failureMsg.equals("用户不存在")) {
                            UserInfo.clearAll();
                        }
                        Toast.makeText(context, failureMsg, Toast.LENGTH_LONG).show();
                    }
                }, "https://api.parkservice.example:5011/api/Users/Logout", new ResBase(), json, context);


            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });


    }

    private void aboutMe() {
        goToActivity(AboutUsActivity.class);
    }

    private void changePwd() {
        goToActivity(ChangeCodeActivity.class);
    }

    /**
     * Activity跳转
     *
     * @param tag target activity class
     */
    private void goToActivity(Class tag) {
        // Every target started here gets the same right-to-left slide, and the transition call
        // must come right after startActivity to apply to that start.
        Intent intent1 = new Intent(context, tag);
        startActivity(intent1);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Nothing is shown until the balance request succeeds, so the close-account dialog always
     * displays a freshly fetched amount.
     */
    private void showPrivace() {
        getbalance();

    }
    /**
     * The request body carries only the current AccessToken. On failure the message is shown in a toast.
     */
    private void getbalance() {
        JSONObject json=new JSONObject();
        try {
            json.put("AccessToken",UserInfo.sharedUserInfo().AccessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {

            @Override
            public void onSuccess(Object successResult) {
                // The cast matches the ResAccount template instance passed to post below.
                ResAccount resAccount = (ResAccount) successResult;
                // The amount sits in the response's Data. It is cached in UserInfo before the
                // dialog is built.
                ResAccount data = resAccount.Data;
                UserInfo.sharedUserInfo().balance=data.Amount;
                // The cached balance is turned into a string by concatenation before it reaches
                // the formatter.
                setUserMoneyText(UserInfo.sharedUserInfo().balance+"");

            }


            @Override
            public void onFailure(String failureMsg) {
                Toast.makeText(context, failureMsg, Toast.LENGTH_LONG).show();

            }
        }, "https://api.parkservice.example:5011/api/Accounts/Amount", new ResAccount(), json,null);
    }

    private void setUserMoneyText(String balance) {
        // Null or empty input falls back to "0.00" without calling MathsUtil; any other string is
        // formatted by MathsUtil.formatMoneyData.
        String amount = "0.00";
        if (balance != null && !balance.equals("")) {
            amount = MathsUtil.formatMoneyData(balance+"");
        }
        // The local dialog is final so the anonymous listener can use it, and it shadows the
        // dialog field, which stays the logout dialog. Confirm dismisses and opens
        // CloseAnAccountActivity; cancel only dismisses.
        final  CloseAnAccountDialog dialog=new CloseAnAccountDialog(this,amount);dialog.setBt1OnclickListener(new CloseAnAccountDialog.onBtnclickListener() {
            @Override
            public void onBtClick() {
                dialog.dismiss();
                Intent intent=new Intent(SettingActivity.this,CloseAnAccountActivity.class);
                startActivity(intent);

            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
        }
}
