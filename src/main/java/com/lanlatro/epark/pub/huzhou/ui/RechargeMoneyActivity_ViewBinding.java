/*
 * Connects the recharge screen's views to fields of RechargeMoneyActivity and sends clicks from
 * fourteen views to its single onClick(View) method. These are the back area, four fixed-amount
 * buttons, the recharge button, the views for each pay channel, and two views that have no field
 * at all. The constructor looks up each view under a root view, stores it, keeps a private
 * reference for each clickable one and attaches a debouncing listener. unbind() clears the
 * activity's fields and listeners and may run only once. The amount EditText, the pay icons and
 * the four grids are bound as fields only.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class RechargeMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). A null here is what makes a second unbind() throw.
   */
  private RechargeMoneyActivity target;

  /**
   * One field per clickable view, so unbind() can remove each listener. card_dialog_ll and
   * cover_click exist only here because the activity has no field for them.
   */
  private View viewCardDialogLl;

  private View viewRechargeBt;

  private View viewRechargeWeixinpay;

  private View viewCommonBackview;

  private View viewPaymodeAli;

  private View viewJianhangPay;

  private View viewJianhangPayOn;

  private View viewCoverClick;

  private View viewMoneyFifty;

  private View viewMoney100;

  private View viewMoney200;

  private View viewMoney500;

  private View viewDigitalYuan;

  private View viewDigitalYuanOn;

  public RechargeMoneyActivity_ViewBinding(RechargeMoneyActivity target) {
    // Searches the whole window from its decor view, so the activity's content must be set before
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeMoneyActivity_ViewBinding(final RechargeMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout, naming the quoted field or
    // method. Renaming an id in the layout therefore breaks binding at once.
    view = Utils.findRequiredView(source, R.id.common_backview, "field 'backview' and method 'onClick'");
    target.backview = view;
    viewCommonBackview = view;
    // All listeners call the same target.onClick, so the activity must switch on the clicked
    // view's id. The debouncing listener ignores a rapid second tap, which keeps, for example, the
    // recharge button from firing twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.recharge_img_wechat = Utils.findRequiredViewAsType(source, R.id.recharge_img_wechat, "field 'recharge_img_wechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.jianhang_pay_on, "field 'jianhang_pay_on' and method 'onClick'");
    // The cast checks the type: if jianhang_pay_on in the layout stops being a TextView, binding
    // fails here rather than at first use.
    target.jianhang_pay_on = Utils.castView(view, R.id.jianhang_pay_on, "field 'jianhang_pay_on'", TextView.class);
    viewJianhangPayOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recharge_img_ali = Utils.findRequiredViewAsType(source, R.id.recharge_img_ali, "field 'recharge_img_ali'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.paymode_ali, "field 'alipay' and method 'onClick'");
    target.alipay = view;
    viewPaymodeAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_weixinpay, "field 'weixinpay' and method 'onClick'");
    target.weixinpay = view;
    viewRechargeWeixinpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_bt, "field 'recharge_bt' and method 'onClick'");
    // recharge_bt is stored as a Button, but the listener goes on the uncast view kept in
    // viewRechargeBt.
    target.recharge_bt = Utils.castView(view, R.id.recharge_bt, "field 'recharge_bt'", Button.class);
    viewRechargeBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The amount field and the text label are bound without listeners; the activity reads them
    // itself.
    target.money = Utils.findRequiredViewAsType(source, R.id.recharge_money_much, "field 'money'", EditText.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jianhang_pay, "field 'jianhang_pay' and method 'onClick'");
    target.jianhang_pay = Utils.castView(view, R.id.jianhang_pay, "field 'jianhang_pay'", LinearLayout.class);
    viewJianhangPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jianhang_pay_image = Utils.findRequiredViewAsType(source, R.id.jianhang_pay_image, "field 'jianhang_pay_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.money_fifty, "field 'fifty' and method 'onClick'");
    // The four fixed-amount buttons follow the same pattern, each with its own listener calling
    // the shared onClick.
    target.fifty = Utils.castView(view, R.id.money_fifty, "field 'fifty'", Button.class);
    viewMoneyFifty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_100, "field 'one_hundred' and method 'onClick'");
    target.one_hundred = Utils.castView(view, R.id.money_100, "field 'one_hundred'", Button.class);
    viewMoney100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_200, "field 'two_hundred' and method 'onClick'");
    target.two_hundred = Utils.castView(view, R.id.money_200, "field 'two_hundred'", Button.class);
    viewMoney200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_500, "field 'five_hundred' and method 'onClick'");
    target.five_hundred = Utils.castView(view, R.id.money_500, "field 'five_hundred'", Button.class);
    viewMoney500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.digital_yuan, "field 'digital_yuan' and method 'onClick'");
    target.digital_yuan = Utils.castView(view, R.id.digital_yuan, "field 'digital_yuan'", LinearLayout.class);
    viewDigitalYuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.digital_yuan_image = Utils.findRequiredViewAsType(source, R.id.digital_yuan_image, "field 'digital_yuan_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.digital_yuan_on, "field 'digital_yuan_on' and method 'onClick'");
    target.digital_yuan_on = Utils.castView(view, R.id.digital_yuan_on, "field 'digital_yuan_on'", TextView.class);
    viewDigitalYuanOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four grids are bound as fields only; no click handling is attached to them here.
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", GridView.class);
    target.alipay_grid = Utils.findRequiredViewAsType(source, R.id.alipay_grid, "field 'alipay_grid'", GridView.class);
    target.jianhang_pay_grid = Utils.findRequiredViewAsType(source, R.id.jianhang_pay_grid, "field 'jianhang_pay_grid'", GridView.class);
    target.digital_yuan_grid = Utils.findRequiredViewAsType(source, R.id.digital_yuan_grid, "field 'digital_yuan_grid'", GridView.class);
    // Bound only for its click. The activity gets no field, so this private reference is the only
    // handle unbind() has for removing the listener.
    view = Utils.findRequiredView(source, R.id.card_dialog_ll, "method 'onClick'");
    viewCardDialogLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_click, "method 'onClick'");
    viewCoverClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeMoneyActivity target = this.target;
    // A second unbind() call throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, including the non-clickable ones, so the
    // activity must not read any of them after unbind().
    target.backview = null;
    target.back = null;
    target.title = null;
    target.recharge_img_wechat = null;
    target.jianhang_pay_on = null;
    target.recharge_img_ali = null;
    target.alipay = null;
    target.weixinpay = null;
    target.recharge_bt = null;
    target.money = null;
    target.text = null;
    target.jianhang_pay = null;
    target.jianhang_pay_image = null;
    target.fifty = null;
    target.one_hundred = null;
    target.two_hundred = null;
    target.five_hundred = null;
    target.digital_yuan = null;
    target.digital_yuan_image = null;
    target.digital_yuan_on = null;
    target.grid = null;
    target.alipay_grid = null;
    target.jianhang_pay_grid = null;
    target.digital_yuan_grid = null;

    // Listeners are removed through the private references, because the activity fields above are
    // already null and two of the clickable views never had fields.
    viewCardDialogLl.setOnClickListener(null);
    viewCardDialogLl = null;
    viewRechargeBt.setOnClickListener(null);
    viewRechargeBt = null;
    viewRechargeWeixinpay.setOnClickListener(null);
    viewRechargeWeixinpay = null;
    viewCommonBackview.setOnClickListener(null);
    viewCommonBackview = null;
    viewPaymodeAli.setOnClickListener(null);
    viewPaymodeAli = null;
    viewJianhangPay.setOnClickListener(null);
    viewJianhangPay = null;
    viewJianhangPayOn.setOnClickListener(null);
    viewJianhangPayOn = null;
    viewCoverClick.setOnClickListener(null);
    viewCoverClick = null;
    viewMoneyFifty.setOnClickListener(null);
    viewMoneyFifty = null;
    viewMoney100.setOnClickListener(null);
    viewMoney100 = null;
    viewMoney200.setOnClickListener(null);
    viewMoney200 = null;
    viewMoney500.setOnClickListener(null);
    viewMoney500 = null;
    viewDigitalYuan.setOnClickListener(null);
    viewDigitalYuan = null;
    viewDigitalYuanOn.setOnClickListener(null);
    viewDigitalYuanOn = null;
  }
}
