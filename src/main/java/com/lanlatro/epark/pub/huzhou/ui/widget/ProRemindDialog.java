package com.lanlatro.epark.pub.huzhou.ui.widget;

import android.content.Context;

/**
 * The same single-button notice as RemindDialog, used by the pay screens.
 */
public class ProRemindDialog extends RemindDialog {

    public ProRemindDialog(Context context) {
        super(context);
    }
}
