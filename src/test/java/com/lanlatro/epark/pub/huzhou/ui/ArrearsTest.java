/*
 * Covers arrears payment. Tests seed unpaid orders with ParkOrderInfoActivityTest.order, open
 * PaymentActivity for the signed-in user's selected plate, pay one order or all of them, and
 * settle on PayModeActivity from a balance that starts at 55. Other cases are an order paid
 * elsewhere while the payment screen is open, an overtime order covered by a voucher, paying
 * another user's car-park order found by plate, and the overtime tab. Results are checked on the
 * order objects and on the store's balances.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static com.lanlatro.epark.pub.huzhou.ui.ParkOrderInfoActivityTest.order;
import static com.lanlatro.epark.pub.huzhou.ui.ParkOrderInfoActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;

import java.time.Duration;

import org.junit.Test;

import parkserver.Store;

/** Arrears: a plate's no-apply arrears (PaymentActivity), one overdue order (AfterOrderpayERActivity), paying for another plate's car-park order. */
public class ArrearsTest extends AppTest {

    /**
     * The plate is selected before the screen starts so its list is for that plate; the page count
     * filling in shows the list has loaded.
     */
    private PaymentActivity arrearsOf(String plate) {
        signIn();
        UserInfo.sharedUserInfo().selcarno = plate;
        PaymentActivity a = start(PaymentActivity.class, new Intent());
        waitFor(() -> !text(a, R.id.outtime_pagenum).isEmpty());
        return a;
    }

    /** Pays from the balance on the PayModeActivity the screen opened; returns the success screen's intent. */
    private Intent payFromBalance(Intent payMode) {
        // Pays only once the balance label shows the starting 55; started(p) then yields the
        // success screen the payment opened.
        PayModeActivity p = start(PayModeActivity.class, payMode);
        waitFor(() -> text(p, R.id.paymode_balance).startsWith("(剩余￥55"));
        click(p, R.id.paymode_balance_pay);
        return started(p);
    }

