/*
 * Exercises adding a plate to the signed-in account. Length checks against the chosen plate type
 * run on the device, and duplicate and over-limit refusals come from the server. Characters passed
 * to typeAndSure build up across calls: "1234", then "5", then "6" end as 浙E123456. The seeded
 * user starts with two plates, so each new plate lands at index 2.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;

import org.junit.Test;

import parkserver.Store;

public class CreatePlateActivityTest extends AppTest {

    @Test
    public void refusesShortPlatesAndWrongLengthsForTheType() {
        signIn();
        CreatePlateActivity c = start(CreatePlateActivity.class, new Intent());
        click(c, R.id.createcar_sure);
        // An empty plate is refused with the same toast as a short one.
        assertEquals("请填写完整的车牌号", lastToast());
        CarManageActivityTest.typeAndSure(c, "1234");
        assertEquals("请填写完整的车牌号", lastToast());
        // a green plate needs 8 characters
        click(c, R.id.rl_green);
        // On the green tab 浙E12345 has 7 characters and is still refused, because 8 are needed.
        // Adding "6" makes 8, and the activity finishes.
        CarManageActivityTest.typeAndSure(c, "5");
        assertEquals("请填写完整的车牌号", lastToast());
        assertFalse(c.isFinishing());
        // The refusal happened on the device: no plate was added to the store.
        assertEquals(2, store.user(PHONE).Plates.size());
        CarManageActivityTest.typeAndSure(c, "6");
        waitFor(c::isFinishing);
        assertEquals("浙E123456", store.user(PHONE).Plates.get(2).CarNo);
        // PlateType 2 is how the store records a plate added on the green tab.
        assertEquals(2, store.user(PHONE).Plates.get(2).PlateType);
    }

    @Test
    public void newEnergyToggleTakesAnEightCharacterPlate() {
        signIn();
        CreatePlateActivity c = start(CreatePlateActivity.class, new Intent());
        // The new-energy toggle gives the same result as the green tab: an 8-character plate
        // stored with type 2.
        click(c, R.id.ll_pwsercar);
        CarManageActivityTest.typeAndSure(c, "123456");
        waitFor(c::isFinishing);
        assertEquals("浙E123456", store.user(PHONE).Plates.get(2).CarNo);
        assertEquals(2, store.user(PHONE).Plates.get(2).PlateType);
    }

    @Test
    public void serverRefusesBoundPlatesAndASixth() {
        signIn();
        CreatePlateActivity c = start(CreatePlateActivity.class, new Intent());
        // The first child of the plate view is an EditText, written directly so a whole plate is
        // set at once.
        EditText edit = (EditText) ((ViewGroup) c.findViewById(R.id.activity_lpv)).getChildAt(0);
        // 浙E12345 is already on this account, while 浙E88888 belongs to another user in the seed.
        edit.setText("浙E12345");
        click(c, R.id.createcar_sure);
        waitIdle();
        assertEquals("该车牌已绑定", lastToast());
        edit.setText("浙E88888");
        click(c, R.id.createcar_sure);
        waitIdle();
        assertEquals("该车牌已被其他用户绑定", lastToast());
        // Three plates added straight into the store bring the count to five, the server's limit,
        // so a sixth is refused and the count stays at 5.
        for (int i = 1; i <= 3; i++) {
            Store.Plate p = new Store.Plate();
            p.CarNo = "浙E0000" + i;
            store.user(PHONE).Plates.add(p);
        }
        edit.setText("浙E54321");
        click(c, R.id.createcar_sure);
        waitIdle();
        assertEquals("最多绑定5辆车", lastToast());
        assertFalse(c.isFinishing());
        assertEquals(5, store.user(PHONE).Plates.size());
    }
}
