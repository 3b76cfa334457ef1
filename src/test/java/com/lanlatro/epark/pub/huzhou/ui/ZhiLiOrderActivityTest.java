/*
 * Checks the 织里 orders screen for one plate: a list of unpaid past orders that can be picked and
 * paid together, and a card for the order still running, both paid from balance through a pay
 * sheet. The @Before step takes the seeded unpaid order z1, adds a second unpaid order z2 and a
 * running one, all in section 301, then signs in. open() waits until both loads the screen makes
 * have landed, because the later answer rebuilds the list and would undo any pick made earlier.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static com.lanlatro.epark.pub.huzhou.ui.ParkOrderInfoActivityTest.order;
import static com.lanlatro.epark.pub.huzhou.ui.ParkOrderInfoActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import parkserver.Store;

public class ZhiLiOrderActivityTest extends AppTest {
    /**
     * Kept as fields so each test can check which orders changed status after paying.
     */
    private Store.Order current, z1, z2;
    /**
     * The controller is kept so a test can pause and resume the same activity instance.
     */
    private ActivityController<ZhiLiOrderActivity> screen;

    @Before
    public void zhiliOrders() {
        // the seeded 织里 section 301 and the seeded user's unpaid history order there
        z1 = store.order("R20240505001");
        // 2.5 is this order's amount; it shares the plate and section with z1.
        z2 = order(store, "Z2", Store.POSTPAID, Store.UNPAID, "浙E12345", 301, 2.5, 90);
        // Still parking, so it shows in the current-order card rather than in the history list.
        current = order(store, "Z3", Store.POSTPAID, Store.PARKING, "浙E12345", 301, 0, 35);
        signIn();
    }

    private ZhiLiOrderActivity open() {
        screen = Robolectric.buildActivity(ZhiLiOrderActivity.class, new Intent().putExtra("plateNumber", "浙E12345")).setup();
        ZhiLiOrderActivity a = screen.get();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.outtime_list)).getRefreshableView();
        // the screen asks twice (on create and on resume); the second answer replaces the list
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> list.getAdapter().getCount() == 4 && a.findViewById(R.id.now_order).getVisibility() == View.VISIBLE
                && System.currentTimeMillis() > settled);
        return a;
    }

    /** Picks the balance in the pay sheet the screen shows. */
    private static void payFromBalance() {
        ShadowDialog.getLatestDialog().findViewById(R.id.paymode_balance_pay).performClick();
    }

    @Test
    public void paysSelectedHistoryFromBalance() {
        ZhiLiOrderActivity a = open();
        click(a, R.id.outtime_page_sel);
        // The picked total 5.50 is z1's amount plus z2's 2.5.
        assertEquals("5.50", text(a, R.id.outtime_selorderprice));
        click(a, R.id.outtime_btnpay);
        payFromBalance();
        Intent done = started(a);
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(8, done.getIntExtra("type", 0));
        assertEquals(5.5, done.getDoubleExtra("money", 0), 0.001);
        assertEquals(Store.PAID, z1.OrderStatus);
        assertEquals(Store.PAID, z2.OrderStatus);
        assertEquals(Store.PARKING, current.OrderStatus);
        // Paying both history orders from the seeded balance of 55 leaves 49.5, and the running
        // order is left as it was.
        assertEquals(49.5, store.user(PHONE).Balance, 0.001);
    }

    @Test
    public void paysCurrentOrderFromBalance() {
        ZhiLiOrderActivity a = open();
        // 35 minutes at 1 yuan per 30 minutes after 15 free
        assertEquals("2.00元", text(a, R.id.item_paymentnew_payprice));
        assertEquals("织里大河路", text(a, R.id.item_paymentnew_berthcode));
        click(a, R.id.item_paymentnew_pay);
        payFromBalance();
        Intent done = started(a);
        assertEquals(2.0, done.getDoubleExtra("money", 0), 0.001);
        assertEquals(Store.PAID, current.OrderStatus);
        assertEquals(Store.UNPAID, z1.OrderStatus);
        // 55 minus the 2.00 for the running order leaves 53.0, and the history order z1 stays
        // unpaid.
        assertEquals(53.0, store.user(PHONE).Balance, 0.001);
    }

    @Test
    public void theListReloadedOnReturnComesBackUnpicked() {
        ZhiLiOrderActivity a = open();
        click(a, R.id.outtime_page_sel);
        assertEquals("5.50", text(a, R.id.outtime_selorderprice));
        // back from another screen the list is asked for again, and the picked total goes with it
        screen.pause().resume();
        waitIdle();
        // The reload drops the pick, so the total returns to 0.00 and the pay button is disabled.
        assertEquals("0.00", text(a, R.id.outtime_selorderprice));
        assertFalse(a.findViewById(R.id.outtime_btnpay).isEnabled());
    }
}
