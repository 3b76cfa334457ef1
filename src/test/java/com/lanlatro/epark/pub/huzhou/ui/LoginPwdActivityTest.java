/*
 * Tests changing the login password from the change-code menu. change() opens the menu, taps its
 * login-password entry and starts LoginPwdActivity with that intent. It then enters the old
 * password and the new one twice, submits and waits. The seeded password is 123456, stored as its
 * MD5.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static com.lanlatro.epark.pub.huzhou.ui.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;

import org.junit.Test;

public class LoginPwdActivityTest extends AppTest {

    private LoginPwdActivity change(String old, String pwd) {
        ChangeCodeActivity menu = start(ChangeCodeActivity.class, null);
        click(menu, R.id.changecode_loginpwd);
        // The screen is started with the intent the menu produced, so any extras the menu sets are
        // included.
        LoginPwdActivity a = start(LoginPwdActivity.class, next(menu));
        type(a, R.id.loginpwd_oldcode, old);
        type(a, R.id.loginpwd_newcode, pwd);
        type(a, R.id.loginpwd_againcode, pwd);
        click(a, R.id.loginpwd_sure);
        waitIdle();
        return a;
    }

    @Test
    public void changeLoginPasswordThenLogInAgain() {
        // On success the store holds the MD5 of the new password, the app is signed out and login
        // opens with the phone filled in.
        signIn();
        LoginPwdActivity a = change("123456", "new12345");
        assertEquals(CommonUtility.md5("new12345"), store.user(PHONE).Password);
        assertFalse(UserInfo.isSignIned());
        Intent login = next(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(PHONE, login.getStringExtra("mobilenumber"));
    }

    @Test
    public void wrongOldPasswordRefused() {
        signIn();
        // A wrong old password leaves the stored hash at md5("123456") and starts nothing.
        LoginPwdActivity a = change("654321", "new12345");
        assertEquals("原密码错误", lastToast());
        assertEquals(CommonUtility.md5("123456"), store.user(PHONE).Password);
        assertNull(next(a));
    }
}
