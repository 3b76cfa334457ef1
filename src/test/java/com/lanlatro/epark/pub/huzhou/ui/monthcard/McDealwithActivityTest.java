/*
 * Robolectric tests of buying and renewing a month card. The purchase screen is reached through
 * the home screen and the card list. The plate and the month count come from bottom list dialogs,
 * while the area and the period come from picker screens whose results are handed back by hand.
 * Paying on the pay-mode screen records a payment in the fake store, and the card shows in the
 * list after the test marks that payment paid. Other tests cover renewing from the old end date,
 * cards with no renewal left, sold-out choices, the terms check and duplicate cards.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard;

import static com.lanlatro.epark.pub.huzhou.ui.monthcard.MonthCardManagerActivityTest.manager;
import static com.lanlatro.epark.pub.huzhou.ui.monthcard.MonthCardManagerActivityTest.row;
import static com.lanlatro.epark.pub.huzhou.ui.monthcard.MonthCardManagerActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.ui.MainnewActivity;
import com.lanlatro.epark.pub.huzhou.ui.PayModeActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import parkserver.Store;

public class McDealwithActivityTest extends AppTest {

    /** The purchase screen as reached from the card list, with the plates the home screen loaded. */
    private McDealwithActivity dealwith() {
        signIn();
        // resCarno is static, so it is cleared first; a value left by an earlier test would end
        // the wait before the home screen had loaded the plates.
        MainnewActivity.resCarno = null;
        start(MainnewActivity.class, null);
        waitFor(() -> MainnewActivity.resCarno != null);
        MonthCardManagerActivity m = manager();
        click(m, R.id.mc_manager_add);
        return start(McDealwithActivity.class, next(m));
    }

    /** Picks row i of the bottom list dialog shown last. */
    private static void pick(int i) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.bottomcirtra_list);
        // A null view still reaches the list's item click listener, with both position and id set
        // to i.
        list.performItemClick(null, i, i);
    }

    /** Opens the picker screen a started for a result, taps row i there and hands its result back. */
    private static Activity choose(Activity a, int i) {
        Intent asked = next(a);
        // The target class in the intent picks the screen to start: the area picker when it ends
        // in OpenCommunityAcitivity, otherwise the period picker.
        Class<? extends Activity> cls = asked.getComponent().getClassName().endsWith("OpenCommunityAcitivity") ? OpenCommunityAcitivity.class : TermOfValidityAcitivity.class;
        Activity sub = start(cls, asked);
        // The tap goes to the row's tv_area text rather than to the row itself.
        row(sub.findViewById(R.id.rv), i).findViewById(R.id.tv_area).performClick();
        shadowOf(a).receiveResult(asked, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        return sub;
    }

    /**
     * plate and months - 1 are rows of the bottom dialogs, while area and period are rows of the
     * picker screens; months counts from 1, so months 3 picks price row 2, which at 300 a month
     * gives 900.00元.
     */
    private McDealwithActivity fill(int plate, int area, int period, int months) {
        McDealwithActivity a = dealwith();
        click(a, R.id.mc_dw_tv_platenumber);
        pick(plate);
        click(a, R.id.mc_dw_tv_communityname);
        choose(a, area);
        click(a, R.id.time_quantum);
        choose(a, period);
        click(a, R.id.mc_dw_tv_mcardprice);
        pick(months - 1);
        return a;
    }

    /** Agrees to the terms and goes on to the pay screen. */
    private static PayModeActivity agreeAndPay(McDealwithActivity a) {
        // The protocol dialog's agree1 button has to come before mc_dw_bt, or the screen only
        // toasts, as the terms test shows.
        click(a, R.id.mc_dw_tv_protocol);
        ShadowDialog.getLatestDialog().findViewById(R.id.agree1).performClick();
        click(a, R.id.mc_dw_bt);
        PayModeActivity pay = start(PayModeActivity.class, next(a));
        click(pay, R.id.paymode_weixin_pay);
        waitIdle();
        return pay;
    }

    private Store.Payment payment(String kind) {
        // Scans the payments under the store's lock and returns the first one of the given Kind,
        // or null if none has it.
        synchronized (store) {
            for (Store.Payment p : store.payments) {
                if (kind.equals(p.Kind)) {
                    return p;
                }
            }
        }
        return null;
    }

    @Test
    public void buysACardForAnAreaAndSeesItListedOncePaid() {
        // 浙ED12345, 爱山广场停车场, 全天 at 300 a month, 3 months
        McDealwithActivity a = fill(1, 0, 0, 3);
        assertEquals("浙ED12345", text(a, R.id.mc_dw_tv_platenumber));
        assertEquals("900.00元", text(a, R.id.mc_dw_tv_paynum));
        agreeAndPay(a);
        Store.Payment p = payment("月卡办理");
        assertEquals(900, p.Amount, 0.001);
        // Only the seeded card is stored yet; after markPaid below, the list holds two rows.
        assertEquals(1, store.user(PHONE).MonthCards.size());

        store.markPaid(p.PaymentOrderNo);
        RecyclerView rv = manager().findViewById(R.id.mc_manager_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        View row = row(rv, 1);
        assertEquals("浙ED12345", rowText(row, R.id.item_mcmanager_tv_platenumber));
        // The new card ends at midnight three months from today.
        assertEquals("有效期至：" + LocalDate.now().plusMonths(3) + " 00:00:00", rowText(row, R.id.item_mcmanager_tv_endtime));
        assertEquals(19, store.seed.getAsJsonArray("monthCardPolicies").get(0).getAsJsonObject().get("MCardNum").getAsInt());
    }

    @Test
    public void renewsACardFromItsEndDate() {
        signIn();
        Store.MonthCard c = store.user(PHONE).MonthCards.get(0);
        long end = c.End;
        MonthCardManagerActivity m = manager();
        row(m.findViewById(R.id.mc_manager_rv), 0).findViewById(R.id.item_mcmanager_bt).performClick();
        McDealwithActivity a = start(McDealwithActivity.class, next(m));
        assertEquals("月卡续费", text(a, R.id.common_tiltle));
        assertEquals("全天", text(a, R.id.time_quantum));
        click(a, R.id.mc_dw_tv_mcardprice);
        pick(1);
        assertEquals("600.00元", text(a, R.id.mc_dw_tv_paynum));
        agreeAndPay(a);
        Store.Payment p = payment("月卡续费");
        assertEquals(600, p.Amount, 0.001);
        // Ordering a renewal leaves End as it was until the payment is marked paid.
        assertEquals(end, c.End);

        store.markPaid(p.PaymentOrderNo);
        // The first ten characters of Store.day are the date, so the expected end is the old end
        // day plus the two months bought, at 00:00:00.
        LocalDate newEnd = LocalDate.parse(Store.day(end).substring(0, 10)).plusMonths(2);
        View row = row(manager().findViewById(R.id.mc_manager_rv), 0);
        assertEquals("有效期至：" + newEnd + " 00:00:00", rowText(row, R.id.item_mcmanager_tv_endtime));
    }

    @Test
    public void aCardWithNoRenewalLeftCannotBeRenewed() {
        signIn();
        store.user(PHONE).MonthCards.get(0).MaxRenewMonth = 0;
        MonthCardManagerActivity m = manager();
        row(m.findViewById(R.id.mc_manager_rv), 0).findViewById(R.id.item_mcmanager_bt).performClick();
        assertEquals("不可续费", lastToast());
        assertNull(next(m));
    }

    @Test
    public void soldOutAreasAndPeriodsAreRefused() {
        McDealwithActivity a = dealwith();
        click(a, R.id.mc_dw_tv_platenumber);
        pick(0);
        click(a, R.id.mc_dw_tv_communityname);
        Activity areas = start(OpenCommunityAcitivity.class, next(a));
        RecyclerView rv = areas.findViewById(R.id.rv);
        // the Nanxun card is of another city
        assertEquals(2, rv.getAdapter().getItemCount());
        View wanda = row(rv, 1).findViewById(R.id.tv_area);
        assertEquals("湖州万达广场停车场(已售完)", ((android.widget.TextView) wanda).getText().toString());
        // A sold-out area only toasts, and the picker stays open.
        wanda.performClick();
        assertEquals("湖州万达广场停车场月卡已售罄", lastToast());
        assertFalse(areas.isFinishing());

        click(a, R.id.mc_dw_tv_communityname);
        choose(a, 0);
        click(a, R.id.time_quantum);
        Activity periods = start(TermOfValidityAcitivity.class, next(a));
        // Period row 2 of 爱山广场停车场 is sold out, and its toast names the area rather than the
        // period.
        row(periods.findViewById(R.id.rv), 2).findViewById(R.id.tv_area).performClick();
        assertEquals("爱山广场停车场月卡已售罄", lastToast());
        assertFalse(periods.isFinishing());
    }

    @Test
    public void termsMustBeAgreedAndAPlateCannotHoldTheSameCardTwice() {
        // 浙E12345 already holds the 全天 card of 爱山广场停车场
        McDealwithActivity a = fill(0, 0, 0, 1);
        click(a, R.id.mc_dw_bt);
        assertEquals("请阅读并同意月卡服务协议", lastToast());
        assertNull(next(a));
        agreeAndPay(a);
        // The duplicate is refused after the WeChat tap on the pay-mode screen, so no 月卡办理 payment
        // is recorded.
        assertEquals("该车牌已有此月卡，请续费", lastToast());
        assertNull(payment("月卡办理"));
    }
}
