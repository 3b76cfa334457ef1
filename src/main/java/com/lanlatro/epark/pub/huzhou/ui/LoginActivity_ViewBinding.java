/*
 * Binds LoginActivity's fields to the views in its layout. Taps on the login button and both links
 * go to target.onClick through debouncing listeners, and those views are kept so unbind can detach
 * them. The one-argument constructor searches the window's decor view, so setContentView must
 * already have run. unbind nulls every field and listener and may be called only once.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginView;

  private View registerView;

  private View forgetView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The message
    // names the field it was meant for.
    target.phonenum = Utils.findRequiredViewAsType(source, R.id.login_et_phonenum, "field 'phonenum'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login_bt, "field 'login'", Button.class);
    loginView = view;
    // The debouncing listener drops further taps until the main thread resets it, so a quick
    // double tap does not call signIn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_register, "field 'register' and method 'onClick'");
    target.register = Utils.castView(view, R.id.login_tv_register, "field 'register'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_forget, "field 'forget' and method 'onClick'");
    target.forget = Utils.castView(view, R.id.login_tv_forget, "field 'forget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonenum = null;
    target.code = null;
    target.login = null;
    target.register = null;
    target.forget = null;

    // Removing the listeners stops taps from reaching the activity after its fields are cleared.
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
