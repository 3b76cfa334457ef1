/*
 * Resizes a dialog's window to 85% of the screen width with content height, centred; on a 1080 px
 * wide screen the width becomes 918 px.
 */
package com.lanlatro.epark.pub.huzhou.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框窗口尺寸
 */
public class DisplayUtil {

    /**
     * 居中显示，宽为屏宽的85%，高随内容
     */
    public static void setDialogAttributes(Context context, Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width comes from the given context's display metrics, so pass the context the dialog
        // is shown in.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }
}
