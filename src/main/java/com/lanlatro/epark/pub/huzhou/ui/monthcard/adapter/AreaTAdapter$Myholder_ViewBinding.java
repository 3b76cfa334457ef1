/*
 * Fills an AreaTAdapter.Myholder's two TextView fields from a row view and nulls them again in
 * unbind, which throws if it is called twice.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class AreaTAdapter$Myholder_ViewBinding implements Unbinder {
  private AreaTAdapter.Myholder target;

  @UiThread
  public AreaTAdapter$Myholder_ViewBinding(AreaTAdapter.Myholder target, View source) {
    this.target = target;

    // Both ids must exist in the row layout, or construction throws and the holder cannot be
    // built.
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_area_text = Utils.findRequiredViewAsType(source, R.id.tv_area_text, "field 'tv_area_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaTAdapter.Myholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_area = null;
    target.tv_area_text = null;
  }
}
