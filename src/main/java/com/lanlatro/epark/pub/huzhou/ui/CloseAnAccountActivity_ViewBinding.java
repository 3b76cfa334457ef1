/*
 * Connects CloseAnAccountActivity's annotated fields to the views in its layout and routes clicks
 * on five of them to its onClick method. The constructor looks up each view by id under the source
 * view, failing if one is missing or of the wrong type. It keeps the clickable views so unbind can
 * later detach their listeners. unbind clears the target's fields and those listeners, and it may
 * be called only once.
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

public class CloseAnAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CloseAnAccountActivity target;

  /**
   * Each kept view field holds one clickable view for unbind, paired in order with tologin,
   * getverfycode, register, register_user and register_yinsi.
   */
  private View view2131231948;

  private View view2131230921;

  private View view2131231721;

  private View view2131231713;

  private View view2131231715;

  public CloseAnAccountActivity_ViewBinding(CloseAnAccountActivity target) {
    // Binds against the window's decor view, so every id is searched in the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public CloseAnAccountActivity_ViewBinding(final CloseAnAccountActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id or a view of another class throws, with the quoted field name
    // in the message.
    target.phonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'phonenum'", EditText.class);
    target.verifycode = Utils.findRequiredViewAsType(source, R.id.register_valinum, "field 'verifycode'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.register_pwd, "field 'code'", EditText.class);
    // A clickable view is found once, cast for the field, kept, and given a listener, so the field
    // and the listener share the same view.
    view = Utils.findRequiredView(source, R.id.tv_tologin, "field 'tologin' and method 'onClick'");
    target.tologin = Utils.castView(view, R.id.tv_tologin, "field 'tologin'", TextView.class);
    view2131231948 = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, then
    // passes the view to target.onClick, which switches on its id.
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
    // register_box is bound as a field only and gets no click listener.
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
    CloseAnAccountActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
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

    // Removing each listener drops the anonymous listener's reference back to the activity before
    // the kept view is cleared.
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
