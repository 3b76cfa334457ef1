/*
 * Tests the balance top-up screen. It loads a promotion grid for each channel, and pressing
 * recharge creates a payment on the server. The balance only changes when the test marks that
 * payment paid through the Store. The WeChat and Alipay cases check the amount charged and the
 * amount credited, and the last case checks that too large or empty amounts get a toast and create
 * no payment.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.http.HttpUrl;

import org.junit.Test;

import parkserver.Store;

public class RechargeMoneyActivityTest extends AppTest {

    /**
     * Builds row i from the adapter without a recycled view and reads its policy name.
     */
    private static String policy(GridView g, int i) {
        return ((TextView) g.getAdapter().getView(i, null, g).findViewById(R.id.policyName)).getText().toString();
    }

    @Test
    public void wechatRechargeWaitsUnpaidUntilMarkedPaid() {
        signIn();
        RechargeMoneyActivity a = start(RechargeMoneyActivity.class, null);
        GridView wx = a.findViewById(R.id.grid);
        // The adapter is set only once the promotions arrive from the server.
        waitFor(() -> wx.getAdapter() != null);
        assertEquals(1, wx.getAdapter().getCount());
        assertEquals("充100送10", policy(wx, 0));
        click(a, R.id.money_100);
        click(a, R.id.recharge_bt);
        waitIdle();
        // The app stores the new payment number in HttpUrl.OrderId; the test polls until the store
        // knows that payment.
        waitFor(() -> store.payment(HttpUrl.OrderId) != null);
        Store.Payment p = store.payment(HttpUrl.OrderId);
        assertEquals(2, p.PayType);
        assertEquals(0, p.PayStatus);
        assertEquals(100.0, p.Amount, 0);
        Store.User u = store.user(PHONE);
        // While unpaid, the balance stays at the seeded 55.
        assertEquals(55.0, u.Balance, 0);
        store.markPaid(p.PaymentOrderNo);
        // 55 + 100 + 10 bonus = 165, and the bill records the 10 given.
        assertEquals(165.0, u.Balance, 0);
        assertEquals("余额充值", u.Bills.get(0).Title);
        assertEquals(10.0, u.Bills.get(0).GiveAmount, 0);
    }

    @Test
    public void alipayDiscountChargesLessAndCreditsTheWholeAmount() {
        signIn();
        RechargeMoneyActivity a = start(RechargeMoneyActivity.class, null);
        GridView ali = a.findViewById(R.id.alipay_grid);
        waitFor(() -> ali.getAdapter() != null);
        assertEquals("满200打9.5折", policy(ali, 0));
        click(a, R.id.paymode_ali);
        click(a, R.id.money_200);
        click(a, R.id.recharge_bt);
        waitFor(() -> store.payment(HttpUrl.OrderId) != null);
        Store.Payment p = store.payment(HttpUrl.OrderId);
        assertEquals(3, p.PayType);
        // A 9.5 discount on 200 charges 190.
        assertEquals(190.0, p.Amount, 0);
        store.markPaid(p.PaymentOrderNo);
        // The full 200 is credited despite the discount: 55 + 200 = 255.
        assertEquals(255.0, store.user(PHONE).Balance, 0);
    }

    @Test
    public void overThousandIsRefusedBeforeAnyOrder() {
        signIn();
        RechargeMoneyActivity a = start(RechargeMoneyActivity.class, null);
        // Counts payments first to prove below that neither refusal creates one. The amount 1000.5
        // is just over the single-recharge limit.
        int before = store.payments.size();
        ((EditText) a.findViewById(R.id.recharge_money_much)).setText("1000.5");
        click(a, R.id.recharge_bt);
        assertEquals("单笔充值不能超过1000元", lastToast());
        // an emptied amount is refused as well
        ((EditText) a.findViewById(R.id.recharge_money_much)).setText("");
        click(a, R.id.recharge_bt);
        assertEquals("请输入正确的充值金额", lastToast());
        // Both refusals happen before any payment reaches the server.
        assertEquals(before, store.payments.size());
    }
}
