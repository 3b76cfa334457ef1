/*
 * Connects FreePayInstructionActivity to its layout. The constructor finds the back icon, the
 * title and the back area by id and writes them into the activity's fields. It also gives the back
 * area a debounced click listener that forwards to onViewClicked, and unbind undoes all of this
 * once.
 */
package com.lanlatro.epark.pub.huzhou.ui.freepayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class FreePayInstructionActivity_ViewBinding implements Unbinder {
  private FreePayInstructionActivity target;

  private View backviewRef;

  @UiThread
  public FreePayInstructionActivity_ViewBinding(FreePayInstructionActivity target) {
    // With no source view given, lookups search the activity's whole decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreePayInstructionActivity_ViewBinding(final FreePayInstructionActivity target,
      View source) {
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
  }

  @Override
  @CallSuper
  public void unbind() {
    FreePayInstructionActivity target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;

    // The listener is removed through the kept reference because the activity's backview field was
    // nulled just above.
    backviewRef.setOnClickListener(null);
    backviewRef = null;
  }
}
