/*
 * Tests the order payment screen ParkOrderInfoActivity, and provides three helpers reused by
 * PayModeActivityTest and PayResultTest. order() adds an order to the Store, started() waits for
 * the next launched activity, and lotOrder() builds the extras for an ended car-park order. The
 * tests pay a lot order from balance, hand a plate to ZhiLiOrderActivity through the area dialog,
 * and pay a roadside order by digital RMB, where success only shows once the screen is resumed.
 * The screen loads its order 100 ms after showing and refreshes every minute, so the tests advance
 * the main looper with idleFor before clicking.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.http.HttpUrl;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import parkserver.Store;

public class ParkOrderInfoActivityTest extends AppTest {

    /** Adds an order of the seeded user (a patrol order: of no user) lasting the minutes, ended 10 minutes ago unless running. */
    static Store.Order order(Store store, String code, int type, int status, String plate, int parkId, double price, int minutes) {
        Store.Order o = new Store.Order();
        o.BargainOrderCode = code;
        // Patrol orders get a null phone; every other type belongs to the signed-in test user
        // PHONE.
        o.UserPhone = type == Store.PATROL ? null : PHONE;
        o.PlateNumber = plate;
        o.ParkId = parkId;
        o.CityCode = store.park(parkId).CityCode;
        // Uses the park's first berth, or null when the park has no berths, so parks without
        // berths do not throw.
        o.BerthCode = store.park(parkId).Berths.isEmpty() ? null : store.park(parkId).Berths.get(0);
        o.OrderType = type;
        o.OrderStatus = status;
        o.ActualPrice = price;
        // Only PARKING orders keep End at 0; any other status ended 600000 ms, that is 10 minutes,
        // before now.
        o.End = status == Store.PARKING ? 0 : store.now() - 600000L;
        // Counts back from End, or from now while running, in long arithmetic. For example, 300
        // minutes ended gives Start = now − 600000 − 18000000.
        o.Start = (o.End == 0 ? store.now() : o.End) - minutes * 60000L;
        store.orders.add(o);
        return o;
    }

    /** Waits for the activity to start another and returns its intent. */
    static Intent started(Activity a) {
        // peekNextStartedActivity leaves the Intent queued, so next() can still return it once the
        // asynchronous work has started the activity.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a);
    }

    /** The extras OrderNewActivity gives an ended car-park order. */
    static Intent lotOrder(Store.Order o) {
        // The price goes in as a string ("8.0" for 8.0), and the duration goes in both as an int
        // timelong and as a string parktimelong, both 300.
        return new Intent().putExtra("ordercode", o.BargainOrderCode).putExtra("parkprice", o.ActualPrice + "")
                .putExtra("timelong", 300).putExtra("parktimelong", "300").putExtra("parkname", "爱山广场停车场")
                .putExtra("carno", o.PlateNumber).putExtra("applytype", 4);
    }

    @Test
    public void paysEndedLotOrderFromBalance() {
        signIn();
        Store.Order o = order(store, "L1", Store.LOT, Store.UNPAID, "浙E12345", 201, 8.0, 300);
        ParkOrderInfoActivity a = start(ParkOrderInfoActivity.class, lotOrder(o));
        // The seeded balance of 55.00 appearing shows the screen has loaded the user's data.
        waitFor(() -> text(a, R.id.center_balance).equals("￥55.00元"));
        // Lets the order load that runs 100 ms after the screen shows; clicking before it would
        // act on an empty order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitIdle();
        // Chooses the balance channel; the next step checks that the minute refresh does not reset
        // this choice.
        click(a, R.id.parkinfo_ll_yue);
        // the minute's refresh keeps the chosen channel
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitIdle();
        click(a, R.id.parkinfo_bt);
        Intent next = started(a);
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        // Balance payment settles on the server at once: the order is PAID and the balance drops
        // from 55 to 47.
        assertEquals(Store.PAID, o.OrderStatus);
        assertEquals(47.0, store.user(PHONE).Balance, 0.001);
        PaySuccessActivity s = start(PaySuccessActivity.class, next);
        assertEquals("￥8.0", text(s, R.id.pay_success_money));
        // The 300-minute duration is shown as 5 hours on the success screen.
        assertEquals("停车时长：5小时", text(s, R.id.pay_success_timelong));
    }

    @Test
    public void zhiliAreaHandsOverToZhiliOrders() {
        signIn();
        // fromPrak is the extra key exactly as the screen reads it; the plate is expected to pass
        // through to the Zhili screen.
        ParkOrderInfoActivity a = start(ParkOrderInfoActivity.class, new Intent().putExtra("PlateNumber", "浙E12345").putExtra("fromPrak", true));
        click(a, R.id.tv_change_area);
        Dialog d = ShadowDialog.getLatestDialog();
        // Picks the Zhili option in the area dialog the button opened.
        d.findViewById(R.id.tv_zhili).performClick();
        Intent next = next(a);
        assertEquals(ZhiLiOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("浙E12345", next.getStringExtra("plateNumber"));
    }

    @Test
    public void digitalYuanPaymentConfirmedOnReturnShowsSuccess() {
        signIn();
        // A roadside order R1 of 6 yuan lasting 600 minutes, owned by the signed-in user.
        order(store, "R1", Store.POSTPAID, Store.UNPAID, "浙E12345", 101, 6.0, 600);
        // the extras OrderNewActivity gives an ended roadside order
        Intent in = new Intent().putExtra("ordercode", "R1").putExtra("bargainordercode", "R1").putExtra("parkprice", "6.00")
                .putExtra("parktimelong", "600").putExtra("sectionname", "红旗路").putExtra("applytype", 2);
        // Built through a controller rather than start() so the test can pause and resume the
        // activity later.
        ActivityController<ParkOrderInfoActivity> c = Robolectric.buildActivity(ParkOrderInfoActivity.class, in).setup();
        ParkOrderInfoActivity a = c.get();
        // the order loads 100 ms after the screen shows, and picks the default channel
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitIdle();
        click(a, R.id.digital_yuan_pay);
        click(a, R.id.parkinfo_bt);
        // The digital RMB channel opens a WebViewActivity page; nothing is paid yet at this point.
        assertEquals(WebViewActivity.class.getName(), started(a).getComponent().getClassName());
        // Settles on the server the payment whose number the app last stored in HttpUrl.OrderId.
        store.markPaid(HttpUrl.OrderId);
        // The screen checks the payment result when it resumes, so a pause/resume cycle stands for
        // returning from the page.
        c.pause().resume();
        Intent done = started(a);
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(6.0, done.getDoubleExtra("money", 0), 0.001);
        // The 600 minutes of parktimelong arrive as timelong 10, that is 600 divided by 60.
        assertEquals(10, done.getIntExtra("timelong", 0));
    }
}
