/*
 * Tests the plate management screen against the server store. It covers listing plates, adding
 * plates until a fifth hides the add button, making a plate the default, toggling auto-pay through
 * its confirm dialog, deleting a plate, and the empty state. Each test starts signed in with the
 * cached plate result MainnewActivity.resCarno cleared, so the screen has to fetch plates afresh.
 * The user starts with two plates, 浙E12345 and 浙ED12345, and addPlate appends more straight to the
 * store before the screen starts.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import parkserver.Store;

public class CarManageActivityTest extends AppTest {

    @Before
    public void noCache() {
        // This static cache would otherwise carry plate results from one test into the next.
        MainnewActivity.resCarno = null;
        signIn();
    }

    /** Row i of the plate list as the screen draws it. */
    static View row(ListView list, int i) {
        // Measures and lays out the list at 1080×1920 so it creates child views, since getChildAt
        // only returns rows that have been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    static String plateOf(ListView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.item_carlist_carno)).getText().toString();
    }

    /**
     * Writes to the server store, so the plate only appears on screens started afterwards.
     */
    void addPlate(String no, int type) {
        Store.Plate p = new Store.Plate();
        p.CarNo = no;
        p.PlateType = type;
        store.user(PHONE).Plates.add(p);
    }

    /** Types a plate after the prefilled "浙E" and presses sure. */
    static void typeAndSure(Activity create, String rest) {
        // The plate entry's first child is its EditText, which already holds 浙E, so append adds
        // only the rest.
        EditText edit = (EditText) ((ViewGroup) create.findViewById(R.id.activity_lpv)).getChildAt(0);
        edit.append(rest);
        click(create, R.id.createcar_sure);
    }

    private static Dialog dialogClick(int id) {
        // Clicks the button with this id in the newest dialog and returns that dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        return d;
    }

    private static String promat() {
        // Text of the latest prompt dialog, where the screen reports success.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_promat_content)).getText().toString();
    }

    @Test
    public void listsPlatesAndAddsOneUpToFive() {
        addPlate("浙E00001", 1);
        addPlate("浙E00002", 0);
        CarManageActivity a = start(CarManageActivity.class, new Intent());
        ListView list = a.findViewById(R.id.carmanage_carlist);
        // The two starting plates plus the two added ones.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("浙E12345", plateOf(list, 0));
        assertEquals("浙ED12345", plateOf(list, 1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.carmanager_bt_add).getVisibility());

        click(a, R.id.carmanager_bt_add);
        Intent toCreate = next(a);
        assertEquals(CreatePlateActivity.class.getName(), toCreate.getComponent().getClassName());
        CreatePlateActivity c = start(CreatePlateActivity.class, toCreate);
        // rl_yellow chooses a yellow plate, which is stored as PlateType 1.
        click(c, R.id.rl_yellow);
        typeAndSure(c, "54321");
        waitFor(c::isFinishing);
        // The new plate is the fifth, at index 4.
        assertEquals(1, store.user(PHONE).Plates.get(4).PlateType);
        assertEquals("浙E54321", store.user(PHONE).Plates.get(4).CarNo);
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());

        // Feeding the creator's result back refreshes the list, and at five plates the add button
        // goes away.
        shadowOf(a).receiveResult(toCreate, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("浙E54321", plateOf(list, 4));
        assertEquals(View.GONE, a.findViewById(R.id.carmanager_bt_add).getVisibility());
    }

    @Test
    public void noPlatesShowsTheEmptyView() {
        store.user(PHONE).Plates.clear();
        CarManageActivity a = start(CarManageActivity.class, new Intent());
        // With no plates the server answers RetCode 4, which lands in the resCarno cache.
        assertEquals(4, MainnewActivity.resCarno.RetCode);
        assertEquals(View.VISIBLE, a.findViewById(R.id.carmanage_empty).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.carmanage_carlist).getVisibility());
    }

    @Test
    public void makesAPlateTheDefault() {
        CarManageActivity a = start(CarManageActivity.class, new Intent());
        ListView list = a.findViewById(R.id.carmanage_carlist);
        // Binding the second plate moves the Bind flag from plate 0 to plate 1.
        row(list, 1).findViewById(R.id.item_carlist_bindlink).performClick();
        waitIdle();
        assertEquals("修改绑定车牌成功！", promat());
        assertEquals(0, store.user(PHONE).Plates.get(0).Bind);
        assertEquals(1, store.user(PHONE).Plates.get(1).Bind);

        // a fresh start picks the default plate from the server on resume
        UserInfo.sharedUserInfo().selcarno = "";
        Robolectric.buildActivity(MainnewActivity.class).setup();
        waitFor(() -> "浙ED12345".equals(UserInfo.sharedUserInfo().selcarno));
        // Plate type 2 is the type of 浙ED12345.
        assertEquals(2, UserInfo.sharedUserInfo().selcarno_type);
    }

    @Test
    public void switchesAutoPayOnAndCancelsTurningItOff() {
        CarManageActivity a = start(CarManageActivity.class, new Intent());
        ListView list = a.findViewById(R.id.carmanage_carlist);
        Switch on = row(list, 0).findViewById(R.id.auto_pay);
        // The first plate starts with auto-pay off, and turning it on has to be confirmed in a
        // dialog.
        assertFalse(on.isChecked());
        on.performClick();
        assertEquals("开通自动支付", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_both_title)).getText().toString());
        dialogClick(R.id.dialog_both_sure);
        waitIdle();
        assertEquals("设置自动支付成功！", promat());
        // Enabling sets both IsAutomatic and PlateStatus to 1 in the store.
        assertEquals(1, store.user(PHONE).Plates.get(0).IsAutomatic);
        assertEquals(1, store.user(PHONE).Plates.get(0).PlateStatus);
        assertTrue(((Switch) row(list, 0).findViewById(R.id.auto_pay)).isChecked());

        // turning the second plate's auto-pay off, then cancelling, keeps it on
        Switch off = row(list, 1).findViewById(R.id.auto_pay);
        off.performClick();
        // The switch flips off at once, before the dialog. Cancel turns it back on and leaves the
        // store untouched.
        assertFalse(off.isChecked());
        dialogClick(R.id.dialog_both_cancel);
        assertTrue(((Switch) row(list, 1).findViewById(R.id.auto_pay)).isChecked());
        assertEquals(1, store.user(PHONE).Plates.get(1).IsAutomatic);
    }

    @Test
    public void deletesAPlateAndTheAddButtonComesBack() {
        addPlate("浙E00001", 0);
        addPlate("浙E00002", 0);
        addPlate("浙E00003", 0);
        CarManageActivity a = start(CarManageActivity.class, new Intent());
        ListView list = a.findViewById(R.id.carmanage_carlist);
        // Five plates reach the limit, so the add button is hidden from the start.
        assertEquals(View.GONE, a.findViewById(R.id.carmanager_bt_add).getVisibility());
        row(list, 0).findViewById(R.id.item_carlist_del).performClick();
        assertEquals("确认删除车牌浙E12345?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay_content)).getText().toString());
        dialogClick(R.id.dialog_pay_sure);
        waitIdle();
        assertEquals(4, store.user(PHONE).Plates.size());
        assertFalse(store.ownsPlate(store.user(PHONE), "浙E12345"));
        assertEquals(4, list.getAdapter().getCount());
        // With the first plate gone, 浙ED12345 moves up to row 0.
        assertEquals("浙ED12345", plateOf(list, 0));
        assertEquals(View.VISIBLE, a.findViewById(R.id.carmanager_bt_add).getVisibility());
    }
}
