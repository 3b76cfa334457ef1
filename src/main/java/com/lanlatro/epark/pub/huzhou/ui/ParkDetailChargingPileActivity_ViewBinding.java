/*
 * Connects the views of ParkDetailChargingPileActivity to its fields. The constructor looks up
 * each of the 14 views by id in a source view and stores it on the activity, and unbind clears the
 * same 14 fields. The one-argument constructor searches the window's decor view, so the content
 * view must already be set when it runs.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lanlatro.epark.pub.huzhou.R;

public class ParkDetailChargingPileActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private ParkDetailChargingPileActivity target;

  public ParkDetailChargingPileActivity_ViewBinding(ParkDetailChargingPileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParkDetailChargingPileActivity_ViewBinding(ParkDetailChargingPileActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type, so the layout and the field type must agree.
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    // backview and navi are looked up with findRequiredView and no cast, so any View type may sit
    // at those ids.
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.address = Utils.findRequiredViewAsType(source, R.id.park_detail_address, "field 'address'", TextView.class);
    target.parkname = Utils.findRequiredViewAsType(source, R.id.park_detail_parkname, "field 'parkname'", TextView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.park_detail_space, "field 'space'", TextView.class);
    target.navi = Utils.findRequiredView(source, R.id.parkdetail_navi, "field 'navi'");
    target.mapView = Utils.findRequiredViewAsType(source, R.id.park_detail_map, "field 'mapView'", MapView.class);
    target.available_device = Utils.findRequiredViewAsType(source, R.id.available_device, "field 'available_device'", TextView.class);
    target.park_detail_image = Utils.findRequiredViewAsType(source, R.id.park_detail_image, "field 'park_detail_image'", ImageView.class);
    target.distance_id = Utils.findRequiredViewAsType(source, R.id.distance_id, "field 'distance_id'", TextView.class);
    target.park_detail_stander = Utils.findRequiredViewAsType(source, R.id.park_detail_stander, "field 'park_detail_stander'", TextView.class);
    target.number_of_cars = Utils.findRequiredViewAsType(source, R.id.number_of_cars, "field 'number_of_cars'", RelativeLayout.class);
    target.number_of_empty_cars = Utils.findRequiredViewAsType(source, R.id.number_of_empty_cars, "field 'number_of_empty_cars'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ParkDetailChargingPileActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the view tree.
    target.back = null;
    target.title = null;
    target.backview = null;
    target.address = null;
    target.parkname = null;
    target.space = null;
    target.navi = null;
    target.mapView = null;
    target.available_device = null;
    target.park_detail_image = null;
    target.distance_id = null;
    target.park_detail_stander = null;
    target.number_of_cars = null;
    target.number_of_empty_cars = null;
  }
}
