/*
 * Tests park search opened from the map's search field. Typing a name filters parks
 * asynchronously, and picking a row returns the park as the activity result, which the map then
 * shows. The next search opens with that park in its history. The controller for the first search
 * is kept so it can be torn down before a second instance is built from the same intent.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ParkMapinfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MapSeachActivityTest extends AppTest {

    /**
     * Builds the row at the given index through the adapter with no recycled view and reads the
     * park name shown.
     */
    private static String name(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.item_parkseach_parkname)).getText().toString();
    }

    /** Rows of parks, without the clear-history footer. */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void aNameSearchListsMatchesAndKeepsThePickedPark() {
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        click(map, R.id.map_seach_txt);
        Intent open = next(map);
        ActivityController<MapSeachActivity> c = Robolectric.buildActivity(MapSeachActivity.class, open).setup();
        MapSeachActivity seach = c.get();
        ListView list = seach.findViewById(R.id.parkseach_list);
        // An empty query with no history lists no parks.
        assertEquals(0, rows(list));

        ((EditText) seach.findViewById(R.id.parkseach_seachtext)).setText("爱山");
        // The query matches two parks, and the B zone is the second row.
        waitFor(() -> rows(list) == 2);
        assertEquals("爱山广场停车场B区", name(list, 1));
        list.performItemClick(null, 1, 1);
        // The result intent carries the picked park under the "parkinfo" extra.
        Intent picked = shadowOf(seach).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(seach).getResultCode());
        // The first search is destroyed before a new one starts, so the history the new instance
        // lists must already have been saved by the pick.
        c.pause().stop().destroy();

        // the map shows the picked park
        shadowOf(map).receiveResult(open, Activity.RESULT_OK, picked);
        assertEquals("爱山广场停车场B区", text(map, R.id.map_park_parkname));
        assertEquals("20", text(map, R.id.map_park_remain));
        assertEquals(204, ((ParkMapinfo) picked.getSerializableExtra("parkinfo")).DICT_Parking_CityID);

        // next time the history is listed, and a name nothing matches lists nothing
        MapSeachActivity again = Robolectric.buildActivity(MapSeachActivity.class, open).setup().get();
        ListView history = again.findViewById(R.id.parkseach_list);
        // The history holds exactly one entry, the park picked above.
        assertEquals(1, rows(history));
        assertEquals("爱山广场停车场B区", name(history, 0));
        ((EditText) again.findViewById(R.id.parkseach_seachtext)).setText("火星停车场");
        // A name that matches nothing replaces the history rows with an empty result.
        waitFor(() -> rows(history) == 0);
    }
}
