/*
 * Shows a centred confirmation dialog whose message is the string passed to the constructor, with
 * an agree button and a cancel button. The text is stored when the dialog is built and placed into
 * the view in onCreate. Each button click goes to the one listener, if one is set. The dialog
 * never dismisses itself, and back presses and outside taps are blocked, so closing it is left to
 * the listener.
 */
package com.lanlatro.epark.pub.huzhou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.util.DisplayUtil;

/**
 * 显示传入文本的确认对话框
 */
public class LocationDialog extends Dialog {


    String strTest;

    private TextView mBt1, cancel,content;

    /**
     * One listener serves both buttons. It is read at click time, so it may be set before or after
     * the dialog is shown, and with none set a click does nothing.
     */
    private onBtnclickListener bt1OnclickListener;
    private Context mContext;


    public void setBt1OnclickListener(onBtnclickListener listener) {
        this.bt1OnclickListener = listener;
    }

    public interface onBtnclickListener {

        void onBtClick();

        void onCancel();


    }

    public LocationDialog(Context context, String strTest) {
        super(context, R.style.dialog_full);
        mContext = context;
        this.strTest = strTest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_center_location);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        DisplayUtil.setDialogAttributes(mContext, this);
        initView();
        // initEvent needs the views that initView looks up, so the order matters. Swapped, the
        // click listeners would be set on null fields.
        initEvent();

    }


    private void initView() {
        mBt1 = (TextView) findViewById(R.id.agree1);
        cancel=(TextView) findViewById(R.id.cancel1);
        content=(TextView)findViewById(R.id.content);
        SpannableString styledText = new SpannableString(strTest);
        content.setText(styledText);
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
