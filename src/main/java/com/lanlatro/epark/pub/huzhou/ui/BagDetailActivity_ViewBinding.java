/*
 * Looks up the bill-list screen's title bar, list and empty view by id and stores them in a
 * BagDetailActivity's fields, then clears those fields on unbind.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BagDetailActivity_ViewBinding implements Unbinder {
  private BagDetailActivity target;

  public BagDetailActivity_ViewBinding(BagDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BagDetailActivity_ViewBinding(BagDetailActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    // empty is bound as a plain View, while the list is cast to PullToRefreshListView. An id
    // missing from the layout makes the lookup fail at bind time.
    target.empty = Utils.findRequiredView(source, R.id.bagdetail_empty, "field 'empty'");
    target.bagdetail_list = Utils.findRequiredViewAsType(source, R.id.bagdetail_list, "field 'bagdetail_list'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    BagDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw.
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.empty = null;
    target.bagdetail_list = null;
  }
}
