/*
 * Connects ParkDetailActivity's annotated fields to the views in its layout, and clears them on
 * unbind. The one-argument constructor looks views up under the window's decor view, so the layout
 * must be set first. A missing or wrongly typed view makes the lookup fail, and the error names
 * the field. unbind works once; a second call throws IllegalStateException.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lanlatro.epark.pub.huzhou.R;

public class ParkDetailActivity_ViewBinding implements Unbinder {
    private ParkDetailActivity target;

    public ParkDetailActivity_ViewBinding(ParkDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ParkDetailActivity_ViewBinding(ParkDetailActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
        // backview and navi are declared as plain View in the activity, so they are looked up
        // without a type check.
        target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
        target.address = Utils.findRequiredViewAsType(source, R.id.park_detail_address, "field 'address'", TextView.class);
        target.parkname = Utils.findRequiredViewAsType(source, R.id.park_detail_parkname, "field 'parkname'", TextView.class);
        target.space = Utils.findRequiredViewAsType(source, R.id.park_detail_space, "field 'space'", TextView.class);
        target.pricedesc = Utils.findRequiredViewAsType(source, R.id.park_detail_pricedesc, "field 'pricedesc'", TextView.class);
        target.navi = Utils.findRequiredView(source, R.id.parkdetail_navi, "field 'navi'");
        // mapView is bound here, and the activity later uses this field for the map lifecycle
        // calls.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.park_detail_map, "field 'mapView'", MapView.class);

    }

    @Override
    public void unbind() {
        ParkDetailActivity target = this.target;
        // A null target means unbind already ran, so the bindings cannot be cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.backview = null;
        target.address = null;
        target.parkname = null;
        target.space = null;
        target.pricedesc = null;
        target.navi = null;
        target.mapView = null;


    }
}
