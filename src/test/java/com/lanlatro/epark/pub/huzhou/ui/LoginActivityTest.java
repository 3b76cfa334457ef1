/*
 * Covers login refusals and routing. A wrong password shows the server's message and leaves the
 * app signed out. The forgot-password link opens ForgetPwdActivity in login mode 1. A token the
 * server no longer accepts makes the main screen sign out, clear the stored token and open login
 * exactly once.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.util.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTest {

    @Test
    public void wrongPasswordRefusedWithServerMessage() {
        LoginActivity a = start(LoginActivity.class, null);
        RegisterActivityTest.type(a, R.id.login_et_phonenum, PHONE);
        // The test starts signed out, and "wrong123" is not the seeded password.
        RegisterActivityTest.type(a, R.id.login_et_pwd, "wrong123");
        click(a, R.id.login_bt);
        waitIdle();
        assertEquals("手机号或密码错误", lastToast());
        assertFalse(UserInfo.isSignIned());
        // No activity is started on a failed login.
        assertNull(next(a));
    }

    @Test
    public void forgetLinkOpensLoginPasswordReset() {
        LoginActivity a = start(LoginActivity.class, null);
        click(a, R.id.login_tv_forget);
        Intent i = next(a);
        assertEquals(ForgetPwdActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("type", 0));
    }

    @Test
    public void expiredTokenLeadsToLoginOnce() {
        signIn();
        // Clearing the token in the store after signIn leaves the app holding a token the server
        // no longer knows.
        store.user(PHONE).Token = null;
        // The main screen is built directly, so its first authenticated request meets the rejected
        // token.
        MainnewActivity a = Robolectric.buildActivity(MainnewActivity.class).setup().get();
        waitFor(a::isFinishing);
        waitIdle();
        Intent i = next(a);
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        // A second next() returning null proves login was opened only once, even if several
        // requests failed.
        assertNull(next(a));
        assertFalse(UserInfo.isSignIned());
        // The stored AccessToken preference is removed as well as the in-memory sign-in.
        assertNull(PrefUtils.getString("AccessToken", null));
    }
}
