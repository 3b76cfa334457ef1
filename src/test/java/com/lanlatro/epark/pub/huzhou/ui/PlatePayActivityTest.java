/*
 * Tests the plate picker PlatePayActivity in two roles. As a picker, it returns the chosen plate
 * and its type with RESULT_OK. As the step opened by the main screen's roadside-pay entry, it
 * forwards the chosen plate to OrderNewActivity. When the user has no plates, the main screen
 * opens CreatePlateActivity instead, and the new plate goes on to the order screen. Row lookup and
 * plate entry are borrowed from CarManageActivityTest.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlatePayActivityTest extends AppTest {

    /**
     * Clicks row i, passing i as both position and id, then waits because picking closes the
     * picker.
     */
    private static void pick(PlatePayActivity p, int i) {
        ListView list = p.findViewById(R.id.platepay_list);
        list.performItemClick(CarManageActivityTest.row(list, i), i, i);
        waitFor(p::isFinishing);
    }

    @Test
    public void returnsTheChosenPlate() {
        signIn();
        PlatePayActivity p = start(PlatePayActivity.class, new Intent().putExtra("type", "outtimecar"));
        ListView list = p.findViewById(R.id.platepay_list);
        // The signed-in user has two plates, so the list has two rows.
        assertEquals(2, list.getAdapter().getCount());
        pick(p, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        assertEquals("浙ED12345", shadowOf(p).getResultIntent().getStringExtra("PlateNumber"));
        // The second row is plate 浙ED12345 with PlateType 2, returned through the result Intent.
        assertEquals(2, shadowOf(p).getResultIntent().getIntExtra("PlateType", -1));
    }

    @Test
    public void roadsidePayPicksAPlateOrAddsTheFirst() {
        signIn();
        // The main screen stays alive through both halves of the test, so its roadside button can
        // be clicked twice.
        MainnewActivity m = Robolectric.buildActivity(MainnewActivity.class).setup().get();
        // Lets the main screen finish its startup work before the click.
        waitIdle();
        click(m, R.id.park_ll_lubian);
        waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
        Intent toPick = next(m);
        assertEquals(PlatePayActivity.class.getName(), toPick.getComponent().getClassName());
        PlatePayActivity p = start(PlatePayActivity.class, toPick);
        // Picking the first plate in pay mode starts OrderNewActivity with 浙E12345, not a result.
        pick(p, 0);
        Intent order = next(p);
        assertEquals(OrderNewActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("浙E12345", order.getStringExtra("PlateNumber"));

        // with no plate (RetCode 4) it opens the add screen in pay mode
        store.user(PHONE).Plates.clear();
        // Same button, but the server now finds no plate, so a different screen is queued.
        click(m, R.id.park_ll_lubian);
        waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
        Intent toCreate = next(m);
        assertEquals(CreatePlateActivity.class.getName(), toCreate.getComponent().getClassName());
        CreatePlateActivity c = start(CreatePlateActivity.class, toCreate);
        // Types 54321, which the screen prefixes to give the plate 浙E54321.
        CarManageActivityTest.typeAndSure(c, "54321");
        waitFor(c::isFinishing);
        assertEquals("浙E54321", next(c).getStringExtra("PlateNumber"));
        // The new plate is stored with Bind 1 as the user's only plate.
        assertEquals(1, store.user(PHONE).Plates.get(0).Bind);
    }
}
