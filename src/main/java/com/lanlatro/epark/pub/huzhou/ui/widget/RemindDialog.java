/*
 * Notice dialog using the CustomProgressDialog theme with the dialog_remind layout;
 * ProRemindDialog inherits it unchanged.
 */
package com.lanlatro.epark.pub.huzhou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lanlatro.epark.pub.huzhou.R;

/**
 * Single-button notice (dialog_remind_content, dialog_remind_sure), filled by the caller after show().
 */
public class RemindDialog extends Dialog {

    public RemindDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is attached in onCreate, which runs on the first show() or create(), so
        // its views do not exist before that.
        setContentView(R.layout.dialog_remind);
    }
}
