/*
 * Binds the views of the new-order screen to the fields of an OrderNewActivity and releases them
 * on unbind(). The screen's fields fall into three groups by id prefix. There are shared controls,
 * a group under ordernew_inorder_ and a group under ordernew_outorder_. The constructor resolves
 * all of them from one root view. Construction and unbind() must be paired one to one, because the
 * binding keeps its target only until the first unbind().
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class OrderNewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind(); unbind() uses it as the record of
     * whether the views are still bound.
     */
    private OrderNewActivity target;

    /**
     * Uses the decor view as the root, which holds the whole window content, so ids anywhere in
     * the activity's layout can be found once setContentView has run.
     */
    public OrderNewActivity_ViewBinding(OrderNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. If one id is absent from source, construction stops with an
     * exception naming that field, and the fields assigned before it stay set on the target.
     */
    public OrderNewActivity_ViewBinding(OrderNewActivity target, View source) {
        this.target = target;

        // The back icon and its surrounding backview are bound separately, which lets code react
        // to taps on the larger area while changing only the icon.
        target.back = Utils.findRequiredViewAsType(source, R.id.ordernew_back, "field 'back'", ImageView.class);
        target.backview = Utils.findRequiredView(source, R.id.ordernew_backview, "field 'backview'");
        // The two TextViews inorder and outorder and the containers roadside, park and empty are
        // found with untyped or TextView lookups; roadside, park and empty stay plain View, so
        // only visibility and listeners are usable without a cast.
        target.inorder = Utils.findRequiredViewAsType(source, R.id.ordernew_inorder, "field 'inorder'", TextView.class);
        target.outorder = Utils.findRequiredViewAsType(source, R.id.ordernew_outorder, "field 'outorder'", TextView.class);
        target.roadside = Utils.findRequiredView(source, R.id.ordernew_roadside, "field 'roadside'");
        target.park = Utils.findRequiredView(source, R.id.ordernew_park, "field 'park'");
        target.empty = Utils.findRequiredView(source, R.id.ordernew_empty, "field 'empty'");
        // The inorder_ group binds its hour, minute and second counters as three separate
        // TextViews, so each part is written on its own. The three Button fields fail the lookup
        // if the layout uses another widget class.
        target.inorder_parkload = Utils.findRequiredViewAsType(source, R.id.ordernew_inorder_parkload, "field 'inorder_parkload'", TextView.class);
        target.inorder_hour = Utils.findRequiredViewAsType(source, R.id.ordernew_inorder_hour, "field 'inorder_hour'", TextView.class);
        target.inorder_min = Utils.findRequiredViewAsType(source, R.id.ordernew_inorder_min, "field 'inorder_min'", TextView.class);
        target.inorder_sec = Utils.findRequiredViewAsType(source, R.id.ordernew_inorder_sec, "field 'inorder_sec'", TextView.class);
        target.inorder_parkstate = Utils.findRequiredViewAsType(source, R.id.ordernew_inorder_parkstate, "field 'inorder_parkstate'", TextView.class);
        target.inorder_berthcode = Utils.findRequiredViewAsType(source, R.id.ordernew_inorder_berthcode, "field 'inorder_berthcode'", TextView.class);
        target.inorder_starttime = Utils.findRequiredViewAsType(source, R.id.ordernew_inorder_starttime, "field 'inorder_starttime'", TextView.class);
        target.inorder_pricetype = Utils.findRequiredViewAsType(source, R.id.ordernew_inorder_pricetype, "field 'inorder_pricetype'", TextView.class);
        target.inorder_price = Utils.findRequiredViewAsType(source, R.id.ordernew_inorder_price, "field 'inorder_price'", TextView.class);
        // afterview, preview, prebtnview and abnormal are bound as plain View containers with no
        // type check.
        target.inorder_afterview = Utils.findRequiredView(source, R.id.ordernew_inorder_afterview, "field 'inorder_afterview'");
        target.inorder_preview = Utils.findRequiredView(source, R.id.ordernew_inorder_preview, "field 'inorder_preview'");
        target.inorder_prebtnview = Utils.findRequiredView(source, R.id.ordernew_inorder_prebtnview, "field 'inorder_prebtnview'");
        target.inorder_btnout = Utils.findRequiredViewAsType(source, R.id.ordernew_inorder_btnout, "field 'inorder_btnout'", Button.class);
        target.inorder_remind = Utils.findRequiredViewAsType(source, R.id.ordernew_inorder_remind, "field 'inorder_remind'", TextView.class);
        target.inorder_renew = Utils.findRequiredViewAsType(source, R.id.ordernew_inorder_renew, "field 'inorder_renew'", Button.class);
        target.inorder_addtime = Utils.findRequiredViewAsType(source, R.id.ordernew_inorder_addtime, "field 'inorder_addtime'", Button.class);
        target.inorder_abnormal = Utils.findRequiredView(source, R.id.ordernew_inorder_abnormal, "field 'inorder_abnormal'");
        // The outorder_ group mirrors the hour, minute and second split of the inorder_ group and
        // adds one Button, outorder_btnpay.
        target.outorder_parkname = Utils.findRequiredViewAsType(source, R.id.ordernew_outorder_parkname, "field 'outorder_parkname'", TextView.class);
        target.outorder_hour = Utils.findRequiredViewAsType(source, R.id.ordernew_outorder_hour, "field 'outorder_hour'", TextView.class);
        target.outorder_min = Utils.findRequiredViewAsType(source, R.id.ordernew_outorder_min, "field 'outorder_min'", TextView.class);
        target.outorder_sec = Utils.findRequiredViewAsType(source, R.id.ordernew_outorder_sec, "field 'outorder_sec'", TextView.class);
        target.outorder_carno = Utils.findRequiredViewAsType(source, R.id.ordernew_outorder_carno, "field 'outorder_carno'", TextView.class);
        target.outorder_entertime = Utils.findRequiredViewAsType(source, R.id.ordernew_outorder_entertime, "field 'outorder_entertime'", TextView.class);
        target.outorder_price = Utils.findRequiredViewAsType(source, R.id.ordernew_outorder_price, "field 'outorder_price'", TextView.class);
        target.outorder_btnpay = Utils.findRequiredViewAsType(source, R.id.ordernew_outorder_btnpay, "field 'outorder_btnpay'", Button.class);
    }

    @Override
    public void unbind() {
        OrderNewActivity target = this.target;
        // Rejects a second call: this.target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, in the same order, so the activity keeps no view
        // references after this returns.
        target.back = null;
        target.backview = null;
        target.inorder = null;
        target.outorder = null;
        target.roadside = null;
        target.park = null;
        target.empty = null;
        target.inorder_parkload = null;
        target.inorder_hour = null;
        target.inorder_min = null;
        target.inorder_sec = null;
        target.inorder_parkstate = null;
        target.inorder_berthcode = null;
        target.inorder_starttime = null;
        target.inorder_pricetype = null;
        target.inorder_price = null;
        target.inorder_afterview = null;
        target.inorder_preview = null;
        target.inorder_prebtnview = null;
        target.inorder_btnout = null;
        target.inorder_remind = null;
        target.inorder_renew = null;
        target.inorder_addtime = null;
        target.inorder_abnormal = null;
        target.outorder_parkname = null;
        target.outorder_hour = null;
        target.outorder_min = null;
        target.outorder_sec = null;
        target.outorder_carno = null;
        target.outorder_entertime = null;
        target.outorder_price = null;
        target.outorder_btnpay = null;
    }
}
