package com.lanlatro.epark.pub.huzhou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lanlatro.epark.pub.huzhou.R;

/**
 * Two-button confirm with a title; callers set all texts after show().
 */
public class AutoPayDialog extends Dialog {

    public AutoPayDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_autopay);
    }
}
