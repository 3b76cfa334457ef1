/*
 * Connects EInvoiceActivity's view fields to the views in its layout, and later clears them. The
 * one-argument constructor searches the activity window's decor view, so the content view must
 * already be set. The two-argument constructor searches any root it is given. unbind releases the
 * activity and nulls every bound field, and it may run only once.
 */
package com.lanlatro.epark.pub.huzhou.einvoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class EInvoiceActivity_ViewBinding implements Unbinder {
  private EInvoiceActivity target;

  public EInvoiceActivity_ViewBinding(EInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EInvoiceActivity_ViewBinding(EInvoiceActivity target, View source) {
    this.target = target;

    // Each lookup is required, so an id missing from the source raises an error that names the
    // field. The typed form also casts the view to the given class.
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.parkorder = Utils.findRequiredView(source, R.id.einvoice_parkorder, "field 'parkorder'");
    target.history = Utils.findRequiredView(source, R.id.einvoice_history, "field 'history'");
    target.title_list = Utils.findRequiredViewAsType(source, R.id.einvoice_titlelist, "field 'title_list'", ListView.class);
    target.monthly_order = Utils.findRequiredView(source, R.id.monthly_order, "field 'monthly_order'");
  }

  @Override
  public void unbind() {
    EInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means a second unbind fails at the check above.
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.parkorder = null;
    target.history = null;
    target.title_list = null;
    target.monthly_order = null;
  }
}
