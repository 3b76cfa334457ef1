/*
 * Connects an AfterOrderpayERActivity to its layout: the constructor resolves sixteen views by id
 * and assigns them to the activity's fields, and unbind resets those fields to null. The activity
 * must not touch the fields before construction or after unbind, and unbind fails if called twice
 * on one instance.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;

public class AfterOrderpayERActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the bound activity; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private AfterOrderpayERActivity target;

  public AfterOrderpayERActivity_ViewBinding(AfterOrderpayERActivity target) {
    // Defaults the source to the decor view of the activity's window, so it works once the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public AfterOrderpayERActivity_ViewBinding(AfterOrderpayERActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both locates the view and checks its class; on a missing or mistyped
    // view it throws IllegalStateException with the quoted field name.
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.common_tiltle, "field 'title'", TextView.class);
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    // These afterorderpay ids are the same ones AfterOrderpayActivity_ViewBinding uses, so both
    // screens rely on layouts that define them.
    target.berthcode = Utils.findRequiredViewAsType(source, R.id.afterorderpay_berthcode, "field 'berthcode'", TextView.class);
    target.parktimetxt = Utils.findRequiredViewAsType(source, R.id.afterorderpay_parktimetxt, "field 'parktimetxt'", TextView.class);
    target.parktime = Utils.findRequiredViewAsType(source, R.id.afterorderpay_parktime, "field 'parktime'", TextView.class);
    target.parktxt = Utils.findRequiredViewAsType(source, R.id.afterorderpay_parktxt, "field 'parktxt'", TextView.class);
    target.roadtxt = Utils.findRequiredViewAsType(source, R.id.afterorderpay_roadtxt, "field 'roadtxt'", TextView.class);
    target.parkroad = Utils.findRequiredViewAsType(source, R.id.afterorderpay_parkroad, "field 'parkroad'", TextView.class);
    target.parktimelong = Utils.findRequiredViewAsType(source, R.id.afterorderpay_parktimelong, "field 'parktimelong'", TextView.class);
    target.parkprice = Utils.findRequiredViewAsType(source, R.id.afterorderpay_parkprice, "field 'parkprice'", TextView.class);
    // couponview is stored as a plain View, so no class check is made for it, as for backview.
    target.couponview = Utils.findRequiredView(source, R.id.afterorderpay_couponview, "field 'couponview'");
    target.coupontext = Utils.findRequiredViewAsType(source, R.id.afterorderpay_coupontext, "field 'coupontext'", TextView.class);
    target.couponpaytext = Utils.findRequiredViewAsType(source, R.id.afterorderpay_couponpaytext, "field 'couponpaytext'", TextView.class);
    target.btnpay = Utils.findRequiredViewAsType(source, R.id.afterorderpay_btnpay, "field 'btnpay'", Button.class);
    target.couponarrow = Utils.findRequiredViewAsType(source, R.id.afterorderpay_couponarrow, "field 'couponarrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    AfterOrderpayERActivity target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so activity code that runs later must not
    // dereference them.
    target.back = null;
    target.title = null;
    target.backview = null;
    target.berthcode = null;
    target.parktimetxt = null;
    target.parktime = null;
    target.parktxt = null;
    target.roadtxt = null;
    target.parkroad = null;
    target.parktimelong = null;
    target.parkprice = null;
    target.couponview = null;
    target.coupontext = null;
    target.couponpaytext = null;
    target.btnpay = null;
    target.couponarrow = null;
  }
}
