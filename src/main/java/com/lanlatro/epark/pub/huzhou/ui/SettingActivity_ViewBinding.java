/*
 * Connects SettingActivity to its layout. It looks up the title text and the account-closing row
 * into the activity's fields, and routes clicks on nine views to the activity's onViewClicked,
 * each through a debouncing listener. Each clickable view is also kept in a field so unbind can
 * detach its listener. unbind clears the activity's two view fields and may run only once.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; nulled by unbind, which marks the binding as cleared.
   */
  private SettingActivity target;

  private View viewCloseAnAccount;

  private View viewIcCommonBack;

  private View viewCommonBackview;

  private View viewLlChagnepwd;

  private View viewLlCommonProblem;

  private View viewLlFeedback;

  private View viewLlAbout;

  private View viewTvExit;

  private View viewPrivacyManagement;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the view tree or has another type, and
    // the description string names the field in that error.
    target.commonTiltle = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'commonTiltle'", TextView.class);
    // This view is both a field and a click target, so one lookup feeds both the cast and the
    // listener below.
    view = Utils.findRequiredView(source, R.id.close_an_account, "field 'close_an_account' and method 'onViewClicked'");
    target.close_an_account = Utils.castView(view, R.id.close_an_account, "field 'close_an_account'", LinearLayout.class);
    viewCloseAnAccount = view;
    // The debouncing listener drops clicks arriving in quick succession, so one tap reaches
    // onViewClicked once; each listener passes the clicked view so the activity can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_common_back, "method 'onViewClicked'");
    viewIcCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_backview, "method 'onViewClicked'");
    viewCommonBackview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chagnepwd, "method 'onViewClicked'");
    viewLlChagnepwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_common_problem, "method 'onViewClicked'");
    viewLlCommonProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    viewLlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    viewLlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    viewTvExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_management, "method 'onViewClicked'");
    viewPrivacyManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTiltle = null;
    target.close_an_account = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity after unbinding.
    viewCloseAnAccount.setOnClickListener(null);
    viewCloseAnAccount = null;
    viewIcCommonBack.setOnClickListener(null);
    viewIcCommonBack = null;
    viewCommonBackview.setOnClickListener(null);
    viewCommonBackview = null;
    viewLlChagnepwd.setOnClickListener(null);
    viewLlChagnepwd = null;
    viewLlCommonProblem.setOnClickListener(null);
    viewLlCommonProblem = null;
    viewLlFeedback.setOnClickListener(null);
    viewLlFeedback = null;
    viewLlAbout.setOnClickListener(null);
    viewLlAbout = null;
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
    viewPrivacyManagement.setOnClickListener(null);
    viewPrivacyManagement = null;
  }
}
