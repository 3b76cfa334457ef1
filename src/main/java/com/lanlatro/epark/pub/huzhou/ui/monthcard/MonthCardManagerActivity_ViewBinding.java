/*
 * Wires the month-card management screen by assigning header widgets, an add button, a list view
 * and a clickable layout to the activity's fields. Four views forward clicks to one onViewClicked
 * handler, which tells them apart by the view passed in. The detail link is bound only for clicks,
 * so the activity has no field for it. The private view fields keep each clicked view so that
 * unbind can remove the listeners after nulling the activity's fields, and unbind may run only
 * once.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class MonthCardManagerActivity_ViewBinding implements Unbinder {
  private MonthCardManagerActivity target;

  private View commonBackView;

  private View mcManagerAddView;

  private View rlView;

  private View tvMcDetailView;

  public MonthCardManagerActivity_ViewBinding(MonthCardManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MonthCardManagerActivity_ViewBinding(final MonthCardManagerActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.common_backview, "field 'backview' and method 'onViewClicked'");
    target.backview = view;
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view1 = Utils.findRequiredView(source, R.id.mc_manager_add, "field 'mc_manager_add' and method 'onViewClicked'");
    // The view is looked up as a plain View for the listener, then cast to Button. A different
    // widget type under this id throws.
    target.mc_manager_add = Utils.castView(view1, R.id.mc_manager_add, "field 'mc_manager_add'", Button.class);
    mcManagerAddView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view takes no listener here, so unbind only nulls its field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mc_manager_rv, "field 'recyclerView'", RecyclerView.class);
    View view2 = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view2, R.id.rl, "field 'rl'", RelativeLayout.class);
    rlView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup message names only the method, because there is no field for this view.
    View view3 = Utils.findRequiredView(source, R.id.tv_mc_detail, "method 'onViewClicked'");
    tvMcDetailView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MonthCardManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.mc_manager_add = null;
    target.recyclerView = null;
    target.rl = null;

    // Each removed listener drops its captured reference to the activity.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    mcManagerAddView.setOnClickListener(null);
    mcManagerAddView = null;
    rlView.setOnClickListener(null);
    rlView = null;
    tvMcDetailView.setOnClickListener(null);
    tvMcDetailView = null;
  }
}
