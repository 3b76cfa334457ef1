/*
 * Connects a RegisterActivity to the views in its layout and routes their clicks back to it. The
 * constructor finds each required view in source by id and stores it in the activity's field. For
 * the five clickable views (tologin, getverfycode, register, register_user, register_yinsi) it
 * also keeps the view in a private field and attaches a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses this by clearing the activity's fields and removing those
 * listeners, and it may run only once per binding.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here is how a second unbind call is detected.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can detach the listener on the tologin view; the next four view fields do
   * the same for getverfycode, register, register_user and register_yinsi, in that order.
   */
  private View view2131231948;

  private View view2131230921;

  private View view2131231721;

  private View view2131231713;

  private View view2131231715;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error.
    target.phonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'phonenum'", EditText.class);
    target.verifycode = Utils.findRequiredViewAsType(source, R.id.register_valinum, "field 'verifycode'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.register_pwd, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_tologin, "field 'tologin' and method 'onClick'");
    target.tologin = Utils.castView(view, R.id.tv_tologin, "field 'tologin'", TextView.class);
    view2131231948 = view;
    // The debouncing listener drops rapid repeat clicks; all five click views share
    // target.onClick, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sendvida, "field 'getverfycode' and method 'onClick'");
    target.getverfycode = Utils.castView(view, R.id.bt_sendvida, "field 'getverfycode'", Button.class);
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rigister_bt, "field 'register' and method 'onClick'");
    target.register = Utils.castView(view, R.id.rigister_bt, "field 'register'", Button.class);
    view2131231721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox is bound with no listener, so clicking it never calls onClick.
    target.register_box = Utils.findRequiredViewAsType(source, R.id.register_box, "field 'register_box'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.register_user, "field 'register_user' and method 'onClick'");
    target.register_user = Utils.castView(view, R.id.register_user, "field 'register_user'", TextView.class);
    view2131231713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_yinsi, "field 'register_yinsi' and method 'onClick'");
    target.register_yinsi = Utils.castView(view, R.id.register_yinsi, "field 'register_yinsi'", TextView.class);
    view2131231715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching the views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonenum = null;
    target.verifycode = null;
    target.code = null;
    target.tologin = null;
    target.getverfycode = null;
    target.register = null;
    target.register_box = null;
    target.register_user = null;
    target.register_yinsi = null;

    // Each listener captures the activity, so it is removed from its view before the stored
    // reference is dropped.
    view2131231948.setOnClickListener(null);
    view2131231948 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
    view2131231721.setOnClickListener(null);
    view2131231721 = null;
    view2131231713.setOnClickListener(null);
    view2131231713 = null;
    view2131231715.setOnClickListener(null);
    view2131231715 = null;
  }
}
