/*
 * Attaches each of the twelve bound view fields of CouponActivity to its view in the layout, and
 * clears them all on unbind. ButterKnife.bind(activity) finds this class by name and constructs it
 * with the activity.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  public CouponActivity_ViewBinding(CouponActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. A missing id or a view of the wrong type throws with the quoted field
   * name in the message, so the layout ids and the field types must match.
   */
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.useview = Utils.findRequiredView(source, R.id.coupon_useview, "field 'useview'");
    target.unuseview = Utils.findRequiredView(source, R.id.coupon_unuseview, "field 'unuseview'");
    target.useline = Utils.findRequiredView(source, R.id.coupon_useline, "field 'useline'");
    target.unuseline = Utils.findRequiredView(source, R.id.coupon_unuseline, "field 'unuseline'");
    target.empty = Utils.findRequiredView(source, R.id.coupon_empty, "field 'empty'");
    target.usetext = Utils.findRequiredViewAsType(source, R.id.coupon_usetext, "field 'usetext'", TextView.class);
    target.unusetext = Utils.findRequiredViewAsType(source, R.id.coupon_unusetext, "field 'unusetext'", TextView.class);
    target.uselist = Utils.findRequiredViewAsType(source, R.id.coupon_uselist, "field 'uselist'", PullToRefreshListView.class);
    target.unuselist = Utils.findRequiredViewAsType(source, R.id.coupon_unuselist, "field 'unuselist'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.useview = null;
    target.unuseview = null;
    target.useline = null;
    target.unuseline = null;
    target.empty = null;
    target.usetext = null;
    target.unusetext = null;
    target.uselist = null;
    target.unuselist = null;
  }
}
