/*
 * Shows a full-style dialog that explains account closure with the given balance embedded in the
 * text, and forwards its two buttons to a single listener. onCreate sets the layout, blocks
 * dismissal by touching outside, applies display attributes, then builds the text and wires the
 * buttons. The balance part of the text is a clickable span that starts BagActivity. The listener
 * is optional; if none is set, both buttons do nothing.
 */
package com.lanlatro.epark.pub.huzhou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.ui.BagActivity;
import com.lanlatro.epark.pub.huzhou.util.DisplayUtil;

public class CloseAnAccountDialog extends Dialog {
    private Context mContext;
    private TextView mBt1;
    private onBtnclickListener bt1OnclickListener;
    private TextView cancel;
    private TextView content;
    /**
     * Balance text shown in the dialog; it must be non-null because initView reads its length to
     * place the clickable span.
     */
    String balasnce;

    public CloseAnAccountDialog(Context context, String balasnce) {
        super(context, R.style.dialog_full);
        this.mContext = context;
        this.balasnce=balasnce;
    }

    public void setBt1OnclickListener(onBtnclickListener listener) {
        this.bt1OnclickListener = listener;
    }

    public interface onBtnclickListener {
        void onBtClick();
        void onCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_center);
        setCanceledOnTouchOutside(false);
        DisplayUtil.setDialogAttributes(mContext, this);
        // initView and initEvent run after setContentView because both look up views from that
        // layout.
        initView();
        initEvent();
    }

    private void initView() {
        mBt1 = (TextView) findViewById(R.id.agree1);
        cancel = (TextView) findViewById(R.id.cancel1);
        content=(TextView)findViewById(R.id.content);

        String str="亲爱的用户，感谢您信任并使用湖州停车!为了更好地保护您的权益，同时遵守相关监管要求，我们制定并提供账户可注销功能， 特向您说明如下:\n" +
                "您账户余额为:￥"+balasnce+"元\n" +
                "1.注销账户将删除您在我们平台上的所有个人信息以及授权信息;\n" +
                "2.注销将在15个工作日内完成请耐心等待;\n" +
                "3.账户注销后如您继续需要使用我们的服务,需重新注册账号;\n" +
                "4.账户余额注销后不退回(具体可咨询客服);\n" +
                "请您仔细阅读上面描述的信息，继续注销账户即表明您同意接受此协议,一经注销将无法撤回,请谨慎选择。";
        SpannableString spannableString=new SpannableString(str);
        // 余额部分可点击，跳转到钱包页
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, BagActivity.class);
                mContext.startActivity(intent);
            }
        }, 74, 77+balasnce.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the text
        // still shows but tapping it does nothing.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initEvent() {
        mBt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both handlers check for a listener, so the dialog works before or without
                // setBt1OnclickListener. Neither button dismisses the dialog itself.
                if (bt1OnclickListener != null) {
                    bt1OnclickListener.onBtClick();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bt1OnclickListener != null) {
                    bt1OnclickListener.onCancel();
                }
            }
        });
    }
}
