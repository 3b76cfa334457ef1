/*
 * Shows a consent notice in a dialog styled with dialog_full, which an outside touch cannot
 * dismiss. onCreate inflates the layout, applies DisplayUtil's window attributes, builds the
 * notice text and then wires the two buttons, in that order, because initView must find the views
 * before initEvent attaches listeners to them. The text is a SpannableString in which two
 * clickable ranges open LoadH5Activity with a title and a url extra. Both buttons only forward to
 * one listener set by the caller, and no shown code dismisses the dialog or records the choice.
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

public class PrivateCenterStrengthenDialog extends Dialog {

    private TextView mBt1;
    private TextView cancel;
    private TextView content;

    /**
     * One listener serves both buttons. It is read at tap time, so it can be set before or after
     * show(). If it is null, taps do nothing.
     */
    private onBtnclickListener bt1OnclickListener;

    /**
     * Kept so that the link taps in the notice can start LoadH5Activity from the same context the
     * dialog was built with.
     */
    private Context mContext;

    public PrivateCenterStrengthenDialog(Context context) {
        super(context, R.style.dialog_full);
        mContext = context;
    }

    /**
     * onBtClick is called for the agree1 button and onCancel for the cancel1 button.
     */
    public interface onBtnclickListener {
        void onBtClick();

        void onCancel();
    }

    public void setBt1OnclickListener(onBtnclickListener bt1OnclickListener) {
        this.bt1OnclickListener = bt1OnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_center);
        // Outside taps are ignored. The back key still cancels, because cancelability itself is
        // left at its default.
        setCanceledOnTouchOutside(false);
        DisplayUtil.setDialogAttributes(mContext, this);
        initView();
        initEvent();
    }

    private void initView() {
        mBt1 = (TextView) findViewById(R.id.agree1);
        cancel = (TextView) findViewById(R.id.cancel1);
        content = (TextView) findViewById(R.id.content);
        SpannableString spannableString = new SpannableString("亲爱的用户，感谢您信任并使用湖州停车!为了更好地保护您的权益，同时遵守相关监管要求，我们制定并更新了《用户协议》和《隐私政策》， 特向您说明如下:\n" +
                "本APP为湖州智慧停车工具类APP,一切操作基于用户登录后使用，故需用户同意本隐私协议,为了向您提供我们产品/服务的基本功能-“停车缴费”,您至少需要向我们提供您的手机号码以创建湖州智慧停车账号\n" +
                "1.为向您提供基本服务，我们会遵循正当、合法、必要的原则收集和使用必要的信息;\n" +
                "2.基于您的明示授权及服务之必要，我们会收集您的位置(例如:您在使用导航功能时。使用查找停车场功能时。基于位置查找周边停车信息时)。您有权拒绝或取消授权;\n" +
                "拨打电话权限(直接点击电话可拨打联系客服，无需自己输入号码)您有权拒绝或取消授权;,\n" +
                "获取设备信息(必要时我们会收集你的IMSI、IMEI、MAC等信息,用于APP报错时提交日志)您有权拒绝或取消授权;,3.未经您的授权同意，我们不会将您的信息共享给第三方或用于您未授权的其他用途;\n" +
                "4.您可以对上述信息进行访问、更正、删除，我们也为您提供注销账户的途径。\n" +
                "如请您仔细阅读《用户协议》和《隐私政策》，继续使用本应用即表明您同意接受此用户协议与隐私政策，我们依法尽全力保护您的个人信息。");
        // The start and end positions are fixed character indices into the string above, and the
        // end is exclusive. Any edit to the text before or inside a range moves which characters
        // are clickable, so the indices must be recounted whenever the wording changes.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The link page reads the "title" and "url" extras. The next span uses the same
                // pattern with a different title and address.
                Intent intent = new Intent(mContext, LoadH5Activity.class);
                intent.putExtra("title", "用户使用协议");
                intent.putExtra("url", "http://wx.citypark.example/index/info/agreement.html");
                mContext.startActivity(intent);
            }
        }, 50, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //用户协议

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LoadH5Activity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", "https://wx.citypark.example/privateandroid.html");
                mContext.startActivity(intent);
            }
        }, 57, 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //隐私政策

        // clickable span over the app description that does nothing
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }
        }, 73, 171, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);
        // LinkMovementMethod is what routes touches to ClickableSpan.onClick. Without it the spans
        // are drawn but ignore taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initEvent() {
        mBt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard means a tap before a listener is set does nothing instead of crashing.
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
