/*
 * Copies six views, found by id under the given root (by default the activity window's decor
 * view), into the activity's bound fields. ButterKnife's findRequired helpers throw when an id is
 * absent or the view has the wrong type. unbind clears those fields and the stored target.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class VouchersSelActivity_ViewBinding implements Unbinder {
  private VouchersSelActivity target;

  public VouchersSelActivity_ViewBinding(VouchersSelActivity target) {
    // The one-argument form searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VouchersSelActivity_ViewBinding(VouchersSelActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.empty = Utils.findRequiredView(source, R.id.vouchers_empty, "field 'empty'");
    target.superpositionlistview = Utils.findRequiredView(source, R.id.vouchers_superpositionlistview, "field 'superpositionlistview'");
    target.superposition_list = Utils.findRequiredViewAsType(source, R.id.vouchers_superpositionlist, "field 'superposition_list'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    VouchersSelActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.empty = null;
    target.superpositionlistview = null;
    target.superposition_list = null;
  }
}
