/*
 * Connects ParkFragment's view fields and its single click handler to an inflated layout root. The
 * constructor looks up each required view by id and casts it to the field's type. It attaches
 * debouncing listeners that all forward to target.onClick, so the fragment must tell clicks apart
 * by the view it receives. Views carrying listeners are also held here so that unbind can detach
 * them. unbind may run only once per binding and undoes both the field assignments and the
 * listeners.
 */
package com.lanlatro.epark.pub.huzhou.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.lanlatro.epark.pub.huzhou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ParkFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ParkFragment target;

  /**
   * These hold only views that got a click listener, so unbind can remove each listener later;
   * they are separate from the fragment's own fields.
   */
  private View aoiNameView;
  private View  findParkView ;
  private View  noSecretPayView;
  private View  lubianView ;
  private View  couponView;
  private View  loginView;
  private View chargingStationView;

  public ParkFragment_ViewBinding(final ParkFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing from
    // source or the view has another type, so every id here must exist in the layout.
    target.enable_positioning_function = Utils.findRequiredViewAsType(source, R.id.enable_positioning_function, "field 'enable_positioning_function'", TextView.class);
    target.enable_positioning = Utils.findRequiredViewAsType(source, R.id.enable_positioning_function_lin, "field 'enable_positioning'", LinearLayout.class);
    target.ll_Height = Utils.findRequiredViewAsType(source, R.id.ll_height, "field 'll_Height'", LinearLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", TextureMapView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.park_rv_middle, "field 'recyclerView'", RecyclerView.class);
    target.park_ll_nologin = Utils.findRequiredViewAsType(source, R.id.park_ll_nologin, "field 'park_ll_nologin'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.parkNum = Utils.findRequiredViewAsType(source, R.id.park_num, "field 'parkNum'", TextView.class);

    target.roadNum = Utils.findRequiredViewAsType(source, R.id.road_num, "field 'roadNum'", TextView.class);
    // aoiname is both a field and a click source, so it is looked up once as a plain View and then
    // cast for the field. The uncast reference is kept to carry the listener.
    View view = Utils.findRequiredView(source, R.id.aoiname, "field 'aoiName' and method 'onClick'");
    target.aoiName = Utils.castView(view, R.id.aoiname, "field 'aoiName'", TextView.class);
    aoiNameView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap reaches target.onClick
    // once.
    aoiNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id common_right_ll is stored in the fragment field scan_bg_ll; field and id
    // names differ here and for common_right_img.
    target.scan_bg_ll = Utils.findRequiredViewAsType(source, R.id.common_right_ll, "field 'scan_bg_ll'", LinearLayout.class);
    target.common_right_img = Utils.findRequiredViewAsType(source, R.id.common_right_img, "field 'common_right_img'", TextView.class);
    // From here on the views are click-only: nothing is assigned on the fragment, and the fields
    // of this class are their only references.
    findParkView= Utils.findRequiredView(source, R.id.park_ll_findpark, "method 'onClick'");
    findParkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    noSecretPayView = Utils.findRequiredView(source, R.id.park_ll_nosecretpay, "method 'onClick'");
    noSecretPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    lubianView = Utils.findRequiredView(source, R.id.park_ll_lubian, "method 'onClick'");
    lubianView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    couponView = Utils.findRequiredView(source, R.id.park_ll_coupon, "method 'onClick'");
    couponView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The id is spelled prak_bt_login in the layout resources and must stay that way for the
    // lookup to succeed.
    loginView = Utils.findRequiredView(source, R.id.prak_bt_login, "method 'onClick'");
    loginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    chargingStationView = Utils.findRequiredView(source, R.id.charging_station, "method 'onClick'");
    chargingStationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParkFragment target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even a failure below leaves the binding
    // marked as released.
    this.target = null;

    // Every fragment field set in the constructor is nulled, so the fragment holds no view
    // references after unbinding.
    target.enable_positioning_function = null;
    target.enable_positioning = null;
    target.ll_Height = null;
    target.mapView = null;
    target.mBanner = null;
    target.recyclerView = null;
    target.park_ll_nologin = null;
    target.mRefreshLayout = null;
    target.parkNum = null;
    target.roadNum = null;
    target.aoiName = null;
    target.scan_bg_ll = null;
    target.common_right_img = null;

    // Each listener is detached because the anonymous listener captures target and would otherwise
    // keep the fragment reachable from its views.
    aoiNameView.setOnClickListener(null);
    aoiNameView = null;

    findParkView.setOnClickListener(null);
    findParkView = null;

    noSecretPayView.setOnClickListener(null);
    noSecretPayView = null;

    lubianView.setOnClickListener(null);
    lubianView = null;

    couponView.setOnClickListener(null);
    couponView = null;

    loginView.setOnClickListener(null);
    loginView = null;

    chargingStationView.setOnClickListener(null);
    chargingStationView = null;
  }
}