    @Test
    public void paysOneArrears() {
        // Two unpaid patrol orders for the same plate, 6.00 and 3.50.
        Store.Order x1 = order(store, "X1", Store.PATROL, Store.UNPAID, "浙E12345", 101, 6.0, 200);
        Store.Order x2 = order(store, "X2", Store.PATROL, Store.UNPAID, "浙E12345", 101, 3.5, 100);
        PaymentActivity a = arrearsOf("浙E12345");
        assertEquals("2", text(a, R.id.outtime_pagenum));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.outtime_list)).getRefreshableView();
        // Position 1 is the first data row behind the refresh header; picking it selects the 6.00
        // order alone.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("6.00", text(a, R.id.outtime_selorderprice));
        click(a, R.id.outtime_btnpay);
        // A single selection goes through AfterOrderpayActivity before pay mode.
        Intent one = next(a);
        assertEquals(AfterOrderpayActivity.class.getName(), one.getComponent().getClassName());
        AfterOrderpayActivity after = start(AfterOrderpayActivity.class, one);
        assertEquals("￥6.00", text(after, R.id.afterorderpay_parkprice));
        click(after, R.id.afterorderpay_btnpay);
        Intent paid = payFromBalance(next(after));
        // A single arrears payment carries type 6; only X1 is paid, and 55 − 6 = 49 remains.
        assertEquals(6, paid.getIntExtra("type", 0));
        assertEquals(Store.PAID, x1.OrderStatus);
        assertEquals(Store.UNPAID, x2.OrderStatus);
        assertEquals(49.0, store.user(PHONE).Balance, 0.001);
    }

    @Test
    public void paysSeveralAtOnce() {
        Store.Order x1 = order(store, "X1", Store.PATROL, Store.UNPAID, "浙E12345", 101, 6.0, 200);
        Store.Order x2 = order(store, "X2", Store.PATROL, Store.UNPAID, "浙E12345", 101, 3.5, 100);
        // An order for another plate must stay out of this plate's list and totals.
        order(store, "X3", Store.PATROL, Store.UNPAID, "浙E88888", 101, 4.0, 100);
        PaymentActivity a = arrearsOf("浙E12345");
        // Select-all picks both of this plate's orders: 6.00 + 3.50 = 9.50.
        click(a, R.id.outtime_page_sel);
        assertEquals("2", text(a, R.id.outtime_selordernum));
        assertEquals("9.50", text(a, R.id.outtime_selorderprice));
        click(a, R.id.outtime_btnpay);
        Intent paid = payFromBalance(next(a));
        // Several orders pay together as type 7 with the summed money; 55 − 9.5 = 45.5.
        assertEquals(7, paid.getIntExtra("type", 0));
        assertEquals(9.5, paid.getDoubleExtra("money", 0), 0.001);
        assertEquals(Store.PAID, x1.OrderStatus);
        assertEquals(Store.PAID, x2.OrderStatus);
        assertEquals(45.5, store.user(PHONE).Balance, 0.001);
    }

    @Test
    public void arrearsPaidMeanwhileIsNotPaidAgain() {
        signIn();
        Store.Order x1 = order(store, "X1", Store.PATROL, Store.UNPAID, "浙E12345", 101, 6.0, 200);
        // Pay mode is opened directly with the extras a single arrears payment carries.
        PayModeActivity p = start(PayModeActivity.class, new Intent().putExtra("ordercode", "X1").putExtra("PayPrice", 6.0).putExtra("type", 6));
        waitFor(() -> text(p, R.id.paymode_balance).equals("(剩余￥55.00)"));
        // The order is marked paid after the screen has loaded but before paying, so the server
        // refuses: no success screen starts and the balance stays at 55.
        store.markPaid("X1");
        click(p, R.id.paymode_balance_pay);
        waitFor(() -> "订单已支付".equals(lastToast()));
        assertNull(next(p));
        assertEquals(55.0, store.user(PHONE).Balance, 0.001);
        assertEquals(6.0, x1.PaidPrice, 0.001);
    }

    @Test
    public void overdueOrderPaidByVoucherCoveringIt() {
        signIn();
        // A prepaid order that paid 2.00 for 60 minutes; the extras below ask a further 1.50 for
        // 50 minutes.
        Store.Order r1 = order(store, "R1", Store.PREPAID, Store.UNPAID, "浙E12345", 101, 3.5, 110);
        r1.ApplyMinutes = 60;
        r1.ApplyPrice = r1.PaidPrice = 2.0;
        // the extras PaymentListAdapter gives an overtime row
        Intent in = new Intent().putExtra("berthcode", r1.BerthCode).putExtra("sectionname", "红旗路").putExtra("ordercode", "R1")
                .putExtra("bargainordercode", "R1").putExtra("parkprice", "1.50").putExtra("time", 50).putExtra("applytype", 1);
        AfterOrderpayERActivity a = start(AfterOrderpayERActivity.class, in);
        click(a, R.id.afterorderpay_couponview);
        Intent pick = next(a);
        assertEquals(ParkVouchersSelActivity.class.getName(), pick.getComponent().getClassName());
        // The voucher pick is returned by hand: a 2.0 voucher against the 1.50 due brings the
        // price to 0.00.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("Id", "1").putExtra("amount", 2.0).putExtra("type", 2));
        assertEquals("￥0.00", text(a, R.id.afterorderpay_parkprice));
        click(a, R.id.afterorderpay_btnpay);
        Intent paid = started(a);
        assertEquals(PaySuccessActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals(Store.PAID, r1.OrderStatus);
        // The whole 1.50 is booked as discount, the voucher's status becomes 0 and the balance is
        // untouched.
        assertEquals(1.5, r1.DiscountCharge, 0.001);
        assertEquals(0, store.user(PHONE).Vouchers.get(0).get("VoucherStatus").getAsInt());
        assertEquals(55.0, store.user(PHONE).Balance, 0.001);
    }

    @Test
    public void payForAnotherPlateFindsAndPaysItsOrder() {
        signIn();
        Store.Order o = order(store, "L2", Store.LOT, Store.UNPAID, "浙E88888", 201, 8.0, 300);
        // The order belongs to another phone, so the signed-in user pays it as a substitute.
        o.UserPhone = "13900000000";
        SearchCardActivity a = start(SearchCardActivity.class, new Intent());
        // The plate is typed into the first child of the plate view.
        EditText plate = (EditText) ((ViewGroup) a.findViewById(R.id.activity_lpv)).getChildAt(0);
        // Six characters are refused as incomplete and nothing starts; the seven-character plate
        // below is accepted.
        plate.setText("浙E8888");
        click(a, R.id.createcar_sure);
        assertEquals("请填写完整的车牌号", lastToast());
        assertNull(next(a));
        plate.setText("浙E88888");
        click(a, R.id.createcar_sure);
        Intent order = next(a);
        assertEquals(ParkOrderInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("浙E88888", order.getStringExtra("PlateNumber"));
        assertTrue(order.getBooleanExtra("IsSubstitute", false));
        assertTrue(order.getBooleanExtra("fromPrak", false));
        ParkOrderInfoActivity info = start(ParkOrderInfoActivity.class, order);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));  // the order loads 100 ms after resume
        waitFor(() -> text(info, R.id.parkinfo_tv_carno).equals("浙E88888"));
        // Balance is chosen before paying: 55 − 8 = 47 for the payer, while the owner's balance
        // stays 0.
        click(info, R.id.parkinfo_ll_yue);
        click(info, R.id.parkinfo_bt);
        assertEquals(PaySuccessActivity.class.getName(), started(info).getComponent().getClassName());
        assertEquals(Store.PAID, o.OrderStatus);
        assertEquals(47.0, store.user(PHONE).Balance, 0.001);
        assertEquals(0.0, store.user("13900000000").Balance, 0.001);
    }

    @Test
    public void newEnergyToggleSearchesAnEightCharacterPlate() {
        signIn();
        SearchCardActivity a = start(SearchCardActivity.class, new Intent());
        // The new-energy toggle makes the plate eight characters, 浙E plus six digits, and it is
        // sent with PlateType 2.
        click(a, R.id.ll_pwsercar);
        CarManageActivityTest.typeAndSure(a, "888888");
        Intent order = next(a);
        assertEquals("浙E888888", order.getStringExtra("PlateNumber"));
        assertEquals(2, order.getIntExtra("PlateType", 0));
    }

    @Test
    public void theOvertimeTabListsOrdersPastTheirPaidTime() {
        // A prepaid order past its paid 60 minutes, which the overtime tab should list as its
        // single row.
        Store.Order r1 = order(store, "R1", Store.PREPAID, Store.UNPAID, "浙E12345", 101, 3.5, 110);
        r1.ApplyMinutes = 60;
        r1.ApplyPrice = r1.PaidPrice = 2.0;
        PaymentActivity a = arrearsOf("浙E12345");
        // Switching tabs loads a separate list; waitIdle lets it arrive before the wrapped
        // adapter's rows are counted.
        click(a, R.id.payment_overtime);
        waitIdle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.payment_list).getVisibility());
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.payment_list)).getRefreshableView();
        assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }
}
