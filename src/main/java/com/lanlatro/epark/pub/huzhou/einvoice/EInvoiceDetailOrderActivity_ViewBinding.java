/*
 * Connects EInvoiceDetailOrderActivity's back arrow, title, back area, empty view and
 * pull-to-refresh list to its layout. The single-argument constructor searches the window's decor
 * view. unbind nulls each of those fields and may run only once.
 */
package com.lanlatro.epark.pub.huzhou.einvoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class EInvoiceDetailOrderActivity_ViewBinding implements Unbinder {
  private EInvoiceDetailOrderActivity target;

  public EInvoiceDetailOrderActivity_ViewBinding(EInvoiceDetailOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EInvoiceDetailOrderActivity_ViewBinding(EInvoiceDetailOrderActivity target, View source) {
    this.target = target;

    // A missing id raises an error naming the field, and the typed lookups also cast the view to
    // the class given.
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.empty = Utils.findRequiredView(source, R.id.einvoiceorder_empty, "field 'empty'");
    target.orderlist = Utils.findRequiredViewAsType(source, R.id.einvoiceorder_list, "field 'orderlist'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    EInvoiceDetailOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.empty = null;
    target.orderlist = null;
  }
}
