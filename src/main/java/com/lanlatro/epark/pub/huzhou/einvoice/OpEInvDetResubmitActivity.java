/*
 * Re-sends an issued electronic invoice to an email address the user can edit. onCreate binds the
 * views, reads the InvoiceQueryInfo extra and pre-fills its EMail. The confirm button's resubmit
 * checks the address, posts the send request and starts a background countdown. That thread and
 * the handler share time, and resubmit and the handler both change isbuys, which blocks further
 * sends until the countdown ends. A remind dialog answers clicks made while sending is blocked,
 * and a successful send closes the screen.
 */
package com.lanlatro.epark.pub.huzhou.einvoice;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.InvoiceQueryInfo;
import com.lanlatro.epark.pub.huzhou.bean.ResBase;
import com.lanlatro.epark.pub.huzhou.bean.ResOrderRecord;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.BaseActivity;
import com.lanlatro.epark.pub.huzhou.global.BotongparkApplacation;
import com.lanlatro.epark.pub.huzhou.http.OkHttpClient;
import com.lanlatro.epark.pub.huzhou.ui.widget.ProBusyResDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class OpEInvDetResubmitActivity extends BaseActivity {
    public static final String REGEX_EMAIL = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";

    @BindView(R.id.ic_common_back)
    ImageView back;
    @BindView(R.id.common_tiltle)
    TextView title;
    @BindView(R.id.common_backview)
    View backview;
    @BindView(R.id.opEInvDetResubmit_email)
    EditText mOpEInvDetResubmitEmail;
    @BindView(R.id.opEInvDetResubmit_sure)
    Button mOpEInvDetResubmitSure;

    private Context context;
    private InvoiceQueryInfo invoiceQueryInfo;

    private static final int TIME_MINUS = 201;
    private static final int TIME_IS_OUT = 202;

    /**
     * Created with the activity, so it handles messages on that thread, and all button changes
     * from the countdown thread come through here. TIME_MINUS shows the current time and keeps the
     * button disabled. TIME_IS_OUT restores the button and resets time and isbuys so that another
     * send can start.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME_MINUS:
                    mOpEInvDetResubmitSure.setText("剩余时间(" + time + ")秒");
                    mOpEInvDetResubmitSure.setBackgroundResource(R.drawable.unclick_btn_shape);
                    mOpEInvDetResubmitSure.setEnabled(false);
                    break;
                case TIME_IS_OUT:
                    mOpEInvDetResubmitSure.setText("重新发送");
                    isbuys = true;
                    time = 10;
                    mOpEInvDetResubmitSure.setEnabled(true);
                    mOpEInvDetResubmitSure.setBackgroundResource(R.drawable.login_btn_shape);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opeinvdetresubmit);
        setFinishStyle(FinishStyle.FINISH_POP);
        // Binding must come before initViews, which writes to the bound title and email fields.
        ButterKnife.bind(this);
        context = this;
        // initViews reads EMail from this object straight away, so callers must supply the
        // "invoiceQueryInfo" extra.
        invoiceQueryInfo = (InvoiceQueryInfo) getIntent().getSerializableExtra("invoiceQueryInfo");
        initViews();
    }

    private void initViews() {
        title.setText("电子发票详情");
        mOpEInvDetResubmitEmail.setText(invoiceQueryInfo.EMail);
    }

    /**
     * True while a send is allowed; resubmit clears it, and only TIME_IS_OUT sets it back.
     */
    private boolean isbuys = true;
    /**
     * Seconds left in the countdown, shared by the countdown thread and the handler.
     */
    int time = 10;

    private ProBusyResDialog proRemindDialog = null;

    @OnClick(R.id.opEInvDetResubmit_sure)
    void resubmit() {

        // A click that comes before the first tick disables the button falls to the else branch
        // and shows the remind dialog.
        if (isbuys) {
            String email = mOpEInvDetResubmitEmail.getText().toString();
            // On a bad address it marks the field with an error and returns before any request or
            // countdown starts.
            if (!isEmail(email)) {
                Spanned sp = Html.fromHtml("<font color='black'>请填写电子邮箱</font>");
                mOpEInvDetResubmitEmail.setError(sp);
                return;
            }
            requestEInvoiceSendEmail(invoiceQueryInfo.EInvoiceCode, email);
            // The lock and countdown start when the request is posted, not when it answers, so a
            // failed send still blocks retries for about ten seconds.
            isbuys = false;
            new Thread(new CutDownTask()).start();
        } else {
            showremindDialog("邮件已发送，请稍后再试");
        }

    }

    private void requestEInvoiceSendEmail(String eInvoiceCode, String email) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AccessToken", UserInfo.sharedUserInfo().AccessToken);
            jsonObject.put("EInvoiceCode", eInvoiceCode);
            jsonObject.put("EMail", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // onSuccess shows a toast and closes the screen; onFailure only shows the reason and
        // leaves the screen open for another try.
        OkHttpClient.post(new OkHttpClient.OnApiResponse() {
            @Override
            public void onSuccess(Object o) {
                ResBase resBase = (ResBase) o;
                OpEInvDetResubmitActivity.this.toast("邮件发送成功");
                // Replaces the FINISH_POP style set in onCreate just before this finish.
                setFinishStyle(FinishStyle.FINISH_NONE);
                finish();
            }

            @Override
            public void onFailure(String reason) {
                OpEInvDetResubmitActivity.this.toast(reason);
            }
        }, "https://app.parking-service.example:5011/api/Invoice/EInvoiceSendEmail", new ResOrderRecord(), jsonObject, context);
    }

    public static boolean isEmail(String string) {
        Pattern p;
        Matcher m;
        p = Pattern.compile(REGEX_EMAIL);
        m = p.matcher(string);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }

    private class CutDownTask implements Runnable {

        @Override
        public void run() {
            // Each pass sleeps about a second, posts TIME_MINUS, then decrements, so starting from
            // 10 it posts ten ticks before TIME_IS_OUT.
            while (time > 0) {
                SystemClock.sleep(999);
                handler.sendEmptyMessage(TIME_MINUS);
                time--;
            }
            handler.sendEmptyMessage(TIME_IS_OUT);
        }

    }

    /**
     * A dialog is built only when none exists; while one is showing, a new str is dropped.
     */
    private void showremindDialog(String str) {
        // 提示
        if (proRemindDialog == null) {
            proRemindDialog = new ProBusyResDialog(context);
            proRemindDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Any key closes and forgets the dialog; returning false lets the key event
                    // continue to other handlers.
                    proRemindDialog.dismiss();
                    proRemindDialog = null;
                    return false;
                }
            });
            proRemindDialog.setCanceledOnTouchOutside(false);

            Window win = proRemindDialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            win.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

            // With top gravity this sets the gap below the top of the screen to a quarter of
            // getHEIGHT's value: 1920 gives 480.
            lp.y = BotongparkApplacation.getHEIGHT() / 4;
            win.setAttributes(lp);

            proRemindDialog.show();

            TextView tvRemind = (TextView) proRemindDialog.findViewById(R.id.dialog_busyres_content);
            TextView btnOK = (TextView) proRemindDialog.findViewById(R.id.dialog_busyres_sure);
            tvRemind.setText(str);
            btnOK.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Checked because the key listener may already have dismissed and cleared the
                    // dialog.
                    if (proRemindDialog != null) {
                        proRemindDialog.dismiss();
                        proRemindDialog = null;
                    }
                }
            });
        }
    }
}
