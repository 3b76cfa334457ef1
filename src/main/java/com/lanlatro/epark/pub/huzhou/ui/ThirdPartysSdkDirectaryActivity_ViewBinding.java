/*
 * Wires ThirdPartysSdkDirectaryActivity to its layout by hand. The constructor fills the
 * activity's two TextView fields and routes clicks on both back controls to onViewClicked, and
 * unbind reverses this once.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class ThirdPartysSdkDirectaryActivity_ViewBinding implements Unbinder {
    private ThirdPartysSdkDirectaryActivity target;

    private View backIconView;
    private View backView;

    public ThirdPartysSdkDirectaryActivity_ViewBinding(ThirdPartysSdkDirectaryActivity target) {
        // With no source view given, lookups run against the activity window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());

    }

    public ThirdPartysSdkDirectaryActivity_ViewBinding(final ThirdPartysSdkDirectaryActivity target, View source) {
        this.target = target;
        target.commonTiltle = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'commonTiltle'", TextView.class);
        target

                .text=Utils.findRequiredViewAsType(source,
                R.id.text,"field 'text'",TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ic_common_back, "method 'onViewClicked'");
        backIconView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_backview, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

    }

    @Override
    public void unbind() {
        ThirdPartysSdkDirectaryActivity target = this.target;
        // A second unbind throws because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.commonTiltle = null;
        target.text=null;

        // Listeners are cleared before the references are dropped so the views no longer call into
        // the activity.
        backIconView.setOnClickListener(null);
        backIconView = null;
        backView.setOnClickListener(null);
        backView = null;
    }

}
