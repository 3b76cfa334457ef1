/*
 * Shows the user agreement and privacy policy notice, with agree and cancel buttons reported to a
 * single listener. initView builds the notice text and makes its first mention of each document a
 * tappable span. Tapping a span opens LoadH5Activity with a heading and a page address. initEvent
 * then wires the two buttons, so it must run after initView has looked them up.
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
import com.lanlatro.epark.pub.huzhou.ui.LoadH5Activity;
import com.lanlatro.epark.pub.huzhou.util.DisplayUtil;

/**
 * 用户协议与隐私政策对话框
 */
public class PrivateCenterDialog extends Dialog {


    private TextView mBt1, cancel, content;

    private onBtnclickListener bt1OnclickListener;
    private Context mContext;

    public void setBt1OnclickListener(onBtnclickListener listener) {
        this.bt1OnclickListener = listener;
    }

    public interface onBtnclickListener {

        void onBtClick();

        void onCancel();
    }

    public PrivateCenterDialog(Context context) {
        super(context, R.style.dialog_full);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_center);
        // Outside taps are ignored, but the back key can still dismiss this dialog because
        // setCancelable keeps its default.
        this.setCanceledOnTouchOutside(false);
        DisplayUtil.setDialogAttributes(mContext, this);
        initView();
        initEvent();

    }


    private void initView() {
        mBt1 = (TextView) findViewById(R.id.agree1);
        cancel = (TextView) findViewById(R.id.cancel1);
        content = (TextView) findViewById(R.id.content);
        String strTest = "亲爱的用户，感谢您信任并使用示例应用!为了更好地保护您的权益，同时遵守相关监管要求，我们制定并更新了《用户协议》和《隐私政策》，" +
                " 特向您说明如下:\n" +
                "1.为向您提供基本服务，我们会遵循正当、合法、必要的原则收集和使用必要的信息;\n" +
                "2.基于您的明示授权及服务之必要，我们会收集您的位置(例如:您在使用导航功能时。使用查找停车场功能时。基于位置查找周边停车信息时)。您有权拒绝或取消授权；\n" +
                "拨打电话权限(直接点击电话可拨打联系客服，无需自己输入号码),您有权拒绝或取消授权；\n" +
                "获取设备信息(必要时我们会收集你的IMSI、IMEI、MAC等信息,用于APP报错时提交日志),您有权拒绝或取消授权；3.未经您的授权同意，我们不会将您的信息共享给第三方或用于您未授权的其他用途;\n" +
                "4.您可以对上述信息进行访问、更正、删除，我们也为您提供注销账户的途径。\n" +
                "如请您仔细阅读《用户协议》和《隐私政策》，继续使用本应用即表明您同意接受此用户协议与隐私政策，我们依法尽全力保护您的个人信息。";
        SpannableString styledText = new SpannableString(strTest);
        // Each span starts LoadH5Activity from the dialog's context and passes the page heading
        // and address as the "title" and "url" extras. This span opens the user agreement, and the
        // next one opens the privacy policy.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LoadH5Activity.class);
                intent.putExtra("title", "用户使用协议");
                intent.putExtra("url", "http://portal.example/index/info/agreement.html");
                mContext.startActivity(intent);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LoadH5Activity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", "https://portal.example/privateandroid.html");
                mContext.startActivity(intent);
            }
        };
        // 第一处《用户协议》与《隐私政策》的字符区间
        styledText.setSpan(clickableSpan, 50, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(clickableSpan1, 57, 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(styledText);
        // Without LinkMovementMethod, taps on the spans would not reach their onClick handlers.
        content.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void initEvent() {
        mBt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (bt1OnclickListener != null) {
                    bt1OnclickListener.onBtClick();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bt1OnclickListener != null) {
                    bt1OnclickListener.onCancel();
                }
            }
        });
    }


}
