/*
 * Finds the forgot-password screen's views in a root view and assigns them to the activity's
 * fields. It routes clicks on the send-code and confirm buttons to the activity's onClick. The two
 * clickable views are kept here so that the single allowed unbind can clear the fields and detach
 * their listeners.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View getverfycodeView;
  private View sureView;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the root, so the activity must have set its content view
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    // backview and backlogin_view are plain Views with no cast; the activity attaches their
    // listeners itself.
    target.backview = Utils.findRequiredView(source, R.id.forget_backview, "field 'backview'");
    target.codetype = Utils.findRequiredViewAsType(source, R.id.tv_getcodetype, "field 'codetype'", TextView.class);
    target.phonenum = Utils.findRequiredViewAsType(source, R.id.forget_et_phonenum, "field 'phonenum'", EditText.class);
    target.verifycode = Utils.findRequiredViewAsType(source, R.id.forget_et_code, "field 'verifycode'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.forget_et_pwd, "field 'code'", EditText.class);
    target.codenew = Utils.findRequiredViewAsType(source, R.id.forget_et_pwdnew, "field 'codenew'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.bt_sendvida, "field 'getverfycode' and method 'onClick'");
    target.getverfycode = Utils.castView(view, R.id.bt_sendvida, "field 'getverfycode'", Button.class);
    getverfycodeView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view1 = Utils.findRequiredView(source, R.id.forget_bt, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view1, R.id.forget_bt, "field 'sure'", Button.class);
    sureView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_backlogin = Utils.findRequiredViewAsType(source, R.id.tv_backlogin, "field 'tv_backlogin'", TextView.class);
    target.backlogin_view = Utils.findRequiredView(source, R.id.forget_backlogin_view, "field 'backlogin_view'");
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.backview = null;
    target.codetype = null;
    target.phonenum = null;
    target.verifycode = null;
    target.code = null;
    target.codenew = null;
    target.getverfycode = null;
    target.sure = null;
    target.tv_backlogin = null;
    target.backlogin_view = null;

    // Only the two views this binder wired lose their listeners; the listeners the activity set on
    // other views stay in place.
    getverfycodeView.setOnClickListener(null);
    getverfycodeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
