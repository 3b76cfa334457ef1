/*
 * Wires MainnewActivity's annotated fields to views in its layout and sends clicks on the three
 * bottom-bar tab areas to the activity's onClick through debouncing listeners. The three tab views
 * are also kept in this binding, so unbind can remove their listeners after nulling the activity's
 * fields.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class MainnewActivity_ViewBinding implements Unbinder {
  private MainnewActivity target;

  private View parkView;
  private View mapView;
  private View usrView;

  public MainnewActivity_ViewBinding(MainnewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainnewActivity_ViewBinding(final MainnewActivity target, View source) {
    this.target = target;

    // Reused for each clickable tab: the view is stored in the activity field, kept in this
    // binding's own field for unbind, and then given a listener.
    View view;
    target.info_view = Utils.findRequiredView(source, R.id.mainnew_infoview, "field 'info_view'");
    target.launch_view = Utils.findRequiredView(source, R.id.mainnew_launch, "field 'launch_view'");
    target.content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.main_bottom_park, "field 'park' and method 'onClick'");
    target.park = view;
    parkView = view;
    // DebouncingOnClickListener drops clicks that arrive before the pending one is dispatched, so
    // a rapid double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_map, "field 'map' and method 'onClick'");
    target.map = view;
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_usr, "field 'usr' and method 'onClick'");
    target.usr = view;
    usrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.parkimg = Utils.findRequiredViewAsType(source, R.id.main_bottom_parkimg, "field 'parkimg'", ImageButton.class);
    target.mapimg = Utils.findRequiredViewAsType(source, R.id.main_bottom_mapimg, "field 'mapimg'", ImageButton.class);
    target.usrimg = Utils.findRequiredViewAsType(source, R.id.main_bottom_usrimg, "field 'usrimg'", ImageButton.class);
    target.bottom_Bar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottom_Bar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainnewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind throws instead of nulling the fields again.
    this.target = null;

    target.info_view = null;
    target.launch_view = null;
    target.content = null;
    target.park = null;
    target.map = null;
    target.usr = null;
    target.parkimg = null;
    target.mapimg = null;
    target.usrimg = null;
    target.bottom_Bar = null;

    // Removing the listeners from the kept tab views stops them from holding the activity through
    // target.
    parkView.setOnClickListener(null);
    parkView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    usrView.setOnClickListener(null);
    usrView = null;
  }
}
