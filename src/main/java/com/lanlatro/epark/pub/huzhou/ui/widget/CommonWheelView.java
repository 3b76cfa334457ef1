package com.lanlatro.epark.pub.huzhou.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. offset blank rows pad the list above and below, so 2 * offset + 1 rows
 * show and the middle one is selected. Indexes passed to the listener count the padding: with
 * offset 1 the first real item has index 1.
 */
public class CommonWheelView extends ScrollView {
    private final LinearLayout container;
    private final int itemHeight;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex = 1;
    private boolean touching = false;
    private OnWheelViewListener listener;

    // Runs when scrolling has been still for a moment: snaps to the nearest row and selects it.
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (touching || items.isEmpty())
                return;
            int row = Math.round((float) getScrollY() / itemHeight);
            row = Math.max(0, Math.min(row, items.size() - 2 * offset - 1));
            if (getScrollY() != row * itemHeight) {
                smoothScrollTo(0, row * itemHeight);
                return;
            }
            if (row + offset != selectedIndex)
                select(row + offset, true);
        }
    };

    public CommonWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Replaces the items and moves to the first one. With notify the listener is told about it at
     * once; without, the caller keeps its own state in step.
     */
    public void setItems(List<String> list, boolean notify) {
        items.clear();
        for (int i = 0; i < offset; i++)
            items.add("");
        items.addAll(list);
        for (int i = 0; i < offset; i++)
            items.add("");
        container.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setText(item);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setGravity(Gravity.CENTER);
            container.addView(tv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
        getLayoutParams().height = itemHeight * (2 * offset + 1);
        setLayoutParams(getLayoutParams());
        scrollTo(0, 0);
        select(offset, notify && !list.isEmpty());
    }

    private void select(int index, boolean notify) {
        selectedIndex = index;
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == index ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
        if (notify && listener != null)
            listener.onSelected(index, items.get(index));
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        if (!touching) {
            removeCallbacks(settle);
            postDelayed(settle, 60);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        removeCallbacks(settle);
        postDelayed(settle, 60);
    }

    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
