package com.lanlatro.epark.pub.huzhou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lanlatro.epark.pub.huzhou.R;

/**
 * Confirm prompt: content, sure/cancel buttons and a close view. Callers look the views up after show().
 */
public class PayDialog extends Dialog {

    public PayDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
    }
}
