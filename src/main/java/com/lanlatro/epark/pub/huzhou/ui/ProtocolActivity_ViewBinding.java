/*
 * Fills and clears ProtocolActivity's view fields: the constructor looks up each id in the source
 * view and assigns it, and unbind nulls them so the activity no longer holds the views.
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

public class ProtocolActivity_ViewBinding<T extends ProtocolActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProtocolActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.backview = null;

    this.target = null;
  }
}
