/*
 * Looks up the map screen's views by resource id under a root view and stores them in fields of a
 * MapActivity, then sets those fields back to null when unbinding. The one-argument constructor
 * passes the activity's window decor view as the root to the two-argument constructor, which does
 * all the lookups. unbind may run once per instance; a second call throws.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lanlatro.epark.pub.huzhou.R;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields get cleared; it is set to null by unbind, which marks the
   * bindings as cleared.
   */
  private MapActivity target;

  public MapActivity_ViewBinding(MapActivity target) {
    // Using the decor view as the root means any id inside the activity's window can be found, so
    // the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when the id is missing; the AsType
    // variant also casts the found view to the given class.
    target.parklist = Utils.findRequiredViewAsType(source, R.id.map_parklist, "field 'parklist'", ImageView.class);
    // Returns a plain View with no cast, so the field only needs View's methods.
    target.parklist_view = Utils.findRequiredView(source, R.id.map_parklist_view, "field 'parklist_view'");
    target.seachtxt = Utils.findRequiredViewAsType(source, R.id.map_seach_txt, "field 'seachtxt'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.parkinfo_view = Utils.findRequiredView(source, R.id.map_parkinfo_view, "field 'parkinfo_view'");
    target.distance = Utils.findRequiredViewAsType(source, R.id.map_park_distance, "field 'distance'", TextView.class);
    target.parkname = Utils.findRequiredViewAsType(source, R.id.map_park_parkname, "field 'parkname'", TextView.class);
    target.remain = Utils.findRequiredViewAsType(source, R.id.map_park_remain, "field 'remain'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.map_park_total, "field 'total'", TextView.class);
    target.nav = Utils.findRequiredView(source, R.id.map_park_nav, "field 'nav'");
    target.route = Utils.findRequiredView(source, R.id.map_park_route, "field 'route'");
    // Each of the three groups (all, park, road) binds a layout, a label and an icon from matching
    // ids.
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_map_all, "field 'll_all'", LinearLayout.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_map_all, "field 'tv_all'", TextView.class);
    target.img_all = Utils.findRequiredViewAsType(source, R.id.img_map_all, "field 'img_all'", ImageView.class);
    target.ll_park = Utils.findRequiredViewAsType(source, R.id.ll_map_park, "field 'll_park'", LinearLayout.class);
    target.tv_park = Utils.findRequiredViewAsType(source, R.id.tv_map_park, "field 'tv_park'", TextView.class);
    target.img_park = Utils.findRequiredViewAsType(source, R.id.img_map_park, "field 'img_park'", ImageView.class);
    target.ll_road = Utils.findRequiredViewAsType(source, R.id.ll_map_road, "field 'll_road'", LinearLayout.class);
    target.tv_road = Utils.findRequiredViewAsType(source, R.id.tv_map_road, "field 'tv_road'", TextView.class);
    target.img_road = Utils.findRequiredViewAsType(source, R.id.img_map_road, "field 'img_road'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field is nulled before clearing, so a repeated call finds null
    // and throws instead of clearing again.
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.parklist = null;
    target.parklist_view = null;
    target.seachtxt = null;
    target.mapView = null;
    target.parkinfo_view = null;
    target.distance = null;
    target.parkname = null;
    target.remain = null;
    target.total = null;
    target.nav = null;
    target.route = null;
    target.ll_all = null;
    target.tv_all = null;
    target.img_all = null;
    target.ll_park = null;
    target.tv_park = null;
    target.img_park = null;
    target.ll_road = null;
    target.tv_road = null;
    target.img_road = null;
  }
}
