/*
 * Looks up the ten views PaySuccessActivity uses from a root view, assigns them to its
 * package-visible fields, and clears them again on unbind. Each lookup fails with an exception
 * naming the field if the id is absent or, for typed lookups, the view has another class.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the activity window's decor view as the root, so it can only find the views once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.money = Utils.findRequiredViewAsType(source, R.id.pay_success_money, "field 'money'", TextView.class);
    target.timelong = Utils.findRequiredViewAsType(source, R.id.pay_success_timelong, "field 'timelong'", TextView.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.pay_success_sure, "field 'sure'", Button.class);
    target.aftersure = Utils.findRequiredViewAsType(source, R.id.pay_success_aftersure, "field 'aftersure'", Button.class);
    target.preview = Utils.findRequiredView(source, R.id.pay_success_preview, "field 'preview'");
    target.paytext = Utils.findRequiredViewAsType(source, R.id.pay_success_paytext, "field 'paytext'", TextView.class);
    target.afterview = Utils.findRequiredView(source, R.id.pay_success_afterview, "field 'afterview'");
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call; clearing target before
    // the fields is what makes this check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.money = null;
    target.timelong = null;
    target.sure = null;
    target.aftersure = null;
    target.preview = null;
    target.paytext = null;
    target.afterview = null;
  }
}
