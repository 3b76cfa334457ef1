/*
 * Before each test, MainnewActivity's static api is swapped for a recording proxy, and it is put
 * back after, so the swap does not leak into other tests. The WeChat tests pay order X1 through
 * PayModeActivity with payByWechat, then start WXPayEntryActivity and call onResp with a PayResp
 * carrying a chosen errCode. Success goes to PaySuccessActivity with the order's money and time,
 * and cancel returns to PayModeActivity, which shows a failure dialog. The remaining tests drive
 * WebViewActivity's notify URL, PayWebActivity's page load, and which screen PaySuccessActivity
 * leads to for each type.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static com.lanlatro.epark.pub.huzhou.ui.ParkOrderInfoActivityTest.order;
import static com.lanlatro.epark.pub.huzhou.ui.PayModeActivityTest.recordingWx;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import parkserver.Store;

/** What follows a payment: WeChat's answer, the digital-RMB page, the web pay page, the success screen. */
public class PayResultTest extends AppTest {
    /**
     * Keeps the static api found before the test so restore() can put it back.
     */
    private IWXAPI mainApi;

    @Before
    public void wechatEntry() {
        mainApi = MainnewActivity.api;
        // The list is not kept; the proxy only replaces what MainnewActivity.api points to during
        // the test.
        MainnewActivity.api = recordingWx(new ArrayList<>());
    }

    @After
    public void restore() {
        // Restoring the static field keeps later tests from seeing the proxy.
        MainnewActivity.api = mainApi;
    }

    /** Pays the patrol order X1 (6 yuan, 200 minutes) by WeChat from PayModeActivity, with the real SDK and no WeChat app. */
    private Store.Order payByWechat() {
        signIn();
        Store.Order o = order(store, "X1", Store.PATROL, Store.UNPAID, "浙E12345", 101, 6.0, 200);
        // Extras given straight to PayModeActivity: price 6.0 as a double, time 200 and type 6.
        Intent in = new Intent().putExtra("ordercode", "X1").putExtra("PayPrice", 6.0).putExtra("time", 200).putExtra("type", 6);
        PayModeActivity a = start(PayModeActivity.class, in);
        waitFor(() -> text(a, R.id.paymode_balance).equals("(剩余￥55.00)"));
        click(a, R.id.paymode_weixin_pay);
        // Waits until the newest payment is a WeChat one (PayType 2), then lets the screen finish
        // handling the server answer.
        waitFor(() -> !store.payments.isEmpty() && store.payments.get(store.payments.size() - 1).PayType == 2);
        waitIdle();
        return o;
    }

    private WXPayEntryActivity wechatAnswers(int errCode) {
        // Starts the WeChat callback screen with an empty Intent; the response is then passed
        // straight to onResp.
        WXPayEntryActivity w = start(WXPayEntryActivity.class, new Intent());
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // In the WeChat SDK, errCode 0 means success and −2 means the user cancelled.
        w.onResp(resp);
        waitIdle();
        return w;
    }

    @Test
    public void wechatSuccessShowsResultWhileServerWaits() {
        Store.Order o = payByWechat();
        WXPayEntryActivity w = wechatAnswers(0);
        Intent done = next(w);
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        // The success screen receives type 6, money 6.0 and time 200, all carried from the
        // PayModeActivity extras.
        assertEquals(6, done.getIntExtra("type", 0));
        assertEquals(6.0, done.getDoubleExtra("money", 0), 0.001);
        assertEquals(200, done.getIntExtra("timelong", 0));
        // no notice from WeChat reaches the server here
        assertEquals(Store.UNPAID, o.OrderStatus);
        assertEquals(0, store.payments.get(store.payments.size() - 1).PayStatus);
    }

    @Test
    public void wechatCancelGoesBackToPayMode() {
        payByWechat();
        WXPayEntryActivity w = wechatAnswers(-2);
        // The return to PayModeActivity is queued on the main looper; advancing 500 ms lets it run
        // before next() reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent back = next(w);
        assertEquals(PayModeActivity.class.getName(), back.getComponent().getClassName());
        PayModeActivity p = start(PayModeActivity.class, back);
        // The newly started PayModeActivity shows the 支付失败！ dialog.
        assertEquals("支付失败！", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remind_content)).getText().toString());
    }

    @Test
    public void digitalRmbNoticePageLeadsToSuccess() {
        // Extras for the digital RMB page: its title, channel and URL, plus the type, money and
        // time to forward on success.
        signIn();
        Intent in = new Intent().putExtra("title", "数字人民币").putExtra("channel", "其他").putExtra("url", "https://app.parking.example:5011/files/x.html")
                .putExtra("type", 6).putExtra("money", 6.0).putExtra("timelong", 200);
        WebViewActivity a = start(WebViewActivity.class, in);
        assertEquals("数字人民币", text(a, R.id.common_tiltle));
        WebView web = a.findViewById(R.id.wv_body);
        assertEquals("https://app.parking.example:5011/files/x.html", shadowOf(web).getLastLoadedUrl());
        // Simulates the page starting to load a PaymentNotify URL; the activity reacts by starting
        // the success screen with its own extras.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://app.parking.example:5011/PaymentNotify?order=P1", null);
        Intent done = next(a);
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(6, done.getIntExtra("type", 0));
        // type and timelong pass through unchanged from WebViewActivity's extras.
        assertEquals(200, done.getIntExtra("timelong", 0));
    }

    @Test
    public void payWebPageOpensItsUrl() {
        PayWebActivity a = start(PayWebActivity.class, new Intent().putExtra("title", "支付").putExtra("url", "https://app.parking.example:5011/files/p.html"));
        assertEquals("支付", text(a, R.id.common_tiltle));
        assertEquals("https://app.parking.example:5011/files/p.html", shadowOf((WebView) a.findViewById(R.id.pay_webview)).getLastLoadedUrl());
    }

    @Test
    public void successScreenLeadsOnByType() {
        signIn();
        PaySuccessActivity parked = start(PaySuccessActivity.class, new Intent().putExtra("type", 0).putExtra("money", 4.0).putExtra("timelong", 90));
        // 90 minutes is shown as 1 hour 30 minutes.
        assertEquals("停车时长：1小时30分钟", text(parked, R.id.pay_success_timelong));
        click(parked, R.id.pay_success_sure);
        // Type 0 leads on to OrderNewActivity, while type 7 shows 补缴成功 and leads to
        // MainnewActivity.
        assertEquals(OrderNewActivity.class.getName(), next(parked).getComponent().getClassName());
        PaySuccessActivity arrears = start(PaySuccessActivity.class, new Intent().putExtra("type", 7).putExtra("money", 9.5));
        assertEquals("补缴成功", text(arrears, R.id.pay_success_paytext));
        click(arrears, R.id.pay_success_sure);
        assertEquals(MainnewActivity.class.getName(), next(arrears).getComponent().getClassName());
    }
}
