/*
 * Connects the change-payment-password screen's back icon, back area, three password input boxes
 * and confirm button to the fields of a ChangePaypwdActivity, and later sets them back to null.
 * Creating an instance does the lookups, and calling unbind once releases them.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class ChangePaypwdActivity_ViewBinding implements Unbinder {
  private ChangePaypwdActivity target;

  /**
   * Looks views up in the window's decor view, so the activity must already have called
   * setContentView or the required lookups fail.
   */
  public ChangePaypwdActivity_ViewBinding(ChangePaypwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePaypwdActivity_ViewBinding(ChangePaypwdActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.backview = Utils.findRequiredView(source, R.id.changepaypwd_backview, "field 'backview'");
    target.oldcode = Utils.findRequiredViewAsType(source, R.id.changepaypwd_oldcode, "field 'oldcode'", EditText.class);
    target.newcode = Utils.findRequiredViewAsType(source, R.id.changepaypwd_newcode, "field 'newcode'", EditText.class);
    target.againcode = Utils.findRequiredViewAsType(source, R.id.changepaypwd_againcode, "field 'againcode'", EditText.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.changepaypwd_sure, "field 'sure'", Button.class);
  }

  /**
   * Clears this.target before the fields, so a second unbind call hits the null check and throws
   * instead of running twice.
   */
  @Override
  public void unbind() {
    ChangePaypwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.backview = null;
    target.oldcode = null;
    target.newcode = null;
    target.againcode = null;
    target.sure = null;
  }
}
