/*
 * Connects OpenEInvoiceDetailActivity's bound fields and its two click methods to views found
 * under a source view, and undoes the connection in unbind. The one-argument constructor searches
 * the window's decor view, so setContentView must already have run. Every lookup is required: a
 * missing id or a view of the wrong class throws, and the error message names the field. Taps on
 * item_history_checkmore and invoicedetail_sure reach checkmore() and resubmit() through
 * debouncing listeners. The binding keeps references to those two views only so that unbind can
 * remove their listeners.
 */
package com.lanlatro.epark.pub.huzhou.einvoice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class OpenEInvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * A non-null target means the binding is active; unbind sets it to null to mark the binding as
   * cleared.
   */
  private OpenEInvoiceDetailActivity target;

  private View checkmoreView;
  private View resubmitView;

  public OpenEInvoiceDetailActivity_ViewBinding(OpenEInvoiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenEInvoiceDetailActivity_ViewBinding(final OpenEInvoiceDetailActivity target,
      View source) {
    this.target = target;

    // Reused for the views that carry both a field and a click method, so the same instance gets
    // the field, the stored reference and the listener.
    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.mInvoicedetailOrderStatus = Utils.findRequiredViewAsType(source, R.id.invoicedetail_orderStatus, "field 'mInvoicedetailOrderStatus'", TextView.class);
    target.mInvoicedetailSsAddTime = Utils.findRequiredViewAsType(source, R.id.invoicedetail_ss_addTime, "field 'mInvoicedetailSsAddTime'", TextView.class);
    target.timetotime = Utils.findRequiredViewAsType(source, R.id.item_history_time, "field 'timetotime'", TextView.class);
    target.mInvoicedetailEmail = Utils.findRequiredViewAsType(source, R.id.invoicedetail_email, "field 'mInvoicedetailEmail'", TextView.class);
    target.mInvoicedetailCompanyName = Utils.findRequiredViewAsType(source, R.id.invoicedetail_companyName, "field 'mInvoicedetailCompanyName'", TextView.class);
    target.mInvoicedetailTaxpayernumber = Utils.findRequiredViewAsType(source, R.id.invoicedetail_taxpayernumber, "field 'mInvoicedetailTaxpayernumber'", TextView.class);
    target.mInvoicedetailPrice = Utils.findRequiredViewAsType(source, R.id.invoicedetail_price, "field 'mInvoicedetailPrice'", TextView.class);
    target.mInvoicedetailAddTime = Utils.findRequiredViewAsType(source, R.id.invoicedetail_addTime, "field 'mInvoicedetailAddTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_history_checkmore, "field 'checkmore' and method 'checkmore'");
    target.checkmore = view;
    checkmoreView = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still being
    // handled, so a double tap pushes only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkmore();
      }
    });
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.item_history_tv_checkmore, "field 'tv_more'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invoicedetail_sure, "field 'btn_sure' and method 'resubmit'");
    // Checks that the view that was already found is a Button before assigning it to btn_sure.
    target.btn_sure = Utils.castView(view, R.id.invoicedetail_sure, "field 'btn_sure'", Button.class);
    resubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resubmit();
      }
    });
    target.taxview = Utils.findRequiredView(source, R.id.opendetail_taxview, "field 'taxview'");
  }

  @Override
  public void unbind() {
    OpenEInvoiceDetailActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.mInvoicedetailOrderStatus = null;
    target.mInvoicedetailSsAddTime = null;
    target.timetotime = null;
    target.mInvoicedetailEmail = null;
    target.mInvoicedetailCompanyName = null;
    target.mInvoicedetailTaxpayernumber = null;
    target.mInvoicedetailPrice = null;
    target.mInvoicedetailAddTime = null;
    target.checkmore = null;
    target.tv_more = null;
    target.btn_sure = null;
    target.taxview = null;

    // Removing the listeners drops their references to the activity; clearing the fields alone
    // would leave the views still calling it.
    checkmoreView.setOnClickListener(null);
    checkmoreView = null;
    resubmitView.setOnClickListener(null);
    resubmitView = null;
  }
}
