/*
 * Binds twenty-two view fields of ZhiLiOrderActivity to views found by resource id, and clears
 * them again. The one-argument constructor searches the activity's decor view and hands it to the
 * two-argument constructor. That constructor assigns each field in turn, casting it to the type it
 * is declared with. unbind drops the reference to the activity, then sets each of those fields
 * back to null. It throws if called again after that.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.huzhou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ZhiLiOrderActivity_ViewBinding implements Unbinder {
  private ZhiLiOrderActivity target;

  public ZhiLiOrderActivity_ViewBinding(ZhiLiOrderActivity target) {
    // The activity's content view must already be set, because the decor view is the root that
    // every lookup searches.
    this(target, target.getWindow().getDecorView());
  }

  public ZhiLiOrderActivity_ViewBinding(ZhiLiOrderActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails when the id is missing or the view has another
    // type. The quoted field name goes into that error message, so a layout change shows up on the
    // first bind.
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_common_back, "field 'back'", ImageView.class);
    // backview, queryview, pageselview and pagesel are bound with findRequiredView, so they stay
    // plain Views and are not cast.
    target.backview = Utils.findRequiredView(source, R.id.common_backview, "field 'backview'");
    // The list field has the PullToRefreshListView type from the imported pull-to-refresh library,
    // so the layout at this id must hold that widget.
    target.outtime_list = Utils.findRequiredViewAsType(source, R.id.outtime_list, "field 'outtime_list'", PullToRefreshListView.class);
    target.carnum = Utils.findRequiredViewAsType(source, R.id.payment_ed_carnum, "field 'carnum'", TextView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.payment_query, "field 'query'", Button.class);
    target.queryview = Utils.findRequiredView(source, R.id.payment_view_query, "field 'queryview'");
    target.pageselview = Utils.findRequiredView(source, R.id.outtime_pageselview, "field 'pageselview'");
    target.pagenum = Utils.findRequiredViewAsType(source, R.id.outtime_pagenum, "field 'pagenum'", TextView.class);
    target.totalnum = Utils.findRequiredViewAsType(source, R.id.outtime_totalnum, "field 'totalnum'", TextView.class);
    target.pagesel = Utils.findRequiredView(source, R.id.outtime_page_sel, "field 'pagesel'");
    target.img_page = Utils.findRequiredViewAsType(source, R.id.outtime_img_page, "field 'img_page'", ImageView.class);
    target.selordernum = Utils.findRequiredViewAsType(source, R.id.outtime_selordernum, "field 'selordernum'", TextView.class);
    target.selorderprice = Utils.findRequiredViewAsType(source, R.id.outtime_selorderprice, "field 'selorderprice'", TextView.class);
    target.btnpay = Utils.findRequiredViewAsType(source, R.id.outtime_btnpay, "field 'btnpay'", Button.class);
    // rl_list and ll_empty are bound as layout containers, not as single widgets.
    target.rl_list = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", RelativeLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.now_order = Utils.findRequiredViewAsType(source, R.id.now_order, "field 'now_order'", LinearLayout.class);
    // The item_paymentnew fields are looked up in the same source view as the rest, so their ids
    // must be in the activity's own layout.
    target.item_paymentnew_berthcode = Utils.findRequiredViewAsType(source, R.id.item_paymentnew_berthcode, "field 'item_paymentnew_berthcode'", TextView.class);
    target.item_paymentnew_starttime = Utils.findRequiredViewAsType(source, R.id.item_paymentnew_starttime, "field 'item_paymentnew_starttime'", TextView.class);
    target.item_paymentnew_endtime = Utils.findRequiredViewAsType(source, R.id.item_paymentnew_endtime, "field 'item_paymentnew_endtime'", TextView.class);
    target.item_paymentnew_pay = Utils.findRequiredViewAsType(source, R.id.item_paymentnew_pay, "field 'item_paymentnew_pay'", Button.class);
    target.item_paymentnew_payprice = Utils.findRequiredViewAsType(source, R.id.item_paymentnew_payprice, "field 'item_paymentnew_payprice'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhiLiOrderActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the activity is dropped before the fields are cleared.
    this.target = null;

    target.back = null;
    target.backview = null;
    target.outtime_list = null;
    target.carnum = null;
    target.query = null;
    target.queryview = null;
    target.pageselview = null;
    target.pagenum = null;
    target.totalnum = null;
    target.pagesel = null;
    target.img_page = null;
    target.selordernum = null;
    target.selorderprice = null;
    target.btnpay = null;
    target.rl_list = null;
    target.ll_empty = null;
    target.now_order = null;
    target.item_paymentnew_berthcode = null;
    target.item_paymentnew_starttime = null;
    target.item_paymentnew_endtime = null;
    target.item_paymentnew_pay = null;
    target.item_paymentnew_payprice = null;
  }
}
