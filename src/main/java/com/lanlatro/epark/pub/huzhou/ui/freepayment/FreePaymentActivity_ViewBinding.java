/*
 * Connects FreePaymentActivity to its layout. The constructor finds six views by id and stores
 * them in the activity's fields. The back area and the add-plate button each get a debounced click
 * listener that calls onViewClicked, which tells them apart by id. unbind clears those fields and
 * listeners once, and a second call throws.
 */
package com.lanlatro.epark.pub.huzhou.ui.freepayment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class FreePaymentActivity_ViewBinding implements Unbinder {
  private FreePaymentActivity target;

  private View backviewRef;
  private View btAddPlatenumRef;

  @UiThread
  public FreePaymentActivity_ViewBinding(FreePaymentActivity target) {
    // Without an explicit source view, lookups search the activity's decor view, which holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreePaymentActivity_ViewBinding(final FreePaymentActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.common_backview, "field 'backview' and method 'onViewClicked'");
    target.backview = view;
    backviewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty_rl = Utils.findRequiredView(source, R.id.empty_rl, "field 'empty_rl'");
    // The button is first found as a plain View, so the same reference can hold the click
    // listener, and is then cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.bt_add_platenum, "field 'bt_add_platenum' and method 'onViewClicked'");
    target.bt_add_platenum = Utils.castView(view, R.id.bt_add_platenum, "field 'bt_add_platenum'", Button.class);
    btAddPlatenumRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreePaymentActivity target = this.target;
    // The null check makes a second unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.empty_rl = null;
    target.bt_add_platenum = null;
    target.recyclerView = null;

    // Listeners are cleared through the kept references, because the activity's fields for the
    // same views were nulled above.
    backviewRef.setOnClickListener(null);
    backviewRef = null;
    btAddPlatenumRef.setOnClickListener(null);
    btAddPlatenumRef = null;
  }
}
