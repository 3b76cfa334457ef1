/*
 * Returns the display's width in pixels, read from the given context's resources.
 */
package com.lanlatro.epark.pub.huzhou.util;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
