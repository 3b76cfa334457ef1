/*
 * Wires the views of a TermOfValidityAcitivity screen into its fields and routes taps on two of
 * them to the activity's onViewClicked, then undoes all of it in unbind. The constructor must run
 * after the content view is set, because each required lookup throws when its id is missing.
 * unbind may run only once, since a second call finds target null and throws.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class TermOfValidityAcitivity_ViewBinding implements Unbinder {
  private TermOfValidityAcitivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own backview field is
   * cleared separately.
   */
  private View backviewView;

  private View mcOpencomRuleView;

  @UiThread
  public TermOfValidityAcitivity_ViewBinding(TermOfValidityAcitivity target) {
    // The window's decor view is the lookup root, so the whole activity hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermOfValidityAcitivity_ViewBinding(final TermOfValidityAcitivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_backview, "field 'backview' and method 'onViewClicked'");
    target.backview = view;
    backviewView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    // The rule view gets no field on the activity and is looked up only to attach a handler. It
    // shares onViewClicked with backview, so that method must tell the two apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.mc_opencom_rule, "method 'onViewClicked'");
    mcOpencomRuleView = view;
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
    TermOfValidityAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching released views.
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    backviewView.setOnClickListener(null);
    backviewView = null;
    mcOpencomRuleView.setOnClickListener(null);
    mcOpencomRuleView = null;
  }
}
