/*
 * Checks password recovery by SMS in the two modes chosen by the "type" extra: 1 resets the login
 * password and 2 the pay password. reset() runs the whole form: phone, send code, read the code
 * back from the store, type the password twice, submit. Passwords are stored as the MD5 of the
 * typed text. A login reset signs the user out and leads to login, while a pay reset leads to the
 * main screen.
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

public class ForgetPwdActivityTest extends AppTest {

    /**
     * Returns the activity so callers can inspect its toast and next intent. The code read at the
     * third step exists only after waitIdle lets the send request finish.
     */
    private ForgetPwdActivity reset(int type, String password) {
        ForgetPwdActivity a = start(ForgetPwdActivity.class, new Intent().putExtra("type", type));
        type(a, R.id.forget_et_phonenum, PHONE);
        click(a, R.id.bt_sendvida);
        waitIdle();
        type(a, R.id.forget_et_code, store.lastSmsCode(PHONE));
        type(a, R.id.forget_et_pwd, password);
        type(a, R.id.forget_et_pwdnew, password);
        click(a, R.id.forget_bt);
        waitIdle();
        return a;
    }

    @Test
    public void resetLoginPasswordBySms() {
        signIn();
        ForgetPwdActivity a = reset(1, "new12345");
        assertEquals("找回密码成功", lastToast());
        assertEquals(CommonUtility.md5("new12345"), store.user(PHONE).Password);
        // A login reset also clears the server token, so the old session can't be used.
        assertNull(store.user(PHONE).Token);
        assertFalse(UserInfo.isSignIned());
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void resetPayPasswordBySmsTakesSixDigits() {
        signIn();
        ForgetPwdActivity a = reset(2, "654321");
        assertEquals("找回支付密码成功", lastToast());
        assertEquals(CommonUtility.md5("654321"), store.user(PHONE).PayPsw);
        assertEquals(MainnewActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void refusesUsedCodeMismatchedPasswordsShortPayPasswordAndUnknownPhone() {
        // No signIn here: recovery also works while signed out.
        ForgetPwdActivity a = reset(1, "new12345");
        String before = store.user(PHONE).Password;
        // Resubmitting sends the code the first reset already used, so the server rejects it and
        // the hash stays as it was.
        click(a, R.id.forget_bt);
        waitIdle();
        assertEquals("验证码错误或已过期", lastToast());
        type(a, R.id.forget_et_pwdnew, "new12346");
        click(a, R.id.forget_bt);
        // A mismatch is caught on the device; the toast is read without waitIdle.
        assertEquals("两次输入密码不一致", lastToast());
        assertEquals(before, store.user(PHONE).Password);
        ForgetPwdActivity pay = start(ForgetPwdActivity.class, new Intent().putExtra("type", 2));
        type(pay, R.id.forget_et_phonenum, PHONE);
        type(pay, R.id.forget_et_code, "123456");
        // A five-digit pay password is refused before any code check, so the code 123456 typed
        // above plays no part.
        type(pay, R.id.forget_et_pwd, "12345");
        type(pay, R.id.forget_et_pwdnew, "12345");
        click(pay, R.id.forget_bt);
        assertEquals("请输入6位数字支付密码", lastToast());
        // An unknown phone is refused when the code is requested, not when the form is submitted.
        type(pay, R.id.forget_et_phonenum, "13700000009");
        click(pay, R.id.bt_sendvida);
        waitIdle();
        assertEquals("用户不存在", lastToast());
    }
}
