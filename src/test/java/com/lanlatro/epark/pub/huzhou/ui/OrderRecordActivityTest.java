/*
 * UI tests for the order history, order particulars and order detail screens, run against the
 * parkserver Store and OrdersApi through helpers inherited from RoadsideTest. The first test signs
 * in, parks, ends and pays one roadside order on the server side. It then reads that order's row
 * in the list, follows the item click to the particulars screen and checks the payment row there.
 * The second test builds an OutTimeInfo by hand and checks that the detail screen keeps its
 * payment list hidden until its toggle is clicked.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.OutTimeInfo;
import com.lanlatro.epark.pub.huzhou.bean.PaymentInfo;

import org.junit.Test;

import parkserver.OrdersApi;
import parkserver.Store;

public class OrderRecordActivityTest extends RoadsideTest {

    /**
     * Casts the view found by id to TextView, so an id naming any other kind of view fails with
     * ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheEndedOrderAndItsPayments() {
        signIn();
        Store.Order o = parked(Store.POSTPAID, 0);
        // Advancing the store clock before ending gives the order a nonzero length, so
        // store.due(o) has an amount to charge and the list later shows ￥3.50.
        store.advance(89);
        OrdersApi.end(store, o, store.now());
        // Pays the full due amount, and the callback marks the order paid only once that payment
        // goes through.
        store.pay(store.user(PHONE), "停车缴费", o.BargainOrderCode, 1, store.due(o), () -> store.markPaid(o.BargainOrderCode));

        OrderRecordActivity record = start(OrderRecordActivity.class, null);
        ListView rows = ((PullToRefreshListView) record.findViewById(R.id.orderrecord_list)).getRefreshableView();
        waitFor(() -> rows.getCount() == 5 + 3);  // five orders between the refresh header and two footers
        // Position 1 is the first order after the pull-to-refresh header, and it is expected to be
        // the order just paid.
        View newest = row(rows, 1);
        assertEquals("订单编号：" + o.BargainOrderCode, text(newest, R.id.order_no_id));
        assertEquals("泊位号:330104", text(newest, R.id.item_order_parkname));
        assertEquals("浙*****5", text(newest, R.id.item_order_parknum));
        assertEquals("￥3.50", text(newest, R.id.item_order_price));

        // The click should queue an Intent for the particulars screen that carries the order code
        // as the OrderNo extra.
        rows.performItemClick(newest, 1, 0);
        Intent toParticulars = next(record);
        assertEquals(o.BargainOrderCode, toParticulars.getStringExtra("OrderNo"));
        OrderRecordParticularsActivity particulars = start(OrderRecordParticularsActivity.class, toParticulars);
        // The particulars load from the server after start, so the test polls until the amount
        // appears before reading the other fields.
        waitFor(() -> text(particulars, R.id.actual_amount).equals("￥3.50"));
        assertEquals("路内停车", text(particulars, R.id.parking_type));
        // The only payment made above was from balance, so it is the first row, shown as 余额 with
        // 3.50.
        View payment = row(particulars.findViewById(R.id.orderrecord_list), 0);
        assertEquals("余额", text(payment, R.id.pattern_of_payment));
        assertEquals("3.50", text(payment, R.id.payment_amount));
    }

    @Test
    public void orderDetailShowsItsPaymentsOnDemand() {
        // No server call is involved here: the screen renders only what this OutTimeInfo carries.
        OutTimeInfo info = new OutTimeInfo();
        info.SectionName = "红旗路";
        info.AreaName = "A";
        info.BerthCode = "330104";
        info.ArrearsPrice = "3.5";
        info.PaiedPrice = "2";
        info.ParkDuration = 90;
        PaymentInfo paid = new PaymentInfo();
        paid.payprice = 2.0;
        paid.paymenttime = "2024-05-02 10:00:00";
        info.paymentInfos.add(paid);
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("outTimeInfo", info));
        // The berth label joins section, area and berth code with hyphens, and the arrears string
        // "3.5" is shown as ￥3.50.
        assertEquals("红旗路-A-330104", text(detail, R.id.orderdetail_berthcode));
        assertEquals("￥3.50", text(detail, R.id.orderdetail_payprice));
        ListView payments = detail.findViewById(R.id.orderdetail_detaillist);
        assertEquals(View.GONE, payments.getVisibility());
        click(detail, R.id.orderdetail_detailview);
        assertEquals(View.VISIBLE, payments.getVisibility());
        // Builds row 0 straight from the adapter: payprice 2.0 is rendered with Java's default
        // double text plus the yuan unit, giving "2.0元".
        assertEquals("2.0元", text(payments.getAdapter().getView(0, null, payments), R.id.item_paymentdetail_payprice));
    }
}
