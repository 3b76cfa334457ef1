/*
 * Finds each view that ParkVouchersSelActivity's annotated fields name by id, assigns it to that
 * field, and clears the fields again in unbind. The one-argument constructor searches the window's
 * decor view, so setContentView must run before binding. A missing view, or one of the wrong
 * class, makes binding fail instead of leaving the field null.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ParkVouchersSelActivity_ViewBinding implements Unbinder {
  private ParkVouchersSelActivity target;

  public ParkVouchersSelActivity_ViewBinding(ParkVouchersSelActivity target) {
    // Delegates to the two-argument constructor with the decor view, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ParkVouchersSelActivity_ViewBinding(ParkVouchersSelActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.empty = Utils.findRequiredView(source, R.id.vouchers_empty, "field 'empty'");
    target.superpositionlistview = Utils.findRequiredView(source, R.id.vouchers_superpositionlistview, "field 'superpositionlistview'");
    target.superposition_list = Utils.findRequiredViewAsType(source, R.id.vouchers_superpositionlist, "field 'superposition_list'", PullToRefreshListView.class);
    target.mc_manager_add = Utils.findRequiredViewAsType(source, R.id.mc_manager_add, "field 'mc_manager_add'", Button.class);
  }

  @Override
  public void unbind() {
    ParkVouchersSelActivity target = this.target;
    // Unbinding twice throws, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.empty = null;
    target.superpositionlistview = null;
    target.superposition_list = null;
    target.mc_manager_add = null;
  }
}
