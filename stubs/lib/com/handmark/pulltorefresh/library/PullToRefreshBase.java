// Replacement for Android-PullToRefresh, which no registry serves: a view with start/end refresh rows.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH }

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    final T refreshableView;
    final LoadingLayout header;
    final LoadingLayout footer;
    private Mode mode = Mode.BOTH;
    private OnRefreshListener2<T> listener;
    private LoadingLayout refreshing;

    protected PullToRefreshBase(Context context, AttributeSet attrs, T view) {
        super(context, attrs);
        header = new LoadingLayout(context);
        footer = new LoadingLayout(context);
        refreshableView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // With both flags true, only the header gets the labels, whereas the library's proxy
        // passes them to both rows.
        return includeStart ? header : footer;
    }

    /** Starts a refresh from the start, as a pull down does. */
    public void setRefreshing(boolean doScroll) {
        // doScroll is ignored, so nothing scrolls and the header row just appears.
        pull(true);
    }

    public void onRefreshComplete() {
        if (refreshing != null) {
            refreshing.show(false);
            refreshing = null;
        }
    }

    void pull(boolean fromStart) {
        if (refreshing != null || listener == null || mode == Mode.DISABLED
                || mode == (fromStart ? Mode.PULL_FROM_END : Mode.PULL_FROM_START)) {
            return;
        }
        LoadingLayout row = refreshing = fromStart ? header : footer;
        if (fromStart) {
            listener.onPullDownToRefresh(this);
        } else {
            listener.onPullUpToRefresh(this);
        }
        if (refreshing == row) {
            row.show(true);
        }
    }

    /** Row that shows the refreshing label while a refresh runs; no pull animation is drawn. */
    static class LoadingLayout extends FrameLayout implements ILoadingLayout {
        private final TextView text;
        private CharSequence refreshingLabel = "正在载入...";
        private CharSequence updatedLabel;

        LoadingLayout(Context context) {
            super(context);
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            text.setPadding(0, pad, 0, pad);
            text.setVisibility(GONE);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void show(boolean on) {
            text.setText(updatedLabel == null ? refreshingLabel : refreshingLabel + "\n" + updatedLabel);
            text.setVisibility(on ? VISIBLE : GONE);
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            updatedLabel = label;
        }

        /**
         * The pull label is dropped here because no drag is drawn, unlike the library, which shows
         * it while pulling.
         */
        @Override
        public void setPullLabel(CharSequence pullLabel) {
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            this.refreshingLabel = refreshingLabel;
        }

        /**
         * The release label is dropped too, whereas the library shows it once a pull passes the
         * threshold.
         */
        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
        }
    }
}
