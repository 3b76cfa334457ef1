/*
 * Binds the back arrow, title and back area of PayexplainActivity from a root view, and nulls them
 * on unbind.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class PayexplainActivity_ViewBinding implements Unbinder {
  private PayexplainActivity target;

  public PayexplainActivity_ViewBinding(PayexplainActivity target) {
    // Uses the window's decor view as root, which requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public PayexplainActivity_ViewBinding(PayexplainActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
  }

  @Override
  public void unbind() {
    PayexplainActivity target = this.target;
    // Throws on a second unbind, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
  }
}
