/*
 * Binds the fifteen view fields of NewParkDetailActivity, including its map view, to the views
 * with matching resource IDs, and clears them on unbind. The one-argument constructor takes the
 * activity's window decor view as the search root, and the other accepts any root. The binding
 * keeps its target only until unbind.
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

public class NewParkDetailActivity_ViewBinding implements Unbinder {
  private NewParkDetailActivity target;

  public NewParkDetailActivity_ViewBinding(NewParkDetailActivity target) {
    // The decor view roots the whole window, so this constructor only works once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public NewParkDetailActivity_ViewBinding(NewParkDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the ID is not under source or the
    // view is not of the requested type.
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    // Plain findRequiredView is used where the field is declared as View, so no cast is needed.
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
    target.detailed_address_id = Utils.findRequiredViewAsType(source, R.id.detailed_address_id, "field 'detailed_address_id'", LinearLayout.class);
    target.number_of_empty_cars = Utils.findRequiredViewAsType(source, R.id.number_of_empty_cars, "field 'number_of_empty_cars'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewParkDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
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
    target.detailed_address_id = null;
    target.number_of_empty_cars = null;
  }
}
