/*
 * Connects OrderInvoiceActivity's title bar, empty-state view, select-all controls, totals labels
 * and pull-to-refresh order list to views under a source view. Every lookup is required, and a
 * wrong widget class throws with the field name in the message. This binding attaches no click
 * handlers, so unbind only clears the fields and has no listeners to detach. The one-argument
 * constructor searches the window's decor view, so it must run after the layout is set.
 */
package com.lanlatro.epark.pub.huzhou.einvoice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OrderInvoiceActivity_ViewBinding implements Unbinder {
  private OrderInvoiceActivity target;

  public OrderInvoiceActivity_ViewBinding(OrderInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderInvoiceActivity_ViewBinding(OrderInvoiceActivity target, View source) {
    this.target = target;

    // The right-hand slot of the title bar is bound as a TextView, so the layout must put a
    // TextView at this id or the type check throws.
    target.scan = Utils.findRequiredViewAsType(source, R.id.common_right_img, "field 'scan'", TextView.class);
    target.scan_bg_ll = Utils.findRequiredViewAsType(source, R.id.common_right_ll, "field 'scan_bg_ll'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    // Bound as a plain View, so any widget class is accepted here without a type check.
    target.empty = Utils.findRequiredView(source, R.id.userorder_empty, "field 'empty'");
    target.imgPageAll = Utils.findRequiredViewAsType(source, R.id.orderinvoice_img_page_all, "field 'imgPageAll'", ImageView.class);
    target.imgAll = Utils.findRequiredViewAsType(source, R.id.orderinvoice_img_all, "field 'imgAll'", ImageView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.orderinvoice_next, "field 'next'", Button.class);
    target.llPageAll = Utils.findRequiredViewAsType(source, R.id.orderinvoice_ll_page_all, "field 'llPageAll'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.orderinvoice_ll_all, "field 'llAll'", LinearLayout.class);
    target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.orderinvoice_num, "field 'mTvSelectNum'", TextView.class);
    target.mTvCountPrice = Utils.findRequiredViewAsType(source, R.id.orderinvoice_price, "field 'mTvCountPrice'", TextView.class);
    // The list must be the pull-to-refresh library's PullToRefreshListView; a plain ListView at
    // this id fails the type check.
    target.orderlist = Utils.findRequiredViewAsType(source, R.id.userorder_list, "field 'orderlist'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    OrderInvoiceActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scan = null;
    target.scan_bg_ll = null;
    target.back = null;
    target.title = null;
    target.backview = null;
    target.empty = null;
    target.imgPageAll = null;
    target.imgAll = null;
    target.next = null;
    target.llPageAll = null;
    target.llAll = null;
    target.mTvSelectNum = null;
    target.mTvCountPrice = null;
    target.orderlist = null;
  }
}
