/*
 * Robolectric tests of the auto-pay screen for one plate. The switch button and each confirm
 * dialog flip IsAutomatic and PlateStatus in the fake store and the shown label. A MessageEvent
 * carrying an id marks the plate from the PlateNumber extra as opened and finishes the screen, and
 * a MessageEventType of 8 finishes it too. Screens are built through ActivityController so that
 * destroy can tear each one down after the test.
 */
package com.lanlatro.epark.pub.huzhou.ui.freepayment;

import static com.lanlatro.epark.pub.huzhou.ui.monthcard.MonthCardManagerActivityTest.row;
import static com.lanlatro.epark.pub.huzhou.ui.monthcard.MonthCardManagerActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.MessageEvent;
import com.lanlatro.epark.pub.huzhou.bean.MessageEventType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import parkserver.Store;

public class OpenFreePaymentActivityTest extends AppTest {
    /**
     * Controllers made by open, in build order; destroy runs through every one.
     */
    private final List<ActivityController<OpenFreePaymentActivity>> opened = new ArrayList<>();

    /** Destroyed after each test, so no screen stays registered on the event bus. */
    private OpenFreePaymentActivity open(Intent intent) {
        ActivityController<OpenFreePaymentActivity> c = Robolectric.buildActivity(OpenFreePaymentActivity.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    @After
    public void destroy() {
        for (ActivityController<OpenFreePaymentActivity> c : opened) {
            c.destroy();
        }
    }

    /**
     * Checks the latest dialog's title, taps its confirm button and returns whatever dialog is
     * latest afterwards, which is the follow-up prompt when the screen shows one.
     */
    private static Dialog confirm(String title) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) d.findViewById(R.id.dialog_both_title)).getText().toString());
        d.findViewById(R.id.dialog_both_sure).performClick();
        waitIdle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void switchesAutoPayOnAndOffForAPlate() {
        signIn();
        FreePaymentActivity list = start(FreePaymentActivity.class, null);
        row(FreePaymentActivityTest.plates(list), 0).findViewById(R.id.ll_pay).performClick();
        OpenFreePaymentActivity a = open(next(list));
        // Read once before switching; the asserts below see later changes on this same object, so
        // the store updates it in place.
        Store.Plate plate = store.user(PHONE).Plates.get(0);
        assertEquals("未开通", text(a, R.id.pay));

        click(a, R.id.senseless_payment);
        Dialog prompt = confirm("开通自动支付");
        assertEquals(1, plate.IsAutomatic);
        assertEquals(1, plate.PlateStatus);
        assertEquals("已开通", text(a, R.id.pay));
        assertEquals("设置自动支付成功！", ((TextView) prompt.findViewById(R.id.dialog_promat_content)).getText().toString());
        prompt.findViewById(R.id.dialog_promat_sure).performClick();
        // A fresh list screen shows the new label, so the change reached the store and not only
        // this screen.
        RecyclerView rv = FreePaymentActivityTest.plates(start(FreePaymentActivity.class, null));
        assertEquals("微信免密支付", rowText(row(rv, 0), R.id.pay));

        // A second tap on the same switch asks to close, and closing resets both fields to 0.
        click(a, R.id.senseless_payment);
        confirm("确认关闭自动支付功能吗？");
        assertEquals(0, plate.IsAutomatic);
        assertEquals(0, plate.PlateStatus);
        assertEquals("未开通", text(a, R.id.pay));
    }

    @Test
    public void aWeChatAuthorisationOpensThePlateAndTypeEightClosesTheScreen() {
        signIn();
        OpenFreePaymentActivity a = open(new Intent().putExtra("PlateNumber", "浙E12345"));
        // Posting on the default bus stands for the authorisation answer; the screen, registered
        // there while alive, opens the plate named by its extra.
        EventBus.getDefault().post(new MessageEvent("o6_bmjrPTlm6_2sgVt7hMZOPfL2M"));
        waitIdle();
        assertEquals("开通成功", lastToast());
        assertTrue(a.isFinishing());
        assertEquals(1, store.user(PHONE).Plates.get(0).PlateStatus);

        OpenFreePaymentActivity b = open(new Intent().putExtra("PlateNumber", "浙ED12345"));
        // No waitIdle follows, so the screen finishes during the post itself.
        EventBus.getDefault().post(new MessageEventType(8));
        assertTrue(b.isFinishing());
    }

    @Test
    public void opensTheInstructions() {
        // Needs no sign-in or plate extra, since only the instructions link is tapped.
        OpenFreePaymentActivity a = open(new Intent());
        click(a, R.id.payment_instructions);
        assertEquals("无感支付说明", text(start(FreePayInstructionActivity.class, next(a)), R.id.common_tiltle));
    }
}
