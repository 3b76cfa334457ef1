/*
 * Binds the free-payment screen's views onto the activity's fields and sends clicks on three of
 * them to the activity's single onViewClicked handler. The one-argument constructor looks views up
 * under the window's decor view, while the two-argument one accepts any root view. The private
 * view fields exist only so that unbind can detach those listeners later. unbind may run once, and
 * after it the activity's view fields are null.
 */
package com.lanlatro.epark.pub.huzhou.ui.freepayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class OpenFreePaymentActivity_ViewBinding implements Unbinder {
  private OpenFreePaymentActivity target;

  private View commonBackView;
  private View paymentInstructionsView;
  private View senselessPaymentView;

  /**
   * The activity's content must already be set, because lookups start from the decor view and a
   * missing required view throws.
   */
  public OpenFreePaymentActivity_ViewBinding(OpenFreePaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenFreePaymentActivity_ViewBinding(final OpenFreePaymentActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.common_backview, "field 'backview' and method 'onViewClicked'");
    target.backview = view;
    commonBackView = view;
    // The listener is debounced, so a rapid repeat tap is dropped. All three views go to the same
    // handler, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view1 = Utils.findRequiredView(source, R.id.payment_instructions, "field 'payment_instructions' and method 'onViewClicked'");
    target.payment_instructions = view1;
    paymentInstructionsView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.senseless_payment, "field 'senseless_payment' and method 'onViewClicked'");
    // The view is first found as a plain View for the listener, then cast so the field gets a
    // LinearLayout. A different widget type under this id fails here.
    target.senseless_payment = Utils.castView(view2, R.id.senseless_payment, "field 'senseless_payment'", LinearLayout.class);
    senselessPaymentView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Tv_PlateStatus = Utils.findRequiredViewAsType(source, R.id.pay, "field 'Tv_PlateStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenFreePaymentActivity target = this.target;
    // A second call to unbind fails fast instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.payment_instructions = null;
    target.senseless_payment = null;
    target.Tv_PlateStatus = null;

    // Removing each listener drops its captured reference to the activity.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    paymentInstructionsView.setOnClickListener(null);
    paymentInstructionsView = null;
    senselessPaymentView.setOnClickListener(null);
    senselessPaymentView = null;
  }
}
