/*
 * Checks the withdrawal screen, which compares the amount with the cached UserInfo balance before
 * it asks the server to move money, and which records a bill on success. open() signs in and
 * overrides the cached balance before the screen starts, so tests can set the local and server
 * balances apart.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WithdrawalActivityTest extends AppTest {

    private WithdrawalActivity open(double cachedBalance) {
        signIn();
        // The screen reads this cached value for its label and its local check; the server balance
        // stays at the store's 55.
        UserInfo.sharedUserInfo().balance = cachedBalance;
        return start(WithdrawalActivity.class, null);
    }

    @Test
    public void withdrawsAndWritesBill() {
        WithdrawalActivity a = open(55);
        assertEquals("当前账户余额55.0元", text(a, R.id.withdrawal_balance));
        ((EditText) a.findViewById(R.id.withdrawal_price)).setText("20");
        click(a, R.id.withdrawal_sure);
        waitIdle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("余额提现成功！", ((TextView) d.findViewById(R.id.dialog_remind_content)).getText().toString());
        // 55 minus the withdrawn 20 leaves 35 on the server, and the newest bill sits at index 0.
        assertEquals(35.0, store.user(PHONE).Balance, 0);
        assertEquals("余额提现", store.user(PHONE).Bills.get(0).Title);
        // the confirm button stays off, so a second tap sends no second transfer
        assertFalse(a.findViewById(R.id.withdrawal_sure).isEnabled());
        d.findViewById(R.id.dialog_remind_sure).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void tooLargeAmountIsRefused() {
        // the cached balance already shows it short: nothing is sent
        WithdrawalActivity a = open(55);
        ((EditText) a.findViewById(R.id.withdrawal_price)).setText("60");
        click(a, R.id.withdrawal_sure);
        assertEquals("可转出余额不足", lastToast());
        // a stale cached balance lets it through: the server refuses and nothing moves
        a = open(100);
        ((EditText) a.findViewById(R.id.withdrawal_price)).setText("60");
        click(a, R.id.withdrawal_sure);
        waitIdle();
        assertEquals("余额提现失败，请联系人工客服！", lastToast());
        assertEquals(55.0, store.user(PHONE).Balance, 0);
        // A count of two means the refused withdrawal added no bill.
        assertEquals(2, store.user(PHONE).Bills.size());
        assertFalse(a.isFinishing());
    }
}
