/*
 * Tests changing the pay password from the change-code menu. With the right old password the store
 * keeps the MD5 of the new one and the app goes to the main screen; with a wrong one nothing
 * changes. change() walks through the menu, fills the new and repeat fields with the same value,
 * presses sure and waits for the reply.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static com.lanlatro.epark.pub.huzhou.ui.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.util.CommonUtility;

import org.junit.Test;

public class ChangePaypwdActivityTest extends AppTest {

    private ChangePaypwdActivity change(String old, String pwd) {
        ChangeCodeActivity menu = start(ChangeCodeActivity.class, null);
        click(menu, R.id.changecode_changepaypwd);
        ChangePaypwdActivity a = start(ChangePaypwdActivity.class, next(menu));
        type(a, R.id.changepaypwd_oldcode, old);
        type(a, R.id.changepaypwd_newcode, pwd);
        type(a, R.id.changepaypwd_againcode, pwd);
        click(a, R.id.changepaypwd_sure);
        waitIdle();
        return a;
    }

    @Test
    public void changePayPassword() {
        signIn();
        ChangePaypwdActivity a = change("123456", "654321");
        assertEquals("修改支付密码成功!", lastToast());
        // The store keeps pay passwords as their MD5 hash.
        assertEquals(CommonUtility.md5("654321"), store.user(PHONE).PayPsw);
        assertEquals(MainnewActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void wrongOldPayPasswordRefused() {
        signIn();
        ChangePaypwdActivity a = change("111111", "654321");
        assertEquals("原支付密码错误", lastToast());
        // The original pay password 123456 is still in place, and no screen was opened.
        assertEquals(CommonUtility.md5("123456"), store.user(PHONE).PayPsw);
        assertNull(next(a));
    }
}
