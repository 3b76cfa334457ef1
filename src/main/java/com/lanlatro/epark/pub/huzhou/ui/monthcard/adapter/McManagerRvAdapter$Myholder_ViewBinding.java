/*
 * Looks up the eight views of a month-card management row, stores them in the matching
 * McManagerRvAdapter.Myholder fields, and clears them in unbind. Every lookup is required and
 * type-checked, so a missing id or a view of another class makes construction throw. unbind throws
 * if the bindings were already cleared.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class McManagerRvAdapter$Myholder_ViewBinding implements Unbinder {
  private McManagerRvAdapter.Myholder target;

  @UiThread
  public McManagerRvAdapter$Myholder_ViewBinding(McManagerRvAdapter.Myholder target, View source) {
    this.target = target;

    target.communityname = Utils.findRequiredViewAsType(source, R.id.item_mcmanager_tv_communityname, "field 'communityname'", TextView.class);
    target.platenumber = Utils.findRequiredViewAsType(source, R.id.item_mcmanager_tv_platenumber, "field 'platenumber'", TextView.class);
    target.endtime = Utils.findRequiredViewAsType(source, R.id.item_mcmanager_tv_endtime, "field 'endtime'", TextView.class);
    target.surplusday = Utils.findRequiredViewAsType(source, R.id.item_mcmanager_tv_surplusday, "field 'surplusday'", TextView.class);
    // bt is the renew tap area and bj_image holds the card-type background, so the row layout must
    // declare them as LinearLayout and RelativeLayout to pass the type check.
    target.bt = Utils.findRequiredViewAsType(source, R.id.item_mcmanager_bt, "field 'bt'", LinearLayout.class);
    target.xufei_id = Utils.findRequiredViewAsType(source, R.id.xufei_id, "field 'xufei_id'", TextView.class);
    target.xufei_text_id = Utils.findRequiredViewAsType(source, R.id.xufei_text_id, "field 'xufei_text_id'", TextView.class);
    target.bj_image = Utils.findRequiredViewAsType(source, R.id.bj_image, "field 'bj_image'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    McManagerRvAdapter.Myholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind fail fast.
    this.target = null;

    target.communityname = null;
    target.platenumber = null;
    target.endtime = null;
    target.surplusday = null;
    target.bt = null;
    target.xufei_id = null;
    target.xufei_text_id = null;
    target.bj_image = null;
  }
}
