/*
 * Connects OpenEInvoiceResultActivity's title-bar fields and its history button to views under a
 * source view, and undoes the connection in unbind. A missing id or a view of the wrong type
 * throws, and the error message names the field. A tap on the button reaches history() through a
 * debouncing listener, and the button is also kept as historyView so its listener can be removed
 * later.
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

public class OpenEInvoiceResultActivity_ViewBinding implements Unbinder {
  private OpenEInvoiceResultActivity target;

  private View historyView;

  public OpenEInvoiceResultActivity_ViewBinding(OpenEInvoiceResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenEInvoiceResultActivity_ViewBinding(final OpenEInvoiceResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    view = Utils.findRequiredView(source, R.id.open_einvoice_result_history, "field 'btn_history' and method 'history'");
    // Checks that the view already found for the click handler is a Button before storing it in
    // btn_history.
    target.btn_history = Utils.castView(view, R.id.open_einvoice_result_history, "field 'btn_history'", Button.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.history();
      }
    });
  }

  @Override
  public void unbind() {
    OpenEInvoiceResultActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.btn_history = null;

    // Removing the listener drops its reference to the activity, which clearing the fields alone
    // would not do.
    historyView.setOnClickListener(null);
    historyView = null;
  }
}
