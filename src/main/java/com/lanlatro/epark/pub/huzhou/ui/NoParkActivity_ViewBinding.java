/*
 * Binds NoParkActivity's back icon, title and back area from a root view, by default the window's
 * decor view, and nulls them on unbind.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class NoParkActivity_ViewBinding implements Unbinder {
  private NoParkActivity target;

  public NoParkActivity_ViewBinding(NoParkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoParkActivity_ViewBinding(NoParkActivity target, View source) {
    this.target = target;

    // A missing ID or wrong view type throws, quoting the field name.
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
  }

  @Override
  public void unbind() {
    NoParkActivity target = this.target;
    // Bindings can be cleared only once, because the second call sees target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
  }
}
