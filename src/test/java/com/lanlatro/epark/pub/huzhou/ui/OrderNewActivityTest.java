/*
 * Tests the roadside order screen using RoadsideTest helpers. parked() seeds an order for the
 * signed-in user, store.advance moves the server clock, and tapOrderCard opens the order from the
 * home tab. The cases cover ending a prepaid order on time and after its time is up, renewing it,
 * adding time, reporting when a postpaid car left, and showing a lot order. openFromHome waits for
 * the state label, because the screen loads the order asynchronously and the label depends on the
 * order type and the time used.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.service.TimeService2;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import parkserver.Store;

public class OrderNewActivityTest extends RoadsideTest {

    /**
     * Asserts that the home card leads to OrderNewActivity, builds it from that intent and waits
     * until the state label equals the given text.
     */
    private OrderNewActivity openFromHome(String state) {
        Intent toOrder = tapOrderCard();
        assertEquals(OrderNewActivity.class.getName(), toOrder.getComponent().getClassName());
        OrderNewActivity order = Robolectric.buildActivity(OrderNewActivity.class, toOrder).setup().get();
        waitFor(() -> text(order, R.id.ordernew_inorder_parkstate).equals(state));
        return order;
    }

    /**
     * Taps the end button and confirms in the latest dialog, which must be the confirmation that
     * tap opened.
     */
    private static void endNow(OrderNewActivity order) {
        click(order, R.id.ordernew_inorder_btnout);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay_sure).performClick();
    }

    @Test
    public void endsNowAndPricesByTheRule() {
        // Ended within its time, a prepaid order is marked PAID and the screen closes with no
        // further payment.
        Store.Order paid = parked(Store.PREPAID, 60);
        OrderNewActivity order = openFromHome("停车倒计时");
        endNow(order);
        waitFor(() -> "订单已结束".equals(lastToast()));
        assertTrue(order.isFinishing());
        assertEquals(Store.PAID, paid.OrderStatus);

        Store.Order over = parked(Store.PREPAID, 60);
        // After advance(89), the same kind of order is overtime. Its prepaid buttons are hidden,
        // and ending it leads to ParkOrderInfoActivity with the order UNPAID and 1.5 due.
        store.advance(89);
        OrderNewActivity late = openFromHome("停车已超时");
        assertEquals(View.GONE, late.findViewById(R.id.ordernew_inorder_prebtnview).getVisibility());
        endNow(late);
        Intent toPay = awaitNext(late);
        assertEquals(ParkOrderInfoActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals(Store.UNPAID, over.OrderStatus);
        assertEquals(1.5, store.due(over), 0.001);
    }

    @Test
    public void renewsAPrepaidOrder() {
        Store.Order o = parked(Store.PREPAID, 60);
        OrderNewActivity order = openFromHome("停车倒计时");
        click(order, R.id.ordernew_inorder_renew);
        Intent toBerth = next(order);
        // Renewal opens BerthPayActivity with type 3, and its confirm passes type 4 on to
        // PayModeActivity.
        assertEquals(3, toBerth.getIntExtra("type", 0));
        BerthPayActivity berth = start(BerthPayActivity.class, toBerth);
        assertEquals("红旗路", text(berth, R.id.berthpay_pre_roadname));
        // One step of the hour wheel prices the renewal at ￥3.00.
        turn(berth.findViewById(R.id.berthpay_wheelhour), 1);
        waitFor(() -> text(berth, R.id.berthpay_payment).equals("￥3.00"));
        click(berth, R.id.berthpay_sure);
        Intent toPay = next(berth);
        assertEquals(4, toPay.getIntExtra("type", 0));
        PayModeActivity pay = start(PayModeActivity.class, toPay);
        click(pay, R.id.paymode_balance_pay);
        assertEquals(PaySuccessActivity.class.getName(), awaitNext(pay).getComponent().getClassName());
        assertEquals(120, o.ApplyMinutes);
        // PaidPrice adds the renewal to the earlier payment: 2.00 + 3.00 = 5.0, and ApplyMinutes
        // goes from 60 to 120.
        assertEquals(5.0, o.PaidPrice, 0.001);
        assertEquals(52.0, store.user(PHONE).Balance, 0.001);
    }

    @Test
    public void addsTimeByReservation() {
        parked(Store.PREPAID, 60);
        OrderNewActivity order = openFromHome("停车倒计时");
        // The shared isParkOrder flag decides where add-time leads: true opens
        // AddtimeSuccessActivity and false sends an intent with type 2.
        UserInfo.sharedUserInfo().isParkOrder = true;
        click(order, R.id.ordernew_inorder_addtime);
        AddtimeSuccessActivity added = start(AddtimeSuccessActivity.class, next(order));
        waitFor(() -> text(added, R.id.addtime_success_parkname).equals("红旗路-330104泊位"));
        // The add-time page shows the berth as road name plus berth code and a price of 2.00.
        assertEquals("2.00", text(added, R.id.addtime_success_price));

        UserInfo.sharedUserInfo().isParkOrder = false;
        OrderNewActivity again = openFromHome("停车倒计时");
        click(again, R.id.ordernew_inorder_addtime);
        assertEquals(2, next(again).getIntExtra("type", 0));
    }

    @Test
    public void reportsTheCarLeftAtAPickedTime() {
        // A postpaid order has no countdown, so after the clock moves the screen shows the
        // parking-in-progress label.
        Store.Order o = parked(Store.POSTPAID, 0);
        store.advance(89);
        OrderNewActivity order = openFromHome("正在停车中");
        // A leave time 60 minutes before now is refused with a prompt, and the screen stays open.
        pickLeaveTime(order, -60);
        waitFor(() -> "离开时间不能早于停车开始时间".equals(prompt()));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_promat_sure).performClick();
        assertFalse(order.isFinishing());

        // A leave time 45 minutes ahead ends the order, prompts for 2.00 and leaves it UNPAID.
        pickLeaveTime(order, 45);
        waitFor(() -> "订单已结束，请支付停车费用2.00元".equals(prompt()));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_promat_sure).performClick();
        assertTrue(order.isFinishing());
        assertEquals(Store.UNPAID, o.OrderStatus);
    }

    @Test
    public void showsTheLotOrderInYuan() {
        parked(Store.LOT, 0);
        store.advance(89);
        signIn();
        // A lot order is found through the plate extra instead of the home card.
        OrderNewActivity order = Robolectric.buildActivity(OrderNewActivity.class,
                new Intent().putExtra("PlateNumber", "浙E12345")).setup().get();
        waitFor(() -> text(order, R.id.ordernew_outorder_parkname).equals("爱山广场停车场"));
        assertEquals("3.00", text(order, R.id.ordernew_outorder_price));
        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TimeService2.class.getName(), timer.getComponent().getClassName());
        // TimeService2 is started with "times" equal to 90 * 60 = 5400.
        assertEquals(90 * 60, timer.getIntExtra("times", 0));
    }

    /** Picks a leave time some minutes from now in the date and time pickers. */
    private static void pickLeaveTime(OrderNewActivity order, int minutes) {
        // The target comes from the device clock plus minutes, so a value that crosses midnight
        // also changes the date passed to the date picker.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, minutes);
        click(order, R.id.ordernew_inorder_abnormal);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // later(0) runs the posted tasks, so the time picker exists before it is read as the
        // latest dialog.
        later(0);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        later(0);
    }

    /**
     * Returns the latest dialog's prompt text, or null when that dialog has no prompt view, so
     * waitFor can poll before the prompt appears.
     */
    private static String prompt() {
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_promat_content);
        return content == null ? null : content.getText().toString();
    }
}
