/*
 * Connects the personal-center screen's views to fields of PersonalCenterActivity and sends clicks
 * from ten of them to the activity's single onClick(View) method, which must tell them apart by
 * the view it receives. The constructor finds each view under a root view and stores it on the
 * activity. For each clickable view it also keeps a private reference and attaches a debouncing
 * listener. unbind() undoes all of this and may be called only once per binding, and the
 * activity's fields are null afterwards.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that null is how a second unbind()
   * call is detected.
   */
  private PersonalCenterActivity target;

  /**
   * Each clickable view is also kept here, apart from the activity's field, so unbind() can remove
   * its listener without reading the activity. photo and view_month_card are stored on the
   * activity cast to a narrower type, while the raw View is kept here.
   */
  private View viewIconUsrPhoto;

  private View viewViewAccount;

  private View viewViewCenterOrderrecord;

  private View viewViewMonthCard;

  private View viewViewCenterCarmanage;

  private View viewViewCenterInvoice;

  private View viewViewCenterCoupon;

  private View viewViewCenterAbout;

  private View viewViewCenterCode;

  private View viewViewCenterExit;

  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content,
    // including the shared title bar, can be found. The content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field when the id is not in
    // the layout. A layout change that drops one of these ids therefore breaks the screen at bind
    // time rather than later.
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_center_orderrecord, "field 'orderrecord' and method 'onClick'");
    target.orderrecord = view;
    viewViewCenterOrderrecord = view;
    // Every listener forwards to the same target.onClick. DebouncingOnClickListener drops repeat
    // clicks that arrive in quick succession, so a double tap opens one page, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_center_carmanage, "field 'carmanage' and method 'onClick'");
    target.carmanage = view;
    viewViewCenterCarmanage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_center_invoice, "field 'invoice' and method 'onClick'");
    target.invoice = view;
    viewViewCenterInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_center_coupon, "field 'coupon' and method 'onClick'");
    target.coupon = view;
    viewViewCenterCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_center_about, "field 'about' and method 'onClick'");
    target.about = view;
    viewViewCenterAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_center_code, "field 'code' and method 'onClick'");
    target.code = view;
    viewViewCenterCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_center_exit, "field 'exit' and method 'onClick'");
    target.exit = view;
    viewViewCenterExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_usr_photo, "field 'photo' and method 'onClick'");
    // The cast checks that the view really is an ImageView. The uncast view is the one that
    // receives the listener.
    target.photo = Utils.castView(view, R.id.icon_usr_photo, "field 'photo'", ImageView.class);
    viewIconUsrPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // username and useraccount have no click handler, so they get no private reference, and
    // unbind() only nulls them.
    target.username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'username'", TextView.class);
    target.useraccount = Utils.findRequiredViewAsType(source, R.id.user_account, "field 'useraccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_account, "field 'account' and method 'onClick'");
    target.account = view;
    viewViewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_month_card, "field 'view_month_card' and method 'onClick'");
    target.view_month_card = Utils.castView(view, R.id.view_month_card, "field 'view_month_card'", LinearLayout.class);
    viewViewMonthCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // A second unbind() throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.backview = null;
    target.title = null;
    target.orderrecord = null;
    target.carmanage = null;
    target.invoice = null;
    target.coupon = null;
    target.about = null;
    target.code = null;
    target.exit = null;
    target.photo = null;
    target.username = null;
    target.useraccount = null;
    target.account = null;
    target.view_month_card = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    viewIconUsrPhoto.setOnClickListener(null);
    viewIconUsrPhoto = null;
    viewViewAccount.setOnClickListener(null);
    viewViewAccount = null;
    viewViewCenterOrderrecord.setOnClickListener(null);
    viewViewCenterOrderrecord = null;
    viewViewMonthCard.setOnClickListener(null);
    viewViewMonthCard = null;
    viewViewCenterCarmanage.setOnClickListener(null);
    viewViewCenterCarmanage = null;
    viewViewCenterInvoice.setOnClickListener(null);
    viewViewCenterInvoice = null;
    viewViewCenterCoupon.setOnClickListener(null);
    viewViewCenterCoupon = null;
    viewViewCenterAbout.setOnClickListener(null);
    viewViewCenterAbout = null;
    viewViewCenterCode.setOnClickListener(null);
    viewViewCenterCode = null;
    viewViewCenterExit.setOnClickListener(null);
    viewViewCenterExit = null;
  }
}
