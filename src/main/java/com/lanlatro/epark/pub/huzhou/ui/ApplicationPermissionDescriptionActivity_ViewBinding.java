/*
 * Binds ApplicationPermissionDescriptionActivity: the constructor stores the title and text views
 * in the activity and attaches debounced click listeners to both back controls that forward to
 * onViewClicked. The two back views are kept in fields so unbind can remove those listeners as
 * well as clear the activity's fields.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class ApplicationPermissionDescriptionActivity_ViewBinding implements Unbinder {
  private ApplicationPermissionDescriptionActivity target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View icCommonBackView;

  private View commonBackView;

  public ApplicationPermissionDescriptionActivity_ViewBinding(ApplicationPermissionDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplicationPermissionDescriptionActivity_ViewBinding(final ApplicationPermissionDescriptionActivity target,
      View source) {
    this.target = target;

    View view;
    target.commonTiltle = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'commonTiltle'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_common_back, "method 'onViewClicked'");
    icCommonBackView = view;
    // A DebouncingOnClickListener ignores further clicks until the main thread reaches the
    // re-enable step it posts after a click, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_backview, "method 'onViewClicked'");
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ApplicationPermissionDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTiltle = null;
    target.text = null;

    // Removing the listeners stops them, which capture target, from calling into the activity
    // after unbinding.
    icCommonBackView.setOnClickListener(null);
    icCommonBackView = null;
    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
