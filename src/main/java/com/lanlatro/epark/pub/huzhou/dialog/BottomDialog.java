/*
 * Shows a dialog whose window sits at the bottom of the screen. It fills the full width, has no
 * decor padding and a white background, and sends clicks on the given view ids to one listener.
 * The constructor only stores the layout and ids; onCreate applies them. Every id must therefore
 * exist in that layout.
 */
package com.lanlatro.epark.pub.huzhou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanlatro.epark.pub.huzhou.R;

/**
 * Full-width dialog at the bottom of the screen. Taps on the views in clickIds go to the listener,
 * which must dismiss the dialog itself.
 */
public class BottomDialog extends Dialog implements View.OnClickListener {
    private int layoutResId;
    private int[] clickIds;
    private OnBottomItemClickListener listener;

    public BottomDialog(Context context, int layoutResId, int[] clickIds) {
        super(context, R.style.CustomProgressDialog);
        this.layoutResId = layoutResId;
        this.clickIds = clickIds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogBottomAnimation);
        window.setBackgroundDrawableResource(android.R.color.white);
        // Clearing the decor padding lets the content reach the screen edges. Together with the
        // MATCH_PARENT width, the dialog fills the screen horizontally.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // findViewById gives null for an id missing from the layout, and the setOnClickListener
        // call then throws. A null clickIds array throws here too.
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps are ignored and the dialog stays open.
        if (listener != null)
            listener.onBottomItemClick(this, view);
    }

    public void setOnBottomItemClickListener(OnBottomItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnBottomItemClickListener {
        void onBottomItemClick(BottomDialog dialog, View view);
    }
}
