// Replacement for Android-PullToRefresh, which no registry serves: a ListView with header/footer refresh rows, pull down and load-more.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
    private AbsListView.OnScrollListener scrollListener;
    private float downY;
    private boolean downAtTop;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs, new ListView(context));
        refreshableView.addHeaderView(header, null, false);
        refreshableView.setOnScrollListener(this);
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.removeFooterView(footer);
        refreshableView.addFooterView(footer, null, false);
        refreshableView.setAdapter(adapter);
    }

    /** No side indicator is drawn. */
    public void setShowIndicator(boolean showIndicator) {
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        // Reaching the last row while idle starts a pull-up refresh by itself here; the library
        // waits for a drag past the end.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
            pull(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            int first = refreshableView.getFirstVisiblePosition();
            View firstRow = refreshableView.getChildAt(1 - first);
            downAtTop = first <= 1 && (firstRow == null || firstRow.getTop() >= 0);
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && downAtTop
                && e.getY() - downY > 4 * ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // A refresh starts only when a drag from the top is released after more than four
            // touch slops, without the library's following header.
            pull(true);
        }
        return super.dispatchTouchEvent(e);
    }
}
