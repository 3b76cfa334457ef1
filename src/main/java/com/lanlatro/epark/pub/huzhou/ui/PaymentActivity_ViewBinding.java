/*
 * Binds the eighteen views PaymentActivity uses into its package-visible fields. They are header
 * controls, two text labels, two PullToRefreshListView lists, an empty view, a text field and
 * query button with its container, and a paging and selection bar with page and total counters,
 * selected-order count and price texts and a pay button. unbind nulls every one of them and
 * refuses a second call.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // The decor view is the search root, so setContentView must have run before this constructor
    // is called.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.overtime = Utils.findRequiredViewAsType(source, R.id.payment_overtime, "field 'overtime'", TextView.class);
    target.notapply = Utils.findRequiredViewAsType(source, R.id.payment_notapply, "field 'notapply'", TextView.class);
    // Both lists are checked against PullToRefreshListView, so swapping either for a plain
    // ListView in the layout fails here with the field name.
    target.payment_list = Utils.findRequiredViewAsType(source, R.id.payment_list, "field 'payment_list'", PullToRefreshListView.class);
    target.outtime_list = Utils.findRequiredViewAsType(source, R.id.outtime_list, "field 'outtime_list'", PullToRefreshListView.class);
    // Plain View lookups such as empty, queryview, pageselview and pagesel only check that the id
    // exists, not the view's class.
    target.empty = Utils.findRequiredView(source, R.id.payment_empty, "field 'empty'");
    target.carnum = Utils.findRequiredViewAsType(source, R.id.payment_ed_carnum, "field 'carnum'", TextView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.payment_query, "field 'query'", Button.class);
    target.queryview = Utils.findRequiredView(source, R.id.payment_view_query, "field 'queryview'");
    target.pageselview = Utils.findRequiredView(source, R.id.outtime_pageselview, "field 'pageselview'");
    target.pagenum = Utils.findRequiredViewAsType(source, R.id.outtime_pagenum, "field 'pagenum'", TextView.class);
    target.totalnum = Utils.findRequiredViewAsType(source, R.id.outtime_totalnum, "field 'totalnum'", TextView.class);
    target.pagesel = Utils.findRequiredView(source, R.id.outtime_page_sel, "field 'pagesel'");
    target.img_page = Utils.findRequiredViewAsType(source, R.id.outtime_img_page, "field 'img_page'", ImageView.class);
    target.selordernum = Utils.findRequiredViewAsType(source, R.id.outtime_selordernum, "field 'selordernum'", TextView.class);
    target.selorderprice = Utils.findRequiredViewAsType(source, R.id.outtime_selorderprice, "field 'selorderprice'", TextView.class);
    target.btnpay = Utils.findRequiredViewAsType(source, R.id.outtime_btnpay, "field 'btnpay'", Button.class);
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // A repeated unbind throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.backview = null;
    target.overtime = null;
    target.notapply = null;
    target.payment_list = null;
    target.outtime_list = null;
    target.empty = null;
    target.carnum = null;
    target.query = null;
    target.queryview = null;
    target.pageselview = null;
    target.pagenum = null;
    target.totalnum = null;
    target.pagesel = null;
    target.img_page = null;
    target.selordernum = null;
    target.selorderprice = null;
    target.btnpay = null;
  }
}
