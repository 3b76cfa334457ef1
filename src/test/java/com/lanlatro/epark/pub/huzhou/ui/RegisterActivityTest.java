/*
 * Drives the registration screen end to end against the park server's `store`. fill() types a
 * phone number, requests an SMS code, reads back the code the store recorded for that number, then
 * sets the password and the agreement box. The tests pair it with the login screen to show that a
 * new account can sign in, check each refusal the form gives before or after the server call, and
 * check the two agreement links. The store and the shared UserInfo session carry state between
 * steps, so UserInfo.clearAll() separates the registering session from the later login.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;

import org.junit.Test;

public class RegisterActivityTest extends AppTest {
    /**
     * A number distinct from PHONE, the seeded account used later to trigger the
     * already-registered refusal; no user exists under it until registration succeeds.
     */
    static final String NEW = "13700000001";

    static void type(android.app.Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private RegisterActivity fill(String password, boolean agree) {
        RegisterActivity a = start(RegisterActivity.class, null);
        type(a, R.id.et_phonenum, NEW);
        click(a, R.id.bt_sendvida);
        waitIdle();
        // The code is known only after the send-code request has been handled, which is why
        // waitIdle() runs first; reading it from the store keeps the test independent of how codes
        // are made.
        type(a, R.id.register_valinum, store.lastSmsCode(NEW));
        type(a, R.id.register_pwd, password);
        ((CheckBox) a.findViewById(R.id.register_box)).setChecked(agree);
        return a;
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.login_tv_register);
        assertEquals(RegisterActivity.class.getName(), next(login).getComponent().getClassName());

        RegisterActivity a = fill("abc12345", true);
        click(a, R.id.rigister_bt);
        waitIdle();
        Intent main = next(a);
        assertEquals(MainnewActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.hasExtra("login"));
        // The server holds the MD5 digest of the typed password, so the stored value is compared
        // with CommonUtility.md5 and not with the plain text.
        assertEquals(CommonUtility.md5("abc12345"), store.user(NEW).Password);
        assertEquals(store.user(NEW).Token, UserInfo.sharedUserInfo().AccessToken);

        // Drops the session made by registration, so the login that follows has to obtain a token
        // by itself.
        UserInfo.clearAll();
        login = start(LoginActivity.class, new Intent().putExtra("mobilenumber", NEW));
        assertEquals(NEW, text(login, R.id.login_et_phonenum));
        type(login, R.id.login_et_pwd, "abc12345");
        click(login, R.id.login_bt);
        waitIdle();
        assertTrue(next(login).hasExtra("login"));
        assertEquals(NEW, UserInfo.sharedUserInfo().mobilenumber);
        assertEquals(store.user(NEW).Token, UserInfo.sharedUserInfo().AccessToken);
    }

    @Test
    public void refusesWrongCodeWeakPasswordMissingAgreementAndKnownPhone() {
        RegisterActivity a = fill("abcdefgh", true);
        click(a, R.id.rigister_bt);
        assertEquals("请输入密码为8到16位必须同时包含数字和字母", lastToast());
        type(a, R.id.register_pwd, "abc12345");
        ((CheckBox) a.findViewById(R.id.register_box)).setChecked(false);
        click(a, R.id.rigister_bt);
        assertEquals("请阅读并同意用户协议和隐私协议", lastToast());
        ((CheckBox) a.findViewById(R.id.register_box)).setChecked(true);
        // Picks a code that always differs from the real one: if the store's code is 000000 the
        // test types 111111, otherwise 000000.
        type(a, R.id.register_valinum, "000000".equals(store.lastSmsCode(NEW)) ? "111111" : "000000");
        click(a, R.id.rigister_bt);
        waitIdle();
        assertEquals("验证码错误或已过期", lastToast());
        // A refused code must create no account and open no screen.
        assertNull(store.user(NEW));
        assertNull(next(a));
        // PHONE is already registered, so the refusal comes at the send-code step, before any code
        // is typed.
        type(a, R.id.et_phonenum, PHONE);
        click(a, R.id.bt_sendvida);
        waitIdle();
        assertEquals("该手机号已注册", lastToast());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        RegisterActivity a = start(RegisterActivity.class, null);
        click(a, R.id.register_user);
        Intent i = next(a);
        assertEquals(LoadH5Activity.class.getName(), i.getComponent().getClassName());
        assertEquals("用户协议", i.getStringExtra("title"));
        click(a, R.id.register_yinsi);
        assertEquals("隐私协议", next(a).getStringExtra("title"));
    }
}
