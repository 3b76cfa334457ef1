/*
 * Styles a plate-number TextView by building a fresh GradientDrawable on each call. It chooses the
 * fill and text colour from the plate type, then rounds the corners.
 */
package com.lanlatro.epark.pub.huzhou.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * 按车牌类型设置车牌底色和字色
 */
public class PlateNumUtils {

    /**
     * 0蓝牌白字，1黄牌黑字，2绿牌黑字（小型新能源），3黄绿牌黑字（大型新能源），4黑牌白字，5白牌黑字；其他按蓝牌
     */
    public static void setPlateNumBg(TextView tv, int plateType) {
        GradientDrawable bg = new GradientDrawable();
        // Text stays black unless a case sets white; only case 4 and the default do.
        int text = Color.BLACK;
        switch (plateType) {
            case 1:
                bg.setColor(0xFFF5C000);
                break;
            case 2:
                // A two-colour gradient, light at the top fading to green at the bottom; case 3
                // instead runs yellow to green from left to right.
                bg.setColors(new int[]{0xFFF2FFF5, 0xFF3CC46B});
                bg.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                break;
            case 3:
                bg.setColors(new int[]{0xFFF5C000, 0xFF3CC46B});
                bg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                break;
            case 4:
                bg.setColor(0xFF111111);
                text = Color.WHITE;
                break;
            case 5:
                bg.setColor(Color.WHITE);
                // The stroke width is 2 raw pixels, whereas the corner radius below scales with
                // density.
                bg.setStroke(2, Color.BLACK);
                break;
            default:
                bg.setColor(0xFF1E5ADC);
                text = Color.WHITE;
                break;
        }
        // Converts 3 dp to pixels, giving 6 px at density 2.
        bg.setCornerRadius(tv.getResources().getDisplayMetrics().density * 3);
        tv.setBackground(bg);
        tv.setTextColor(text);
    }
}
