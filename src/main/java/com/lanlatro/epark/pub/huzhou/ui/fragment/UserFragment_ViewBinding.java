/*
 * Binds UserFragment's account-screen views and sends every click on them to target.onClick, which
 * must tell them apart by the view passed in. Most clickable views are both stored on a fragment
 * field and kept in a field here. settingView and cardPayView only get a listener. view1 serves as
 * scratch for each lookup, and username and balance are plain text fields without listeners.
 * unbind reverses the constructor: it clears the fragment fields, then detaches and drops every
 * listener, and it throws if called a second time.
 */
package com.lanlatro.epark.pub.huzhou.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; nulled by unbind to mark the binding as released.
   */
  private UserFragment target;

  /**
   * Every view given a click listener in the constructor is kept here so unbind can remove that
   * listener.
   */
  private View accountView;
  private View pointView ;
  private View photoView ;
  private View orderrecordView ;
  private View carmanageView ;
  private View couponView;
  private View invoiceView ;
  private View fastpayView ;
  private View monthCardView;
  private View settingView;
  private View cardPayView;

  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;
    // Reused for each lookup, so each value must be copied to its fields before the next lookup
    // overwrites it.
    View view1;
    view1 = Utils.findRequiredView(source, R.id.view_account, "field 'account' and method 'onClick'");
    // Assigned without a cast, so the account field receives the view as a plain View; the same
    // holds for the other uncast fields below.
    target.account = view1;
    accountView = view1;
    accountView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view1 = Utils.findRequiredView(source, R.id.view_point, "field 'view_point' and method 'onClick'");
    target.view_point = view1;
    pointView = view1;
    pointView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Lookup fails with an error naming the quoted field if the id is absent or the view is not a
    // TextView.
    target.username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'username'", TextView.class);
    view1 = Utils.findRequiredView(source, R.id.icon_usr_photo, "field 'photo' and method 'onClick'");
    // The view is cast to ImageView only for the field, while the uncast reference carries the
    // listener.
    target.photo = Utils.castView(view1, R.id.icon_usr_photo, "field 'photo'", ImageView.class);
    photoView = view1;
    photoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // balance gets no listener, so taps on it are not forwarded.
    target.balance = Utils.findRequiredViewAsType(source, R.id.center_balance, "field 'balance'", TextView.class);
    view1 = Utils.findRequiredView(source, R.id.view_center_orderrecord, "field 'orderrecord' and method 'onClick'");
    target.orderrecord = view1;
    orderrecordView = view1;
    orderrecordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view1 = Utils.findRequiredView(source, R.id.view_center_carmanage, "field 'carmanage' and method 'onClick'");
    target.carmanage = view1;
    carmanageView = view1;
    carmanageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view1 = Utils.findRequiredView(source, R.id.view_center_coupon, "field 'coupon' and method 'onClick'");
    target.coupon = view1;
    couponView = view1;
    couponView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view1 = Utils.findRequiredView(source, R.id.view_center_invoice, "field 'invoice' and method 'onClick'");
    target.invoice = view1;
    invoiceView = view1;
    invoiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view1 = Utils.findRequiredView(source, R.id.view_center_fast_pay, "field 'fastpay' and method 'onClick'");
    target.fastpay = view1;
    fastpayView = view1;
    fastpayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view1 = Utils.findRequiredView(source, R.id.view_month_card, "field 'view_month_card' and method 'onClick'");
    // Cast to LinearLayout for the field; a different view type under this id makes the cast fail
    // at bind time.
    target.view_month_card = Utils.castView(view1, R.id.view_month_card, "field 'view_month_card'", LinearLayout.class);
    monthCardView = view1;
    monthCardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Setting and card pay are click-only, with no fragment field, so this class holds their only
    // reference.
    settingView = Utils.findRequiredView(source, R.id.view_center_setting, "method 'onClick'");
    settingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    cardPayView = Utils.findRequiredView(source, R.id.view_center_card_pay, "method 'onClick'");
    cardPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind call fails here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, and listeners are detached afterwards using this class's own
    // references.
    target.account = null;
    target.view_point = null;
    target.username = null;
    target.photo = null;
    target.balance = null;
    target.orderrecord = null;
    target.carmanage = null;
    target.coupon = null;
    target.invoice = null;
    target.fastpay = null;
    target.view_month_card = null;

    // Detaching matters because each anonymous listener captures target and would keep the
    // fragment alive through the views.
    accountView.setOnClickListener(null);
    accountView = null;

    pointView.setOnClickListener(null);
    pointView = null;

    photoView.setOnClickListener(null);
    photoView = null;

    orderrecordView.setOnClickListener(null);
    orderrecordView = null;

    carmanageView.setOnClickListener(null);
    carmanageView = null;

    couponView.setOnClickListener(null);
    couponView = null;

    invoiceView.setOnClickListener(null);
    invoiceView = null;

    fastpayView.setOnClickListener(null);
    fastpayView = null;

    monthCardView.setOnClickListener(null);
    monthCardView = null;

    settingView.setOnClickListener(null);
    settingView = null;

    cardPayView.setOnClickListener(null);
    cardPayView = null;
  }
}
