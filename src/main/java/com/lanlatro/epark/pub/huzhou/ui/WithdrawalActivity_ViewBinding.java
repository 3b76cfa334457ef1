/*
 * Binds WithdrawalActivity's seven view fields by resource id and clears them again. The
 * one-argument constructor searches the activity's decor view. The two-argument constructor fills
 * each field, and unbind sets them all back to null.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequired methods fail when an id is missing; the quoted field name goes
    // into that error message.
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    // backview is bound as a plain View with no type cast.
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.price = Utils.findRequiredViewAsType(source, R.id.withdrawal_price, "field 'price'", EditText.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.withdrawal_balance, "field 'balance'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.withdrawal_all, "field 'all'", TextView.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.withdrawal_sure, "field 'sure'", Button.class);
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.price = null;
    target.balance = null;
    target.all = null;
    target.sure = null;
  }
}
