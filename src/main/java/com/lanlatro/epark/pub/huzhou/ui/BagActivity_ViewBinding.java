/*
 * Binds the wallet screen's views into a BagActivity's fields by id and clears them again on
 * unbind. Construction does every lookup at once. unbind may run only once, after which the
 * activity holds no references to these views.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class BagActivity_ViewBinding implements Unbinder {
  private BagActivity target;

  public BagActivity_ViewBinding(BagActivity target) {
    // With no source view given, lookups search the whole window through its decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BagActivity_ViewBinding(BagActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.balance = Utils.findRequiredViewAsType(source, R.id.bag_balance, "field 'balance'", TextView.class);
    target.recharge = Utils.findRequiredViewAsType(source, R.id.bag_recharge, "field 'recharge'", LinearLayout.class);
    target.tixian = Utils.findRequiredViewAsType(source, R.id.bag_tixian, "field 'tixian'", LinearLayout.class);
    target.bag_ll_detial = Utils.findRequiredViewAsType(source, R.id.bag_ll_detial, "field 'bag_ll_detial'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BagActivity target = this.target;
    // A second unbind throws here, because the first call clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.balance = null;
    target.recharge = null;
    target.tixian = null;
    target.bag_ll_detial = null;
  }
}
