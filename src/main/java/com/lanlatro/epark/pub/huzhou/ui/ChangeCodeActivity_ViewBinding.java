/*
 * Connects ChangeCodeActivity's back icon, title, back area and its three menu rows to views found
 * by id under a root, and nulls them on unbind. The single-argument form uses the activity
 * window's decor view as that root. A second unbind throws.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class ChangeCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null at unbind, which is how a repeated call is detected.
   */
  private ChangeCodeActivity target;

  public ChangeCodeActivity_ViewBinding(ChangeCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeCodeActivity_ViewBinding(ChangeCodeActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    // Plain findRequiredView is enough for the three rows because the activity declares them only
    // as View.
    target.loginpwd = Utils.findRequiredView(source, R.id.changecode_loginpwd, "field 'loginpwd'");
    target.changepaypwd = Utils.findRequiredView(source, R.id.changecode_changepaypwd, "field 'changepaypwd'");
    target.findpaypwd = Utils.findRequiredView(source, R.id.changecode_findpaypwd, "field 'findpaypwd'");
  }

  @Override
  public void unbind() {
    ChangeCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.loginpwd = null;
    target.changepaypwd = null;
    target.findpaypwd = null;
  }
}
