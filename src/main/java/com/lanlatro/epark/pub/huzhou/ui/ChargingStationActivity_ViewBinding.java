/*
 * Connects the shared title-bar views and the station ListView to a ChargingStationActivity's
 * fields, and releases them again on unbind. Each required lookup fails if the view is missing or
 * has the wrong type.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class ChargingStationActivity_ViewBinding implements Unbinder {
  private ChargingStationActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public ChargingStationActivity_ViewBinding(ChargingStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargingStationActivity_ViewBinding(ChargingStationActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.parklist = Utils.findRequiredViewAsType(source, R.id.parklist, "field 'parklist'", ListView.class);
  }

  /**
   * Nulls the target first so a repeated call throws rather than clearing twice.
   */
  @Override
  public void unbind() {
    ChargingStationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.parklist = null;
  }
}
