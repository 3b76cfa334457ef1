/*
 * Connects the order-details activity's view fields to the views in its layout, and clears them
 * again. The one-argument constructor uses the activity window's decor view as the root, so the
 * layout must already be set. Each lookup goes through ButterKnife's Utils, which fails if a
 * required id is missing or has the wrong view type. The text passed with each lookup names the
 * field in that error. unbind nulls every field once and rejects a second call.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

/**
 * 停车记录
 */

public class OrderRecordParticularsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; set to null by unbind to mark the bindings as cleared.
     */
    private OrderRecordParticularsActivity target;

    public OrderRecordParticularsActivity_ViewBinding(OrderRecordParticularsActivity target) {
        // getDecorView gives the root holding the content set by setContentView, which is why
        // binding must happen after it.
        this(target, target.getWindow().getDecorView());
    }

    public OrderRecordParticularsActivity_ViewBinding(OrderRecordParticularsActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.orderrecord_back, "field 'back'", ImageView.class);
        // backview is looked up without a type check because the activity declares it as a plain
        // View.
        target.backview = Utils.findRequiredView(source, R.id.orderrecord_backview, "field 'backview'");
        target.order_list = Utils.findRequiredViewAsType(source, R.id.orderrecord_list, "field 'order_list'", ListView.class);
        target.parking_type = Utils.findRequiredViewAsType(source, R.id.parking_type, "field 'parking_type'", TextView.class);
        target.actualamount = Utils.findRequiredViewAsType(source, R.id.actualamount, "field 'actualamount'", TextView.class);
        target.parking_name = Utils.findRequiredViewAsType(source, R.id.parking_name, "field 'parking_name'", TextView.class);
        target.berth_code = Utils.findRequiredViewAsType(source, R.id.berth_code, "field 'berth_code'", TextView.class);
        target.plate_number = Utils.findRequiredViewAsType(source, R.id.plate_number, "field 'plate_number'", TextView.class);
        target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
        target.start_parking_time = Utils.findRequiredViewAsType(source, R.id.start_parking_time, "field 'start_parking_time'", TextView.class);
        target.end_parking_time = Utils.findRequiredViewAsType(source, R.id.end_parking_time, "field 'end_parking_time'", TextView.class);
        target.paring_time = Utils.findRequiredViewAsType(source, R.id.paring_time, "field 'paring_time'", TextView.class);
        target.actual_amount = Utils.findRequiredViewAsType(source, R.id.actual_amount, "field 'actual_amount'", TextView.class);
        // The field is typed ScrollView, so the layout element with this id must be a ScrollView
        // or a subclass of it.
        target.NestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'NestedScrollView'", ScrollView.class);
        target.shadow_id = Utils.findRequiredViewAsType(source, R.id.shadow_id, "field 'shadow_id'", LinearLayout.class);
        target.tingche_image_id = Utils.findRequiredViewAsType(source, R.id.tingche_image_id, "field 'tingche_image_id'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderRecordParticularsActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the activity is released even
        // though the fields are nulled one by one afterwards.
        this.target = null;

        // Nulling each bound field lets the views be collected independently of the activity
        // object.
        target.back = null;
        target.backview = null;
        target.order_list = null;
        target.parking_type = null;
        target.actualamount = null;
        target.parking_name = null;
        target.berth_code = null;
        target.plate_number = null;
        target.order_no = null;
        target.start_parking_time = null;
        target.end_parking_time = null;
        target.paring_time = null;
        target.actual_amount = null;
        target.NestedScrollView = null;
        target.shadow_id = null;
        target.tingche_image_id = null;

    }
}
