/*
 * Finds each view that PayModeActivity's annotated fields name by id, assigns it to that field,
 * and clears the fields again in unbind. Binding through the decor view needs the layout already
 * set, and a required view that is missing or of the wrong class makes binding fail instead of
 * leaving the field null. The shared back, title and backview ids match those bound for
 * ParkVouchersSelActivity, so both screens expect the same header views in their layouts.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class PayModeActivity_ViewBinding implements Unbinder {
  private PayModeActivity target;

  public PayModeActivity_ViewBinding(PayModeActivity target) {
    // Uses the window's decor view as the root that every id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  public PayModeActivity_ViewBinding(PayModeActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.balance_pay = Utils.findRequiredView(source, R.id.paymode_balance_pay, "field 'balance_pay'");
    target.weixin_pay = Utils.findRequiredView(source, R.id.paymode_weixin_pay, "field 'weixin_pay'");
    target.ali_pay = Utils.findRequiredView(source, R.id.paymode_ali_pay, "field 'ali_pay'");
    target.balance = Utils.findRequiredViewAsType(source, R.id.paymode_balance, "field 'balance'", TextView.class);
    // These two are cast to LinearLayout, so their layout elements must be LinearLayouts or
    // binding fails.
    target.jh_pay = Utils.findRequiredViewAsType(source, R.id.jh_pay, "field 'jh_pay'", LinearLayout.class);
    target.digital_yuan_pay = Utils.findRequiredViewAsType(source, R.id.digital_yuan_pay, "field 'digital_yuan_pay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayModeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.balance_pay = null;
    target.weixin_pay = null;
    target.ali_pay = null;
    target.balance = null;
    target.jh_pay = null;
    target.digital_yuan_pay = null;
  }
}
