/*
 * Connects the four views of the order-history screen to the fields of an OrderRecordActivity and
 * releases them through unbind(). All four ids are required, so the activity's layout must contain
 * each one. unbind() may be called only once per binding.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OrderRecordActivity_ViewBinding implements Unbinder {
    private OrderRecordActivity target;

    public OrderRecordActivity_ViewBinding(OrderRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderRecordActivity_ViewBinding(OrderRecordActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.orderrecord_back, "field 'back'", ImageView.class);
        target.backview = Utils.findRequiredView(source, R.id.orderrecord_backview, "field 'backview'");
        target.empty = Utils.findRequiredView(source, R.id.orderreocrd_empty, "field 'empty'");
        // Typed as PullToRefreshListView, so the lookup fails if the layout puts another view
        // class under this id.
        target.order_list = Utils.findRequiredViewAsType(source, R.id.orderrecord_list, "field 'order_list'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        OrderRecordActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.backview = null;
        target.empty = null;
        target.order_list = null;
    }
}
