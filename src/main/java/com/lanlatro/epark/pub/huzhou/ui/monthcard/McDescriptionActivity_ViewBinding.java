/*
 * Binds the month-card description screen's header widgets and detail text view onto the activity,
 * and sends back-area clicks to its onViewClicked handler. unbind nulls those fields, removes the
 * listener and may be called only once.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class McDescriptionActivity_ViewBinding implements Unbinder {
  private McDescriptionActivity target;

  private View commonBackView;

  public McDescriptionActivity_ViewBinding(McDescriptionActivity target) {
    // Lookups start from the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public McDescriptionActivity_ViewBinding(final McDescriptionActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.common_backview, "field 'backview' and method 'onViewClicked'");
    target.backview = view;
    commonBackView = view;
    // The listener is debounced, so a rapid second tap is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    McDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.tv_detail = null;

    // Clearing the listener releases its captured reference to the activity.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
