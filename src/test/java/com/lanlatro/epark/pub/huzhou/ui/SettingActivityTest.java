/*
 * Checks the settings screen: logging out through the confirm dialog, which ends both the
 * server-side token and the local session; the entries that open other screens; and the
 * close-account path that shows the balance first. Each test signs in before starting the screen,
 * so the dialogs act on the store's seeded user.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingActivityTest extends AppTest {

    /**
     * Views are looked up in the dialog itself because its buttons are not in the activity's view
     * tree.
     */
    private static void clickIn(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    @Test
    public void logOut() {
        signIn();
        SettingActivity a = start(SettingActivity.class, null);
        click(a, R.id.tv_exit);
        clickIn(ShadowDialog.getLatestDialog(), R.id.dialog_logout_out);
        waitIdle();
        Intent login = next(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen receives the phone number as mobilenumber so it can prefill the field.
        assertEquals(PHONE, login.getStringExtra("mobilenumber"));
        assertFalse(UserInfo.isSignIned());
        assertNull(store.user(PHONE).Token);
        assertTrue(a.isFinishing());
    }

    @Test
    public void logOutOfAnUnknownSessionClearsIt() {
        signIn();
        // Removes the token on the server, so the logout call meets a session the server no longer
        // knows.
        store.user(PHONE).Token = null;
        SettingActivity a = start(SettingActivity.class, null);
        click(a, R.id.tv_exit);
        clickIn(ShadowDialog.getLatestDialog(), R.id.dialog_logout_out);
        waitIdle();
        assertFalse(UserInfo.isSignIned());
        // Even when the server does not recognize the session, the local sign-in is cleared; no
        // login screen is started in that case.
        assertNull(next(a));
    }

    @Test
    public void entriesLeadToTheirScreens() {
        signIn();
        SettingActivity a = start(SettingActivity.class, null);
        int[] ids = {R.id.ll_about, R.id.privacy_management, R.id.ll_chagnepwd};
        Class<?>[] screens = {AboutUsActivity.class, PrivacyManagementActivity.class, ChangeCodeActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(a, ids[i]);
            assertEquals(screens[i].getName(), next(a).getComponent().getClassName());
        }
    }

    @Test
    public void closeAccountFirstShowsTheBalance() {
        signIn();
        SettingActivity a = start(SettingActivity.class, null);
        click(a, R.id.close_an_account);
        // The dialog comes after the balance request, so the test waits until it is showing before
        // reading it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // 55.00 is the seeded user's balance in the store.
        assertTrue(((TextView) d.findViewById(R.id.content)).getText().toString().contains("您账户余额为:￥55.00元"));
        clickIn(d, R.id.agree1);
        assertEquals(CloseAnAccountActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
