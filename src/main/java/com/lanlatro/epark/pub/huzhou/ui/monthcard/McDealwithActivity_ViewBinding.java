/*
 * Wires McDealwithActivity's views to its fields and click handling. The constructor looks up each
 * required view in the source hierarchy and stores it on the activity. For eight of those views it
 * also registers a debouncing listener that forwards every click to the activity's single
 * onViewClicked method, which must tell the views apart by id. The same eight views are kept here
 * so unbind can detach their listeners. unbind clears the activity's fields and listeners and may
 * be called only once per binding.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class McDealwithActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to detect a second call and
   * throw.
   */
  private McDealwithActivity target;

  /**
   * This and the following View fields keep the clickable views only so unbind can remove their
   * listeners after the activity's own fields have been nulled.
   */
  private View backviewView;

  private View communitynameView;

  private View platenumberView;

  private View platenumbertypeView;

  private View mcardpriceView;

  private View protocolView;

  private View btView;

  private View timeQuantumView;

  public McDealwithActivity_ViewBinding(McDealwithActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public McDealwithActivity_ViewBinding(final McDealwithActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException naming the field if the id is absent or, for
    // typed lookups, if the view has another class; back and title get no click listener.
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    // backview is stored as a plain View, so no cast is made and any view class with this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.common_backview, "field 'backview' and method 'onViewClicked'");
    target.backview = view;
    backviewView = view;
    // The debouncing base class ignores a click that arrives while an earlier click from any such
    // listener is still being dispatched, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mc_dw_tv_communityname, "field 'communityname' and method 'onViewClicked'");
    target.communityname = Utils.castView(view, R.id.mc_dw_tv_communityname, "field 'communityname'", TextView.class);
    communitynameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mc_dw_tv_platenumber, "field 'platenumber' and method 'onViewClicked'");
    target.platenumber = Utils.castView(view, R.id.mc_dw_tv_platenumber, "field 'platenumber'", TextView.class);
    platenumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mc_dw_tv_platenumbertype, "field 'platenumbertype' and method 'onViewClicked'");
    target.platenumbertype = Utils.castView(view, R.id.mc_dw_tv_platenumbertype, "field 'platenumbertype'", TextView.class);
    platenumbertypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mc_dw_tv_mcardprice, "field 'mcardprice' and method 'onViewClicked'");
    target.mcardprice = Utils.castView(view, R.id.mc_dw_tv_mcardprice, "field 'mcardprice'", TextView.class);
    mcardpriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // time, paynum and the check box are bound without click handlers, so taps on them never reach
    // onViewClicked.
    target.time = Utils.findRequiredViewAsType(source, R.id.mc_dw_tv_time, "field 'time'", TextView.class);
    target.paynum = Utils.findRequiredViewAsType(source, R.id.mc_dw_tv_paynum, "field 'paynum'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.mc_dw_check, "field 'check'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mc_dw_tv_protocol, "field 'protocol' and method 'onViewClicked'");
    // protocol is typed as LinearLayout, so the layout's view with this id must be that class or
    // castView throws.
    target.protocol = Utils.castView(view, R.id.mc_dw_tv_protocol, "field 'protocol'", LinearLayout.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mc_dw_bt, "field 'bt' and method 'onViewClicked'");
    target.bt = Utils.castView(view, R.id.mc_dw_bt, "field 'bt'", Button.class);
    btView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The description string names the field time_quantum, and it only affects the error message
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.time_quantum, "field 'time_quantum' and method 'onViewClicked'");
    target.time_quantum = Utils.castView(view, R.id.time_quantum, "field 'time_quantum'", TextView.class);
    timeQuantumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Order matters: the target is detached first so a repeated call fails fast, then the activity's
   * fields are cleared, then listeners are removed through the views kept here, since the
   * activity's fields no longer reach them.
   */
  @Override
  public void unbind() {
    McDealwithActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.backview = null;
    target.communityname = null;
    target.platenumber = null;
    target.platenumbertype = null;
    target.mcardprice = null;
    target.time = null;
    target.paynum = null;
    target.check = null;
    target.protocol = null;
    target.bt = null;
    target.time_quantum = null;

    backviewView.setOnClickListener(null);
    backviewView = null;
    communitynameView.setOnClickListener(null);
    communitynameView = null;
    platenumberView.setOnClickListener(null);
    platenumberView = null;
    platenumbertypeView.setOnClickListener(null);
    platenumbertypeView = null;
    mcardpriceView.setOnClickListener(null);
    mcardpriceView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    btView.setOnClickListener(null);
    btView = null;
    timeQuantumView.setOnClickListener(null);
    timeQuantumView = null;
  }
}
