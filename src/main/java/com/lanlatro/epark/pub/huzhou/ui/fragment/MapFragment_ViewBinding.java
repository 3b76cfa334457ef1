/*
 * Wires MapFragment's view fields to views found inside a given source view, and clears them
 * again. The constructor looks up each id with Butterknife's Utils helpers, which throw with a
 * message naming the field when a required view is missing or, for the typed lookups, is not of
 * the stated class. unbind is meant to run once after binding: it clears the stored target first,
 * so a second call throws IllegalStateException, then nulls each field so the fragment stops
 * holding its views.
 */
package com.lanlatro.epark.pub.huzhou.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lanlatro.epark.pub.huzhou.R;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as already cleared.
   */
  private MapFragment target;

  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    // Each lookup searches only within source, so every id listed here must exist in that view
    // tree, or construction stops at the first one missing; the quoted field text is used only in
    // that error message.
    target.enable_positioning_function = Utils.findRequiredViewAsType(source, R.id.enable_positioning_function, "field 'enable_positioning_function'", TextView.class);
    target.enable_positioning = Utils.findRequiredViewAsType(source, R.id.enable_positioning_function_lin, "field 'enable_positioning'", LinearLayout.class);
    target.parklist = Utils.findRequiredViewAsType(source, R.id.map_parklist, "field 'parklist'", ImageView.class);
    // parklist_view, parkinfo_view, nav and route use the untyped lookup, so they are bound as
    // plain View and no class check is made.
    target.parklist_view = Utils.findRequiredView(source, R.id.map_parklist_view, "field 'parklist_view'");
    target.seachtxt = Utils.findRequiredViewAsType(source, R.id.map_seach_txt, "field 'seachtxt'", TextView.class);
    // The field name mapView differs from its id mapview; the binding goes by id, so renaming the
    // field does not change which view is found.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.map_location, "field 'location'", Button.class);
    target.parkinfo_view = Utils.findRequiredView(source, R.id.map_parkinfo_view, "field 'parkinfo_view'");
    target.nav = Utils.findRequiredView(source, R.id.map_park_nav, "field 'nav'");
    target.route = Utils.findRequiredView(source, R.id.map_park_route, "field 'route'");
    // The all, park, road and charging-pile filters each bind a container, a label and an icon,
    // and every one of these lookups must succeed for the fragment to bind.
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_map_all, "field 'll_all'", LinearLayout.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_map_all, "field 'tv_all'", TextView.class);
    target.img_all = Utils.findRequiredViewAsType(source, R.id.img_map_all, "field 'img_all'", ImageView.class);
    target.ll_park = Utils.findRequiredViewAsType(source, R.id.ll_map_park, "field 'll_park'", LinearLayout.class);
    target.tv_park = Utils.findRequiredViewAsType(source, R.id.tv_map_park, "field 'tv_park'", TextView.class);
    target.img_park = Utils.findRequiredViewAsType(source, R.id.img_map_park, "field 'img_park'", ImageView.class);
    target.ll_road = Utils.findRequiredViewAsType(source, R.id.ll_map_road, "field 'll_road'", LinearLayout.class);
    target.tv_road = Utils.findRequiredViewAsType(source, R.id.tv_map_road, "field 'tv_road'", TextView.class);
    target.img_road = Utils.findRequiredViewAsType(source, R.id.img_map_road, "field 'img_road'", ImageView.class);
    target.ll_map_charging_pile = Utils.findRequiredViewAsType(source, R.id.ll_map_charging_pile, "field 'll_map_charging_pile'", LinearLayout.class);
    target.img_map_charging_pile = Utils.findRequiredViewAsType(source, R.id.img_map_charging_pile, "field 'img_map_charging_pile'", ImageView.class);
    target.tv_map_charging_pile = Utils.findRequiredViewAsType(source, R.id.tv_map_charging_pile, "field 'tv_map_charging_pile'", TextView.class);
    target.map_park_parkname_charging = Utils.findRequiredViewAsType(source, R.id.map_park_parkname_charging, "field 'map_park_parkname_charging'", TextView.class);
    target.map_park_distance_charging = Utils.findRequiredViewAsType(source, R.id.map_park_distance_charging, "field 'map_park_distance_charging'", TextView.class);
    target.detailed_address = Utils.findRequiredViewAsType(source, R.id.detailed_address, "field 'detailed_address'", TextView.class);
    target.idle_quantity = Utils.findRequiredViewAsType(source, R.id.idle_quantity, "field 'idle_quantity'", TextView.class);
    target.charge = Utils.findRequiredViewAsType(source, R.id.charge, "field 'charge'", TextView.class);
    target.number_of_parking_id = Utils.findRequiredViewAsType(source, R.id.number_of_parking_id, "field 'number_of_parking_id'", RelativeLayout.class);
    target.charge_image = Utils.findRequiredViewAsType(source, R.id.charge_image, "field 'charge_image'", ImageView.class);
    target.details_button = Utils.findRequiredViewAsType(source, R.id.details_button, "field 'details_button'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still reaches
    // the fragment that was bound.
    MapFragment target = this.target;
    // A repeated call finds null here and throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to one list must be added
    // to the other, or the fragment keeps that view after unbind.
    target.enable_positioning_function = null;
    target.enable_positioning = null;
    target.parklist = null;
    target.parklist_view = null;
    target.seachtxt = null;
    target.mapView = null;
    target.location = null;
    target.parkinfo_view = null;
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
    target.ll_map_charging_pile = null;
    target.img_map_charging_pile = null;
    target.tv_map_charging_pile = null;
    target.map_park_parkname_charging = null;
    target.map_park_distance_charging = null;
    target.detailed_address = null;
    target.idle_quantity = null;
    target.charge = null;
    target.number_of_parking_id = null;
    target.charge_image = null;
    target.details_button = null;
  }
}
