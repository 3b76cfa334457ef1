/*
 * Wires CarManageActivity's header, empty-state view, add button and car list to views looked up
 * by id under a given root, and clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as that root. unbind may run only once: it releases the activity
 * reference first, so a second call throws.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class CarManageActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks this binding as spent.
   */
  private CarManageActivity target;

  public CarManageActivity_ViewBinding(CarManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarManageActivity_ViewBinding(CarManageActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of a different class fails here instead
    // of leaving a null field.
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.manage = Utils.findRequiredViewAsType(source, R.id.common_text, "field 'manage'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.empty = Utils.findRequiredView(source, R.id.carmanage_empty, "field 'empty'");
    target.addcar = Utils.findRequiredViewAsType(source, R.id.carmanager_bt_add, "field 'addcar'", Button.class);
    target.carlist = Utils.findRequiredViewAsType(source, R.id.carmanage_carlist, "field 'carlist'", ListView.class);
  }

  @Override
  public void unbind() {
    CarManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.manage = null;
    target.backview = null;
    target.empty = null;
    target.addcar = null;
    target.carlist = null;
  }
}
