/*
 * Fills a list row holder's three fields from the row's inflated view and clears them again on
 * unbind. The holder's own constructor triggers this binding through ButterKnife.
 */
package com.lanlatro.epark.pub.huzhou.ui.freepayment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class FreePaymentRvAdapter$Myholder_ViewBinding implements Unbinder {
  private FreePaymentRvAdapter.Myholder target;

  public FreePaymentRvAdapter$Myholder_ViewBinding(FreePaymentRvAdapter.Myholder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or if the view there is of
    // another type.
    target.platenumber = Utils.findRequiredViewAsType(source, R.id.platenumber, "field 'platenumber'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FreePaymentRvAdapter.Myholder target = this.target;
    // Because target is cleared on the first call, unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.platenumber = null;
    target.pay = null;
    target.ll_pay = null;
  }
}
