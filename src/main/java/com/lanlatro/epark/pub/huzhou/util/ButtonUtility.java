/*
 * Gives a button a pressed look by lowering its view alpha while a finger is down.
 */
package com.lanlatro.epark.pub.huzhou.util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * 按钮按下效果
 */
public class ButtonUtility {

    /**
     * 按下时按钮变暗，抬起或取消时还原；返回false，点击事件照常触发。
     * 改的是视图透明度，不影响调用方设置的背景透明度（禁用按钮收不到触摸事件）。
     */
    public static void setButtonFocusChanged(Button button) {
        // This replaces any touch listener the button already had.
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Moves are not handled, so sliding off the button keeps it dimmed until the
                // finger lifts or the gesture is cancelled.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.6f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1f);
                        break;
                }
                return false;
            }
        });
    }
}
