/*
 * Connects LoginPwdActivity's back icon, back area, three password EditText fields and confirm
 * Button to views looked up by id in its layout, and unbind sets the same fields back to null.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class LoginPwdActivity_ViewBinding implements Unbinder {
  private LoginPwdActivity target;

  /**
   * Binds against the window's decor view, so it must run after setContentView has inflated the
   * layout, or the required lookups throw.
   */
  public LoginPwdActivity_ViewBinding(LoginPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginPwdActivity_ViewBinding(LoginPwdActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.backview = Utils.findRequiredView(source, R.id.loginpwd_backview, "field 'backview'");
    target.oldcode = Utils.findRequiredViewAsType(source, R.id.loginpwd_oldcode, "field 'oldcode'", EditText.class);
    target.newcode = Utils.findRequiredViewAsType(source, R.id.loginpwd_newcode, "field 'newcode'", EditText.class);
    target.againcode = Utils.findRequiredViewAsType(source, R.id.loginpwd_againcode, "field 'againcode'", EditText.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.loginpwd_sure, "field 'sure'", Button.class);
  }

  @Override
  public void unbind() {
    LoginPwdActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of passing
    // silently.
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
