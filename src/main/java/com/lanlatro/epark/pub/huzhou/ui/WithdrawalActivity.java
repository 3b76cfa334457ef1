/*
 * Lets the user type an amount to take out of the account balance and sends it to the server. A
 * TextWatcher on the amount field rewrites the text as it changes: it keeps at most two decimals,
 * puts a 0 before a lone dot and drops digits typed after a leading 0. It also turns the confirm
 * button on or off. A confirm click checks the amount against UserInfo's balance and calls
 * balancetransfer, which posts the token and the amount. The watcher, the click handler and
 * balancetransfer share str_money, and a successful response opens a RemindDialog whose button
 * closes the activity.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ResBase;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.BotongparkApplacation;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.widget.RemindDialog;
import com.lanlatro.epark.pub.huzhou.util.ButtonUtility;
import com.lanlatro.epark.pub.huzhou.util.ImageUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalActivity extends BaseActivity {

    private Context context;

    @BindView(R.id.ic_common_back)
    ImageView back;

    @BindView(R.id.common_tiltle)
    TextView title;

    @BindView(R.id.common_backview)
    View backview;

    @BindView(R.id.withdrawal_price)
    EditText price;

    @BindView(R.id.withdrawal_balance)
    TextView balance;

    @BindView(R.id.withdrawal_all)
    TextView all;

    @BindView(R.id.withdrawal_sure)
    Button sure;

    /**
     * Amount text shared by the watcher, the confirm click and balancetransfer; the click handler
     * overwrites it just before the request, so the request sends the field's current text.
     */
    private String str_money;

    /**
     * Created only when null and set back to null when dismissed, so at most one reminder dialog
     * is built at a time.
     */
    private RemindDialog remindDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in the window's
        // decor view; initViwes comes last because it uses the bound fields.
        setContentView(R.layout.activity_withdrawal);
        context = this;
        setFinishStyle(FinishStyle.FINISH_POP);
        ButterKnife.bind(this);
        initViwes();
    }

    private void initViwes() {
        title.setText("账户提现");

        balance.setText("当前账户余额" + UserInfo.sharedUserInfo().balance + "元");

        ButtonUtility.setButtonFocusChanged(sure);
        // The button starts disabled and drawn at alpha 125 of 255 until the watcher sees a usable
        // amount.
        sure.setEnabled(false);
        sure.getBackground().setAlpha(125);

        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                price.setText(UserInfo.sharedUserInfo().balance + "");
            }
        });

        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                str_money = s.toString().trim();
                if (str_money != null) {
                    if (str_money.length() != 0) {

                        if (s.toString().contains(".")) {
                            // Counts the digits after the dot, e.g. "12.345": 6 - 1 - 2 = 3 > 2,
                            // so the text becomes "12.34". setText fires this watcher again with
                            // the shorter text.
                            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                                price.setText(s);
                                price.setSelection(s.length());
                            }
                        }

                        // A lone "." becomes "0." and the cursor moves past the dot.
                        if (str_money.substring(0).equals(".")) {
                            s = "0" + s;
                            price.setText(s);
                            price.setSelection(2);
                        }
                        // A leading 0 followed by anything but a dot is cut back to "0", e.g. "05"
                        // becomes "0"; the early return skips the button update here, which the
                        // nested call from setText does instead.
                        if (s.toString().startsWith("0")
                                && s.toString().trim().length() > 1) {
                            if (!s.toString().substring(1, 2).equals(".")) {
                                price.setText(s.subSequence(0, 1));
                                price.setSelection(1);
                                return;
                            }
                        }
                        // Zero amounts and text ending in a dot leave the button disabled, e.g.
                        // "3." stays off until a digit follows; any other non-empty text enables
                        // it.
                        if (str_money.equals("0") || str_money.equals("0.0")
                                || str_money.equals("0.00")
                                || str_money.endsWith(".")) {
                            sure.setEnabled(false);
                            sure.getBackground().setAlpha(125);
                        } else {
                            sure.setEnabled(true);
                            sure.getBackground().setAlpha(255);

                        }
                    } else {
                        sure.setEnabled(false);
                        sure.getBackground().setAlpha(125);

                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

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
                ImageUtility.setImageAlpha(back, event.getAction());
                // Returning false leaves the touch unconsumed, so the click listener above still
                // runs finish().
                return false;
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_money = price.getText().toString();
                // An amount above the stored balance stops here with a toast and sends nothing.
                if (UserInfo.sharedUserInfo().balance < Double.parseDouble(str_money)) {
                    toast("可转出余额不足");
                    return;
                }
                // The button stays disabled while the request runs; only onFailure enables it
                // again, so a second tap cannot start another transfer.
                sure.setEnabled(false);
                balancetransfer();
            }
        });
    }

    /*
    余额提现API
     */
    private void balancetransfer() {
        // The amount goes out as the entered text, not as the parsed number; a JSONException would
        // only print its stack trace and the request is still sent.
        JSONObject jobStr = new JSONObject();
        try {
            jobStr.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jobStr.put("amount", str_money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object response) {
                showremindDialog("余额提现成功！");
            }

            @Override
            public void onFailure(String msg) {
                toast("余额提现失败，请联系人工客服！");
                // Re-enabling lets the user retry the same amount after a failure.
                sure.setEnabled(true);
            }
        }, "https://app.parking.example:5011/api/Accounts/Transfer", new ResBase<>(), jobStr, context);
    }

    private void showremindDialog(String str) {
        // When a dialog already exists, the call does nothing, so the new text is not shown.
        if (remindDialog == null) {
            remindDialog = new RemindDialog(context);
            remindDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Any key, including back, dismisses the dialog and clears the field;
                    // returning false lets the key's normal handling continue.
                    remindDialog.dismiss();
                    remindDialog = null;
                    return false;
                }
            });
            remindDialog.setCanceledOnTouchOutside(false);
            Window window = remindDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Anchors the dialog at the top centre, then moves it down by a quarter of
            // BotongparkApplacation.getHEIGHT().
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            lp.y = BotongparkApplacation.getHEIGHT() / 4;
            window.setAttributes(lp);
            remindDialog.show();
            /**
             * 弹框内容
             */
            TextView mesCont = (TextView) remindDialog.findViewById(R.id.dialog_remind_content);
            TextView btnOk = (TextView) remindDialog.findViewById(R.id.dialog_remind_sure);
            mesCont.setText(str);
            btnOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (remindDialog != null) {
                        remindDialog.dismiss();
                        remindDialog = null;
                    }
                    // Confirming closes the dialog and the whole activity.
                    finish();
                }
            });
        }
    }
}
