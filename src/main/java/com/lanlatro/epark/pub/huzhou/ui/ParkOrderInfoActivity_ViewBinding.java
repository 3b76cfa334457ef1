/*
 * Connects the 33 views of ParkOrderInfoActivity to its fields. The constructor finds each view by
 * id in a source view and stores it on the activity, and unbind sets the same 33 fields back to
 * null. The one-argument constructor searches the window's decor view, so it must run after the
 * content view is set. Any missing id or wrong view type stops the binding with an exception.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class ParkOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings are gone.
   */
  private ParkOrderInfoActivity target;

  public ParkOrderInfoActivity_ViewBinding(ParkOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParkOrderInfoActivity_ViewBinding(ParkOrderInfoActivity target, View source) {
    this.target = target;

    // Each quoted text names the field in the exception thrown when the id is absent or the view
    // found is not of the given class.
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    // Views bound with findRequiredView, such as this one, underline, item_1 and item_2, are kept
    // as plain View with no type check.
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    target.parkname = Utils.findRequiredViewAsType(source, R.id.parkinfo_tv_parkname, "field 'parkname'", TextView.class);
    target.carno = Utils.findRequiredViewAsType(source, R.id.parkinfo_tv_carno, "field 'carno'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.parkinfo_tv_hour, "field 'hour'", TextView.class);
    target.min = Utils.findRequiredViewAsType(source, R.id.parkinfo_tv_min, "field 'min'", TextView.class);
    target.orderamount = Utils.findRequiredViewAsType(source, R.id.parkinfo_tv_orderamount, "field 'orderamount'", TextView.class);
    // Field names and ids differ in several places; for example, StartTime comes from
    // parkinfo_tv_startime and emptyContent from ll_empty, so a changed id must be found on its
    // own line here rather than by searching for the field name.
    target.StartTime = Utils.findRequiredViewAsType(source, R.id.parkinfo_tv_startime, "field 'StartTime'", TextView.class);
    target.ll_youhuiquan = Utils.findRequiredViewAsType(source, R.id.ll_youhuiquan, "field 'll_youhuiquan'", LinearLayout.class);
    // The payment-choice check images are bound as ImageView, so the layout must use ImageView or
    // a subclass at these ids.
    target.ali_check = Utils.findRequiredViewAsType(source, R.id.parkinfo_img_alicheck, "field 'ali_check'", ImageView.class);
    target.wechat_check = Utils.findRequiredViewAsType(source, R.id.parkinfo_img_wechacheckt, "field 'wechat_check'", ImageView.class);
    target.yue_check = Utils.findRequiredViewAsType(source, R.id.parkinfo_img_yuecheck, "field 'yue_check'", ImageView.class);
    target.jhang_img_alicheck = Utils.findRequiredViewAsType(source, R.id.jhang_img_alicheck, "field 'jhang_img_alicheck'", ImageView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.card_check = Utils.findRequiredViewAsType(source, R.id.parkinfo_img_cardcheck, "field 'card_check'", ImageView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'emptyContent'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.parkinfo_ll_content, "field 'content'", LinearLayout.class);
    // balance is read from the center_balance id.
    target.balance = Utils.findRequiredViewAsType(source, R.id.center_balance, "field 'balance'", TextView.class);
    target.tv_change_area = Utils.findRequiredViewAsType(source, R.id.tv_change_area, "field 'tv_change_area'", TextView.class);
    target.center_card = Utils.findRequiredViewAsType(source, R.id.center_card, "field 'center_card'", TextView.class);
    target.parkinfo_ll_yue = Utils.findRequiredViewAsType(source, R.id.parkinfo_ll_yue, "field 'parkinfo_ll_yue'", LinearLayout.class);
    target.parkinfo_ll__weixinpay = Utils.findRequiredViewAsType(source, R.id.parkinfo_ll__weixinpay, "field 'parkinfo_ll__weixinpay'", LinearLayout.class);
    target.parkinfo_ll__ali = Utils.findRequiredViewAsType(source, R.id.parkinfo_ll__ali, "field 'parkinfo_ll__ali'", LinearLayout.class);
    // parkinfo_ll__card is bound from the id parkinfo_ll_card, which has a single underscore.
    target.parkinfo_ll__card = Utils.findRequiredViewAsType(source, R.id.parkinfo_ll_card, "field 'parkinfo_ll__card'", LinearLayout.class);
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    target.jianhang_pay = Utils.findRequiredViewAsType(source, R.id.jianhang_pay, "field 'jianhang_pay'", LinearLayout.class);
    target.jianhang_pay_view = Utils.findRequiredView(source, R.id.jianhang_pay_view, "field 'jianhang_pay_view'");
    target.item_1 = Utils.findRequiredView(source, R.id.item_1, "field 'item_1'");
    target.item_2 = Utils.findRequiredView(source, R.id.item_2, "field 'item_2'");
    target.digital_yuan_pay = Utils.findRequiredViewAsType(source, R.id.digital_yuan_pay, "field 'digital_yuan_pay'", LinearLayout.class);
    target.digital_yuan_pay_view = Utils.findRequiredView(source, R.id.digital_yuan_pay_view, "field 'digital_yuan_pay_view'");
    target.digital_yuan_alicheck = Utils.findRequiredViewAsType(source, R.id.digital_yuan_alicheck, "field 'digital_yuan_alicheck'", ImageView.class);
    // The action button must be a Button, or a subclass of it, in the layout.
    target.parkinfo_bt = Utils.findRequiredViewAsType(source, R.id.parkinfo_bt, "field 'parkinfo_bt'", Button.class);
  }

  @Override
  public void unbind() {
    ParkOrderInfoActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to the views, in the same order they
    // were bound.
    target.title = null;
    target.backview = null;
    target.parkname = null;
    target.carno = null;
    target.hour = null;
    target.min = null;
    target.orderamount = null;
    target.StartTime = null;
    target.ll_youhuiquan = null;
    target.ali_check = null;
    target.wechat_check = null;
    target.yue_check = null;
    target.jhang_img_alicheck = null;
    target.tv_coupon = null;
    target.card_check = null;
    target.emptyContent = null;
    target.content = null;
    target.balance = null;
    target.tv_change_area = null;
    target.center_card = null;
    target.parkinfo_ll_yue = null;
    target.parkinfo_ll__weixinpay = null;
    target.parkinfo_ll__ali = null;
    target.parkinfo_ll__card = null;
    target.underline = null;
    target.jianhang_pay = null;
    target.jianhang_pay_view = null;
    target.item_1 = null;
    target.item_2 = null;
    target.digital_yuan_pay = null;
    target.digital_yuan_pay_view = null;
    target.digital_yuan_alicheck = null;
    target.parkinfo_bt = null;
  }
}
