// Replacement for SmartRefreshLayout 1.x, which no registry serves: a FrameLayout refreshed by a pull down at the top.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;
    private boolean downAtTop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || listener == null) {
            return false;
        }
        refreshing = true;
        listener.onRefresh(this);
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // A refresh needs a release more than four touch slops below a press made at the top.
        // Unlike SmartRefreshLayout, no header follows the finger, and touches still pass on to
        // the child.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            downAtTop = getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && downAtTop
                && e.getY() - downY > 4 * ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            autoRefresh();
        }
        return super.dispatchTouchEvent(e);
    }
}
