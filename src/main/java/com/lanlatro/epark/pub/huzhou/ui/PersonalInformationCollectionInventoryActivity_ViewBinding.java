/*
 * Generated ButterKnife binder that fills the activity's two TextView fields and routes clicks on
 * the two back views to onViewClicked. Each clicked view is kept in a field so that unbind can
 * detach its listener and release the activity.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class PersonalInformationCollectionInventoryActivity_ViewBinding implements Unbinder {
    private PersonalInformationCollectionInventoryActivity target;

    /**
     * Held only so that unbind can remove the click listener set on this view.
     */
    private View view2131231179;
    private View view2131230979;

    public PersonalInformationCollectionInventoryActivity_ViewBinding(PersonalInformationCollectionInventoryActivity target) {
        // Uses the window's decor view as the root, so the required ids are looked up across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    public PersonalInformationCollectionInventoryActivity_ViewBinding(final PersonalInformationCollectionInventoryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // the quoted text names the field in that error.
        target.commonTiltle = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'commonTiltle'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ic_common_back, "method 'onViewClicked'");
        view2131231179 = view;
        // The debouncing listener drops rapid repeat clicks, so finish is not triggered twice by a
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_backview, "method 'onViewClicked'");
        view2131230979 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalInformationCollectionInventoryActivity target = this.target;
        // A second call fails here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTiltle = null;
        target.text = null;

        // Removing the listeners stops the views from holding the anonymous classes that refer
        // back to the activity.
        view2131231179.setOnClickListener(null);
        view2131231179 = null;
        view2131230979.setOnClickListener(null);
        view2131230979 = null;
    }
}
