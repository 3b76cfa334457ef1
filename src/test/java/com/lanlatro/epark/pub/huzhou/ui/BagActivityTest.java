/*
 * Robolectric test of the wallet screen after sign-in. It checks that the balance shown and stored
 * locally is the one fetched from the server, then that each of the three wallet buttons launches
 * its own activity.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;

import org.junit.Test;

public class BagActivityTest extends AppTest {

    @Test
    public void showsServerBalanceAndOpensWalletScreens() {
        signIn();
        // Seeds a local balance that differs from the server's, so the 55.00 wait below can only
        // pass once the fetched value has replaced it.
        UserInfo.sharedUserInfo().balance = 1;
        BagActivity a = start(BagActivity.class, null);
        waitFor(() -> text(a, R.id.bag_balance).equals("55.00"));
        assertEquals(55.0, UserInfo.sharedUserInfo().balance, 0);
        click(a, R.id.bag_recharge);
        assertEquals(RechargeMoneyActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.bag_tixian);
        assertEquals(WithdrawalActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.bag_ll_detial);
        assertEquals(BagDetailActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
