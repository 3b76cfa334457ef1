/*
 * Binds every view of the berth payment screen into a BerthPayActivity's fields and releases them
 * on unbind. The views fall into a shared title bar, two parallel sets whose ids carry pre_ and
 * after_ prefixes, the fee detail texts, the plate rows and the coupon row. All lookups run in the
 * constructor, so the activity must have its layout in place first. unbind nulls each field the
 * constructor set and may run only once.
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
import com.lanlatro.epark.pub.huzhou.ui.widget.CommonWheelView;
import com.lanlatro.epark.pub.huzhou.ui.widget.GroupEditTextView;

public class BerthPayActivity_ViewBinding implements Unbinder {
  private BerthPayActivity target;

  public BerthPayActivity_ViewBinding(BerthPayActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BerthPayActivity_ViewBinding(BerthPayActivity target, View source) {
    this.target = target;

    // scan and scan_bg_ll are the right-hand slot of the shared title bar. findRequiredViewAsType
    // checks the type, so the view under common_right_img must be a TextView.
    target.scan = Utils.findRequiredViewAsType(source, R.id.common_right_img, "field 'scan'", TextView.class);
    target.scan_bg_ll = Utils.findRequiredViewAsType(source, R.id.common_right_ll, "field 'scan_bg_ll'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    // backview is typed only as View, because findRequiredView returns a View without casting it.
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    // groupEditTextView here and groupEditTextView_after below are bound from separate ids, so
    // each of the two sections holds its own input view.
    target.groupEditTextView = Utils.findRequiredViewAsType(source, R.id.berthpay_group_editText, "field 'groupEditTextView'", GroupEditTextView.class);
    // The hour and minute wheels are CommonWheelView widgets. Together with payment, rule and pay,
    // they use ids without a pre_ or after_ prefix.
    target.hour_wheel = Utils.findRequiredViewAsType(source, R.id.berthpay_wheelhour, "field 'hour_wheel'", CommonWheelView.class);
    target.minute_wheel = Utils.findRequiredViewAsType(source, R.id.berthpay_wheelminute, "field 'minute_wheel'", CommonWheelView.class);
    target.payment = Utils.findRequiredViewAsType(source, R.id.berthpay_payment, "field 'payment'", TextView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.berthpay_rule, "field 'rule'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.berthpay_sure, "field 'pay'", Button.class);
    target.buytimeview = Utils.findRequiredView(source, R.id.berthpay_buytimeview, "field 'buytimeview'");
    target.ordertime = Utils.findRequiredViewAsType(source, R.id.berthpay_ordertime, "field 'ordertime'", TextView.class);
    // From here the pre_ and after_ views are bound in pairs: each road row has a container View
    // and a TextView for its name, and each section has its own explain view.
    target.pre_raodview = Utils.findRequiredView(source, R.id.berthpay_pre_roadview, "field 'pre_raodview'");
    target.pre_roadname = Utils.findRequiredViewAsType(source, R.id.berthpay_pre_roadname, "field 'pre_roadname'", TextView.class);
    target.after_raodview = Utils.findRequiredView(source, R.id.berthpay_after_roadview, "field 'after_raodview'");
    target.pre_payexplain = Utils.findRequiredView(source, R.id.berthpay_pre_payexplain, "field 'pre_payexplain'");
    target.after_roadname = Utils.findRequiredViewAsType(source, R.id.berthpay_after_roadname, "field 'after_roadname'", TextView.class);
    // preview, afterview and topview are bound only as plain View containers.
    target.preview = Utils.findRequiredView(source, R.id.berthpay_preview, "field 'preview'");
    target.afterview = Utils.findRequiredView(source, R.id.berthpay_afterview, "field 'afterview'");
    target.topview = Utils.findRequiredView(source, R.id.berthpay_topview, "field 'topview'");
    target.after_payexplain = Utils.findRequiredView(source, R.id.berthpay_after_payexplain, "field 'after_payexplain'");
    target.groupEditTextView_after = Utils.findRequiredViewAsType(source, R.id.berthpay_group_editText_after, "field 'groupEditTextView_after'", GroupEditTextView.class);
    // berth_empty and berth_info are both bound here. Nothing in this class sets their visibility,
    // so choosing which one shows is up to the activity.
    target.berth_empty = Utils.findRequiredView(source, R.id.berthpay_berthinfo_empty, "field 'berth_empty'");
    target.berth_info = Utils.findRequiredView(source, R.id.berthpay_berthinfo_info, "field 'berth_info'");
    // The fee detail texts from payduration to secondcharge all come from berthpay_after_ ids, so
    // they exist only in the after section.
    target.payduration = Utils.findRequiredViewAsType(source, R.id.berthpay_after_payduration, "field 'payduration'", TextView.class);
    target.freetimelong = Utils.findRequiredViewAsType(source, R.id.berthpay_after_freetimelong, "field 'freetimelong'", TextView.class);
    target.firstduration = Utils.findRequiredViewAsType(source, R.id.berthpay_after_firstduration, "field 'firstduration'", TextView.class);
    target.firstcharge = Utils.findRequiredViewAsType(source, R.id.berthpay_after_firstcharge, "field 'firstcharge'", TextView.class);
    target.secondduration = Utils.findRequiredViewAsType(source, R.id.berthpay_after_secondduration, "field 'secondduration'", TextView.class);
    target.nightduration = Utils.findRequiredViewAsType(source, R.id.berthpay_after_nightduration, "field 'nightduration'", TextView.class);
    target.nightprice = Utils.findRequiredViewAsType(source, R.id.berthpay_after_nightprice, "field 'nightprice'", TextView.class);
    target.secondcharge = Utils.findRequiredViewAsType(source, R.id.berthpay_after_secondcharge, "field 'secondcharge'", TextView.class);
    // pretxt and aftertxt are single labels, one for each section.
    target.pretxt = Utils.findRequiredViewAsType(source, R.id.berthpay_pretxt, "field 'pretxt'", TextView.class);
    target.aftertxt = Utils.findRequiredViewAsType(source, R.id.berthpay_aftertxt, "field 'aftertxt'", TextView.class);
    // after_sure is a second Button alongside pay, bound from the after section's own id.
    target.after_sure = Utils.findRequiredViewAsType(source, R.id.berthpay_after_sure, "field 'after_sure'", Button.class);
    // For the plate rows, the pre section has a container, a plate TextView and a second text,
    // while the after section has only a container and a plate TextView.
    target.pre_carnoview = Utils.findRequiredView(source, R.id.berthpay_pre_carnoview, "field 'pre_carnoview'");
    target.precarno = Utils.findRequiredViewAsType(source, R.id.berthpay_pre_carno, "field 'precarno'", TextView.class);
    target.precarnotext = Utils.findRequiredViewAsType(source, R.id.berthpay_pre_carnotext, "field 'precarnotext'", TextView.class);
    target.after_carnoview = Utils.findRequiredView(source, R.id.berthpay_after_carnoview, "field 'after_carnoview'");
    target.aftercarno = Utils.findRequiredViewAsType(source, R.id.berthpay_after_carno, "field 'aftercarno'", TextView.class);
    // The coupon row consists of a container, its text, an arrow image and couponpaytext.
    // carnoarrow and carnoline belong to the plate row.
    target.couponview = Utils.findRequiredView(source, R.id.berthpay_couponview, "field 'couponview'");
    target.coupontext = Utils.findRequiredViewAsType(source, R.id.berthpay_coupontext, "field 'coupontext'", TextView.class);
    target.couponarrow = Utils.findRequiredViewAsType(source, R.id.berthpay_couponarrow, "field 'couponarrow'", ImageView.class);
    target.carnoarrow = Utils.findRequiredViewAsType(source, R.id.berthpay_carnoarrow, "field 'carnoarrow'", ImageView.class);
    target.carnoline = Utils.findRequiredView(source, R.id.berthpay_pre_carnoline, "field 'carnoline'");
    target.couponpaytext = Utils.findRequiredViewAsType(source, R.id.berthpay_couponpaytext, "field 'couponpaytext'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after this.target is
    // nulled.
    BerthPayActivity target = this.target;
    // A repeated unbind throws here instead of nulling fields on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled, in the same order, so the activity keeps no
    // view references after unbinding.
    target.scan = null;
    target.scan_bg_ll = null;
    target.back = null;
    target.title = null;
    target.backview = null;
    target.groupEditTextView = null;
    target.hour_wheel = null;
    target.minute_wheel = null;
    target.payment = null;
    target.rule = null;
    target.pay = null;
    target.buytimeview = null;
    target.ordertime = null;
    target.pre_raodview = null;
    target.pre_roadname = null;
    target.after_raodview = null;
    target.pre_payexplain = null;
    target.after_roadname = null;
    target.preview = null;
    target.afterview = null;
    target.topview = null;
    target.after_payexplain = null;
    target.groupEditTextView_after = null;
    target.berth_empty = null;
    target.berth_info = null;
    target.payduration = null;
    target.freetimelong = null;
    target.firstduration = null;
    target.firstcharge = null;
    target.secondduration = null;
    target.nightduration = null;
    target.nightprice = null;
    target.secondcharge = null;
    target.pretxt = null;
    target.aftertxt = null;
    target.after_sure = null;
    target.pre_carnoview = null;
    target.precarno = null;
    target.precarnotext = null;
    target.after_carnoview = null;
    target.aftercarno = null;
    target.couponview = null;
    target.coupontext = null;
    target.couponarrow = null;
    target.carnoarrow = null;
    target.carnoline = null;
    target.couponpaytext = null;
  }
}
