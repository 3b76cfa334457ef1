/*
 * Tests the channel screen PayModeActivity, opened the way AfterOrderpayActivity opens it.
 * payModeFor starts that screen with lotOrder extras, clicks pay and returns the Intent it queued.
 * Balance pay is refused with a toast when the balance is short, and succeeds once the balance is
 * raised. WeChat receives a PayReq built from the server's new payment while the order stays
 * unpaid, and the CCB channel only logs an unpaid answer. Digital RMB opens a web page and reaches
 * success only after the payment is marked paid and the screen resumes. recordingWx is reused by
 * PayResultTest.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static com.lanlatro.epark.pub.huzhou.ui.ParkOrderInfoActivityTest.lotOrder;
import static com.lanlatro.epark.pub.huzhou.ui.ParkOrderInfoActivityTest.order;
import static com.lanlatro.epark.pub.huzhou.ui.ParkOrderInfoActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.http.HttpUrl;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import parkserver.Store;

public class PayModeActivityTest extends AppTest {

    /** An IWXAPI that records what is sent to WeChat. */
    static IWXAPI recordingWx(List<Object> sent) {
        // A JDK dynamic proxy: each IWXAPI method returns TRUE if it is declared boolean and null
        // otherwise, and only sendReq records its first argument into sent.
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, args) -> {
            if (m.getName().equals("sendReq")) {
                sent.add(args[0]);
            }
            return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });
    }

    /** Opens PayModeActivity as AfterOrderpayActivity does for a car-park order (type 2). */
    private Intent payModeFor(Store.Order o) {
        return payModeFor(lotOrder(o));
    }

    /**
     * Starts AfterOrderpayActivity with the given extras, clicks pay, and returns the queued
     * Intent without starting PayModeActivity, so callers can change the Store first.
     */
    private Intent payModeFor(Intent afterOrderpay) {
        AfterOrderpayActivity after = start(AfterOrderpayActivity.class, afterOrderpay);
        click(after, R.id.afterorderpay_btnpay);
        return next(after);
    }

    @Test
    public void balanceRefusedWhenShortThenPaid() {
        signIn();
        Store.Order o = order(store, "L1", Store.LOT, Store.UNPAID, "浙E12345", 201, 8.0, 300);
        Intent in = payModeFor(o);
        // The price string "8.0" from lotOrder has become the double extra PayPrice.
        assertEquals(8.0, in.getDoubleExtra("PayPrice", 0), 0.001);
        // Lowered after the Intent is built but before the screen loads, so the screen shows
        // ￥3.00, which is below the 8.0 price.
        store.user(PHONE).Balance = 3;
        PayModeActivity a = start(PayModeActivity.class, in);
        waitFor(() -> text(a, R.id.paymode_balance).equals("(剩余￥3.00)"));
        click(a, R.id.paymode_balance_pay);
        // A short balance gives only a toast: no activity is started and the order stays UNPAID.
        waitFor(() -> "余额不足".equals(lastToast()));
        assertNull(next(a));
        assertEquals(Store.UNPAID, o.OrderStatus);
        // Raised to 10 so the second click succeeds, leaving 10 − 8 = 2.
        store.user(PHONE).Balance = 10;
        click(a, R.id.paymode_balance_pay);
        Intent done = started(a);
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        // timelong 300 is carried through from the lotOrder extras.
        assertEquals(300, done.getIntExtra("timelong", 0));
        assertEquals(Store.PAID, o.OrderStatus);
        assertEquals(2.0, store.user(PHONE).Balance, 0.001);
    }

    @Test
    public void wechatGetsServerPayloadAndOrderStaysUnpaid() {
        signIn();
        Store.Order o = order(store, "L1", Store.LOT, Store.UNPAID, "浙E12345", 201, 8.0, 300);
        PayModeActivity a = start(PayModeActivity.class, payModeFor(o));
        waitFor(() -> text(a, R.id.paymode_balance).equals("(剩余￥55.00)"));
        List<Object> sent = new ArrayList<>();
        // Must be replaced before the click, or the request goes to the activity's own api and is
        // not captured.
        a.api = recordingWx(sent);
        click(a, R.id.paymode_weixin_pay);
        waitFor(() -> sent.size() == 1);
        // The last payment in the store is the one this click created.
        Store.Payment p = store.payments.get(store.payments.size() - 1);
        PayReq req = (PayReq) sent.get(0);
        // The request carries the server's answer: a prepayId of "wx" plus the payment number, the
        // Sign=WXPay package and a 32-character sign.
        assertEquals("wx" + p.PaymentOrderNo, req.prepayId);
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals(32, req.sign.length());
        // HttpUrl.OrderId holds the payment number; other tests pass it to store.markPaid.
        assertEquals(p.PaymentOrderNo, HttpUrl.OrderId);
        assertEquals(8.0, p.Amount, 0.001);
        // No WeChat result reaches the server here, so the payment stays at status 0, the order
        // stays UNPAID and the balance is still 55.
        assertEquals(0, p.PayStatus);
        assertEquals(Store.UNPAID, o.OrderStatus);
        assertEquals(55.0, store.user(PHONE).Balance, 0.001);
    }

    @Test
    public void ccbAnswersUnpaid() {
        signIn();
        Store.Order o = order(store, "L1", Store.LOT, Store.UNPAID, "浙E12345", 201, 8.0, 300);
        PayModeActivity a = start(PayModeActivity.class, payModeFor(o));
        waitFor(() -> text(a, R.id.paymode_balance).equals("(剩余￥55.00)"));
        click(a, R.id.jh_pay);
        // The unpaid CCB answer is only logged, so the test polls ShadowLog for the message
        // prefix.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("接口请求失败 --未支付")));
        Store.Payment p = store.payments.get(store.payments.size() - 1);
        // The payment recorded for this channel has PayType 6 and status 0.
        assertEquals(6, p.PayType);
        assertEquals(0, p.PayStatus);
        assertEquals(Store.UNPAID, o.OrderStatus);
        // The screen neither moves on nor finishes after the unpaid answer.
        assertNull(next(a));
        assertFalse(a.isFinishing());
    }

    @Test
    public void digitalRmbPageThenResultOnReturn() {
        signIn();
        // Patrol order X1: no owner phone, 6 yuan, 200 minutes.
        Store.Order o = order(store, "X1", Store.PATROL, Store.UNPAID, "浙E12345", 101, 6.0, 200);
        // Extras for AfterOrderpayActivity: price as a string, time 200 and applytype 3.
        Intent noApply = new Intent().putExtra("ordercode", "X1").putExtra("parkprice", "6.00").putExtra("time", 200).putExtra("applytype", 3);
        ActivityController<PayModeActivity> c = Robolectric.buildActivity(PayModeActivity.class, payModeFor(noApply)).setup();
        PayModeActivity a = c.get();
        waitFor(() -> text(a, R.id.paymode_balance).equals("(剩余￥55.00)"));
        click(a, R.id.digital_yuan_pay);
        Intent web = started(a);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page URL points under /files/ on the server.
        assertTrue(web.getStringExtra("url").contains("/files/"));
        // back from the page unpaid: the screen stays
        c.pause().resume();
        waitIdle();
        assertNull(next(a));
        // A second attempt opens a fresh page; started() consumes that Intent so the next
        // started() sees only the success screen.
        click(a, R.id.digital_yuan_pay);
        started(a);
        // Settles the payment number the app stored for this attempt, so the following resume
        // finds it paid.
        store.markPaid(HttpUrl.OrderId);
        c.pause().resume();
        Intent done = started(a);
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        // The order is now PAID on the server.
        assertEquals(Store.PAID, o.OrderStatus);
    }
}
