/*
 * Drives the account-closing screen for a signed-in user against the in-process store. The user
 * requests an SMS code, enters the code the store recorded for PHONE, and confirms. The store then
 * drops the user, and the app signs out and routes to login with the phone filled in. A second
 * case shows that an empty code is caught on the device and a wrong code by the server; either way
 * the account stays and no activity is started.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static com.lanlatro.epark.pub.huzhou.ui.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;

import org.junit.Test;

public class CloseAnAccountActivityTest extends AppTest {

    @Test
    public void closeTheAccount() {
        signIn();
        CloseAnAccountActivity a = start(CloseAnAccountActivity.class, null);
        // The phone field shows the signed-in number with its middle digits masked.
        assertEquals("138****0000", text(a, R.id.et_phonenum));
        click(a, R.id.bt_sendvida);
        waitIdle();
        // The code exists only after the send click and waitIdle, because it is read back from the
        // store's SMS record for PHONE.
        type(a, R.id.register_valinum, store.lastSmsCode(PHONE));
        click(a, R.id.rigister_bt);
        waitIdle();
        assertEquals("注销进行中", lastToast());
        Intent login = next(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(PHONE, login.getStringExtra("mobilenumber"));
        assertFalse(UserInfo.isSignIned());
        assertNull(store.user(PHONE));
    }

    @Test
    public void wrongCodeKeepsTheAccount() {
        signIn();
        CloseAnAccountActivity a = start(CloseAnAccountActivity.class, null);
        // The toast is read without waitIdle, so the empty-code check runs in the click handler
        // before any request.
        click(a, R.id.rigister_bt);
        assertEquals("请输入验证码!", lastToast());
        // Here the field holds a code the store never sent, so the refusal comes from the server.
        type(a, R.id.register_valinum, "123456");
        click(a, R.id.rigister_bt);
        waitIdle();
        assertEquals("验证码错误或已过期", lastToast());
        assertNotNull(store.user(PHONE));
        assertNull(next(a));
    }
}
