/*
 * Loading dialog: createDialog puts a default ProgressBar spinner inside a dialog themed with
 * CustomProgressDialog.
 */
package com.lanlatro.epark.pub.huzhou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.lanlatro.epark.pub.huzhou.R;

/**
 * 网络请求时的加载框
 */
public class ProgressDialogBar extends Dialog {

    public ProgressDialogBar(Context context, int theme) {
        super(context, theme);
    }

    public static ProgressDialogBar createDialog(Context context) {
        ProgressDialogBar dialog = new ProgressDialogBar(context, R.style.CustomProgressDialog);
        dialog.setContentView(new ProgressBar(context));
        // Back presses and touches outside do not dismiss it, so the caller must call dismiss()
        // when the request ends.
        dialog.setCancelable(false);
        return dialog;
    }
}
