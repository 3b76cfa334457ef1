/*
 * Looks up the views of the order-detail screen by resource id and stores each one in the matching
 * field of an OrderDetailActivity, then clears those fields again. A binding object holds its
 * target from construction until unbind(). The constructor fills every field in one pass. unbind()
 * nulls the same fields and works only once.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(). A null value marks a binding that has already
     * been cleared.
     */
    private OrderDetailActivity target;

    /**
     * Searches from the window's decor view, so the activity must have set its content view before
     * this runs or every lookup fails.
     */
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the quoted field when the id is missing from
        // source. The typed form also fails when the view is not of the given class.
        // findRequiredView, used for backview, outtimeview, detail and detailview, returns a plain
        // View and skips the type check.
        target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
        target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
        target.berthcode = Utils.findRequiredViewAsType(source, R.id.orderdetail_berthcode, "field 'berthcode'", TextView.class);
        target.starttime = Utils.findRequiredViewAsType(source, R.id.orderdetail_starttime, "field 'starttime'", TextView.class);
        target.outtimeview = Utils.findRequiredView(source, R.id.orderdetail_outtimeview, "field 'outtimeview'");
        target.endtime = Utils.findRequiredViewAsType(source, R.id.orderdetail_endtime, "field 'endtime'", TextView.class);
        target.timelong = Utils.findRequiredViewAsType(source, R.id.orderdetail_timelong, "field 'timelong'", TextView.class);
        target.payedprice = Utils.findRequiredViewAsType(source, R.id.orderdetail_payedprice, "field 'payedprice'", TextView.class);
        target.payprice = Utils.findRequiredViewAsType(source, R.id.orderdetail_payprice, "field 'payprice'", TextView.class);
        target.detail = Utils.findRequiredView(source, R.id.orderdetail_detail, "field 'detail'");
        target.detailview = Utils.findRequiredView(source, R.id.orderdetail_detailview, "field 'detailview'");
        target.detailarrow = Utils.findRequiredViewAsType(source, R.id.orderdetail_detailarrow, "field 'detailarrow'", ImageView.class);
        target.detaillist = Utils.findRequiredViewAsType(source, R.id.orderdetail_detaillist, "field 'detaillist'", ListView.class);
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // The target is copied to a local and the field cleared before any view is released, so a
        // repeated call stops here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.backview = null;
        target.berthcode = null;
        target.starttime = null;
        target.outtimeview = null;
        target.endtime = null;
        target.timelong = null;
        target.payedprice = null;
        target.payprice = null;
        target.detail = null;
        target.detailview = null;
        target.detailarrow = null;
        target.detaillist = null;
    }
}
