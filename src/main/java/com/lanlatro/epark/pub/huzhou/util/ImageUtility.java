/*
 * Applies a pressed look to any view from the MotionEvent action that the caller's own touch
 * listener passes in. Down and move dim the view to half alpha, up and cancel restore it, and
 * other actions change nothing.
 */
package com.lanlatro.epark.pub.huzhou.util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片/视图触摸效果：按下半透明，抬起还原
 */
public class ImageUtility {

    public static void setImageAlpha(ImageView view, int action) {
        // Same as setViewAlpha; the ImageView type adds nothing.
        setViewAlpha(view, action);
    }

    public static void setViewAlpha(View view, int action) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                view.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1f);
                break;
        }
    }
}
