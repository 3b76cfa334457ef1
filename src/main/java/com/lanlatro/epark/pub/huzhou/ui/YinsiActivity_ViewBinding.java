/*
 * Assigns and clears YinsiActivity's four bound views: the constructor finds each id in the source
 * view and stores it on the target, and unbind nulls every field and drops the target reference.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class YinsiActivity_ViewBinding<T extends YinsiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YinsiActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    // version is required like the others, so a layout lacking that id makes the lookup throw
    // instead of leaving the field null.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.backview = null;
    target.version = null;

    this.target = null;
  }
}
