/*
 * Binds NextpayRuleActivity's back icon, title and back area by resource ID and sets them to null
 * on unbind; the one-argument constructor searches the window's decor view.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class NextpayRuleActivity_ViewBinding implements Unbinder {
  private NextpayRuleActivity target;

  public NextpayRuleActivity_ViewBinding(NextpayRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NextpayRuleActivity_ViewBinding(NextpayRuleActivity target, View source) {
    this.target = target;

    // Lookups throw with the quoted field name if the view is missing or of another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
  }

  @Override
  public void unbind() {
    NextpayRuleActivity target = this.target;
    // Throws on a second unbind, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
  }
}
