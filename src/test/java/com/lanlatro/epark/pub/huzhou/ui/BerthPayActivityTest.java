/*
 * Robolectric tests of on-street berth parking, driven through the screens against the in-memory
 * park server. They cover prepaying for a berth from the balance or by WeChat, registering arrival
 * and paying afterwards, refusals for bad berths, for another area and for a car already parked,
 * vouchers, and the rule pages. Most tests start from the intent tapOrderCard supplies, and
 * berthForAnHour fills in berth 330104 for one hour so a price of 2.00 shows. Each flow moves
 * between screens by taking the intent the current activity launched and starting the next
 * activity with it. It then checks the store's orders, payments and balances.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.service.TimeService;
import com.lanlatro.epark.pub.huzhou.ui.widget.GroupEditTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import parkserver.OrdersApi;
import parkserver.Store;

public class BerthPayActivityTest extends RoadsideTest {

    @Test
    public void parksAheadPaidFromBalance() {
        Intent toBerth = tapOrderCard();
        assertEquals(5, toBerth.getIntExtra("type", 0));
        BerthPayActivity berth = start(BerthPayActivity.class, toBerth);
        click(berth, R.id.berthpay_pre_carnoview);
        ListView plates = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_carnosel_carlist);
        // Row 1 of the plate dialog is the second plate, 浙ED12345, whose plate type 2 is checked
        // on the order below.
        plates.performItemClick(row(plates, 1), 1, 1);
        assertEquals("浙ED12345", text(berth, R.id.berthpay_pre_carno));
        berthForAnHour(berth);
        click(berth, R.id.berthpay_sure);
        PayModeActivity pay = start(PayModeActivity.class, next(berth));
        click(pay, R.id.paymode_balance_pay);
        Intent toSuccess = awaitNext(pay);
        assertEquals(PaySuccessActivity.class.getName(), toSuccess.getComponent().getClassName());
        Store.Order o = store.orders.get(store.orders.size() - 1);
        assertEquals("330104", o.BerthCode);
        assertEquals("浙ED12345", o.PlateNumber);
        assertEquals(2, o.PlateType);
        assertEquals(60, o.ApplyMinutes);
        // One hour at 330104 costs 2.00, so the balance drops from 55 to 53.
        assertEquals(53.0, store.user(PHONE).Balance, 0.001);

        PaySuccessActivity success = start(PaySuccessActivity.class, toSuccess);
        click(success, R.id.pay_success_sure);
        // setup() runs the full create/start/resume lifecycle before the waits below.
        OrderNewActivity order = Robolectric.buildActivity(OrderNewActivity.class, next(success)).setup().get();
        waitFor(() -> text(order, R.id.ordernew_inorder_berthcode).equals("330104"));
        assertEquals("停车倒计时", text(order, R.id.ordernew_inorder_parkstate));
        assertEquals("2.0", text(order, R.id.ordernew_inorder_price));
        // The order screen asks for TimeService to be started. Robolectric only records started
        // services, so the test builds and runs that service itself.
        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TimeService.class.getName(), timer.getComponent().getClassName());
        assertEquals(TimeService.TYPE_PREPAY, timer.getIntExtra("parktype", 0));
        ServiceController<TimeService> service = Robolectric.buildService(TimeService.class, timer).create().startCommand(0, 1);
        // Once the service has ticked, a 60-minute prepaid stay that has just begun shows 00 hours
        // and 59 minutes.
        waitFor(() -> text(order, R.id.ordernew_inorder_min).equals("59"));
        assertEquals("00", text(order, R.id.ordernew_inorder_hour));
        service.destroy();
    }

    @Test
    public void registersArrivalThenPricesTheStay() {
        BerthPayActivity berth = start(BerthPayActivity.class, tapOrderCard());
        // Switches to the pay-after entry, which has its own berth field
        // (berthpay_group_editText_after).
        click(berth, R.id.berthpay_aftertxt);
        type(berth.findViewById(R.id.berthpay_group_editText_after), "330105");
        waitFor(() -> berth.findViewById(R.id.berthpay_berthinfo_info).getVisibility() == View.VISIBLE);
        assertEquals("1.0元每30分钟", text(berth, R.id.berthpay_after_firstcharge));
        click(berth, R.id.berthpay_after_sure);
        assertEquals(PaySuccessActivity.class.getName(), awaitNext(berth).getComponent().getClassName());
        Store.Order o = store.orders.get(store.orders.size() - 1);
        assertEquals(Store.POSTPAID, o.OrderType);
        assertEquals("浙E12345", o.PlateNumber);

        // Moves the store's clock on 89 minutes so the running postpaid order has a fee to show.
        store.advance(89);
        // Started without an intent: the order screen has to find the running order from the
        // server.
        OrderNewActivity order = Robolectric.buildActivity(OrderNewActivity.class).setup().get();
        waitFor(() -> text(order, R.id.ordernew_inorder_parkstate).equals("正在停车中"));
        assertEquals("3.5", text(order, R.id.ordernew_inorder_price));
        // the berth reports the car gone
        OrdersApi.end(store, o, store.now());
        // A tap on the order view refreshes it and picks up the end now recorded in the store.
        click(order, R.id.ordernew_inorder);
        waitFor(() -> text(order, R.id.ordernew_inorder_parkstate).equals("停车已结束"));
        assertEquals("去支付", text(order, R.id.ordernew_inorder_btnout));
        click(order, R.id.ordernew_inorder_btnout);
        Intent toPay = next(order);
        assertEquals(ParkOrderInfoActivity.class.getName(), toPay.getComponent().getClassName());
        // The fee travels to the payment screen as a string, together with apply type 2.
        assertEquals("3.5", toPay.getStringExtra("parkprice"));
        assertEquals(2, toPay.getIntExtra("applytype", 0));
    }

    @Test
    public void weChatParkingStartsOnlyOncePaid() {
        // Remembers the order count, to show that the WeChat route creates no order until its
        // payment is marked paid.
        int seeded = store.orders.size();
        BerthPayActivity berth = start(BerthPayActivity.class, tapOrderCard());
        berthForAnHour(berth);
        click(berth, R.id.berthpay_sure);
        PayModeActivity pay = start(PayModeActivity.class, next(berth));
        click(pay, R.id.paymode_weixin_pay);
        // Three payments exist before this one, so the WeChat request is the fourth, at index 3,
        // and its status is still 0.
        waitFor(() -> store.payments.size() == 4);
        Store.Payment weChat = store.payments.get(3);
        assertEquals(2.0, weChat.Amount, 0.001);
        assertEquals(0, weChat.PayStatus);
        assertEquals(seeded, store.orders.size());
        // Marking the payment paid in the store creates the order at index seeded. The balance
        // stays at 55 because the money came through WeChat.
        store.markPaid(weChat.PaymentOrderNo);
        assertEquals("330104", store.orders.get(seeded).BerthCode);
        assertEquals(55.0, store.user(PHONE).Balance, 0.001);
    }

    @Test
    public void refusesUnknownTakenOrOtherAreaBerthsAndACarParkedElsewhere() {
        BerthPayActivity berth = start(BerthPayActivity.class, tapOrderCard());
        GroupEditTextView code = berth.findViewById(R.id.berthpay_group_editText);
        // expectToast resets the toast record first, so each wait can only match the toast raised
        // by this input.
        expectToast(() -> type(code, "999999"), "泊位号不存在");
        expectToast(() -> type(code, "330103"), "该泊位已被占用");
        // After both refusals the apply button stays disabled.
        assertFalse(berth.findViewById(R.id.berthpay_sure).isEnabled());

        // Switches the area to 南浔 through the area dialog. In that area the voucher row is hidden
        // and 330104 is unknown.
        click(berth, R.id.common_right_ll);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_nanxun).performClick();
        assertEquals("南浔", text(berth, R.id.common_right_img));
        assertEquals(View.GONE, berth.findViewById(R.id.berthpay_couponview).getVisibility());
        expectToast(() -> type(code, "330104"), "泊位号不存在");

        // the scan entry: this device has no camera
        berth.onRequestPermissionsResult(99, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("没有可用的摄像头，无法扫码", lastToast());

        click(berth, R.id.common_right_ll);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_huzhou).performClick();
        // Back in 湖州, the order returned by parked(Store.POSTPAID, 0) is moved to berth 330201.
        // That leaves 330104 free while the car already has a running order.
        parked(Store.POSTPAID, 0).BerthCode = "330201";
        berthForAnHour(berth);
        click(berth, R.id.berthpay_sure);
        PayModeActivity pay = start(PayModeActivity.class, next(berth));
        // The clash only surfaces at payment time, and the unchanged 55.0 balance shows nothing
        // was charged.
        expectToast(() -> click(pay, R.id.paymode_balance_pay), "该车辆已有进行中的订单");
        assertEquals(55.0, store.user(PHONE).Balance, 0.001);
    }

    @Test
    public void picksAVoucherThatCoversTheFee() {
        BerthPayActivity berth = start(BerthPayActivity.class, tapOrderCard());
        berthForAnHour(berth);
        // Once the one-hour price is set, one voucher is offered.
        assertEquals("1张可用", text(berth, R.id.berthpay_coupontext));
        click(berth, R.id.berthpay_couponview);
        Intent toVouchers = next(berth);
        ParkVouchersSelActivity vouchers = start(ParkVouchersSelActivity.class, toVouchers);
        ListView list = ((PullToRefreshListView) vouchers.findViewById(R.id.vouchers_superpositionlist)).getRefreshableView();
        // The voucher sits at row 1, between the pull-to-refresh header and footer.
        waitFor(() -> list.getCount() == 3);  // header, one voucher, footer
        row(list, 1).findViewById(R.id.choice_id).performClick();
        click(vouchers, R.id.mc_manager_add);
        assertEquals(Activity.RESULT_OK, shadowOf(vouchers).getResultCode());
        Intent picked = shadowOf(vouchers).getResultIntent();
        assertEquals("1", picked.getStringExtra("Id"));

        // Hands the picked voucher back to the berth screen as its activity result.
        shadowOf(berth).receiveResult(toVouchers, Activity.RESULT_OK, picked);
        assertEquals("-2.0元", text(berth, R.id.berthpay_coupontext));
        // The 2.0 voucher covers the whole 2.00 fee, so nothing is due and the sure button
        // finishes without a payment screen.
        assertEquals("￥0.00", text(berth, R.id.berthpay_payment));
        click(berth, R.id.berthpay_sure);
        assertEquals(PaySuccessActivity.class.getName(), awaitNext(berth).getComponent().getClassName());
        Store.Order o = store.orders.get(store.orders.size() - 1);
        assertEquals(2.0, o.DiscountCharge, 0.001);
        assertEquals(55.0, store.user(PHONE).Balance, 0.001);
        // The balance is untouched, and the store's voucher record now reads status 0.
        assertEquals(0, store.user(PHONE).Vouchers.get(0).get("VoucherStatus").getAsInt());
    }

    @Test
    public void voucherListReturnsTheTappedOne() {
        signIn();
        VouchersSelActivity vouchers = start(VouchersSelActivity.class, new Intent().putExtra("applytype", 1));
        PullToRefreshListView list = vouchers.findViewById(R.id.vouchers_superpositionlist);
        ListView rows = list.getRefreshableView();
        waitFor(() -> rows.getCount() == 3);
        // Tapping row 1, the first voucher after the header, returns that voucher's id and amount
        // as the result.
        rows.performItemClick(row(rows, 1), 1, 0);
        assertEquals("1", shadowOf(vouchers).getResultIntent().getStringExtra("Id"));
        assertEquals(2.0, shadowOf(vouchers).getResultIntent().getDoubleExtra("amount", 0), 0.001);
    }

    @Test
    public void rulePagesOpenWithTheirText() {
        tapOrderCard();
        // Type 2 opens the berth screen as next-day extension (次日续时).
        BerthPayActivity nextDay = start(BerthPayActivity.class, new Intent().putExtra("type", 2));
        assertEquals("次日续时", text(nextDay, R.id.common_tiltle));
        click(nextDay, R.id.berthpay_rule);
        NextpayRuleActivity rule = start(NextpayRuleActivity.class, next(nextDay));
        assertEquals("次日续时规则", text(rule, R.id.common_tiltle));
        assertTrue(shown(rule.getWindow().getDecorView()).contains("次日收费时段"));
        NoParkActivity noPark = start(NoParkActivity.class, null);
        assertTrue(shown(noPark.getWindow().getDecorView()).contains("没有进行中的停车订单"));
        // The add-time screen only has to start without finishing itself.
        assertFalse(start(ParkAddtimeActivity.class, null).isFinishing());
    }

    /** All text the view tree shows. */
    private static String shown(View v) {
        // Depth-first: each child's text is followed by a newline. A view that is neither a
        // TextView nor a ViewGroup adds an empty string.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        // The instanceof test in the loop condition ends the loop at once for a leaf that is not a
        // group.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all.append(shown(((ViewGroup) v).getChildAt(i))).append('\n');
        }
        return all.toString();
    }

    /** Enters berth 330104 and one hour, waiting for each price the screen asks for. */
    private static void berthForAnHour(BerthPayActivity berth) {
        // Typing the code starts a berth lookup. The sure button reads 立即申请 once the berth is
        // accepted.
        type(berth.findViewById(R.id.berthpay_group_editText), "330104");
        waitFor(() -> text(berth, R.id.berthpay_sure).equals("立即申请"));
        assertEquals("红旗路", text(berth, R.id.berthpay_pre_roadname));
        // One step on the hour wheel gives the one-hour stay, which the screen prices at 2.00.
        turn(berth.findViewById(R.id.berthpay_wheelhour), 1);
        waitFor(() -> text(berth, R.id.berthpay_payment).equals("￥2.00"));
    }

    private static void expectToast(Runnable action, String message) {
        // Clearing first stops an earlier toast with the same text from satisfying the wait.
        ShadowToast.reset();
        action.run();
        waitFor(() -> message.equals(lastToast()));
    }
}
