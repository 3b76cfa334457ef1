/*
 * Looks up three views of a RemindActivity by id through Butter Knife and stores them in its back,
 * title and backview fields, and unbind nulls them again. The layout must already contain those
 * ids when a constructor runs.
 */
package com.lanlatro.epark.pub.huzhou;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * 提醒界面封装
 */

public class RemindActivity_ViewBinding implements Unbinder {
  private RemindActivity target;
  public RemindActivity_ViewBinding(RemindActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public RemindActivity_ViewBinding(RemindActivity target, View source) {
    this.target = target;
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");

  }

  @Override
  public void unbind() {
    RemindActivity target = this.target;
    // A second unbind throws, because the line below has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.back = null;
    target.title = null;
    target.backview=null;

  }
}
