/*
 * Tests the charging station search started from the main screen. The current position is passed
 * to the list screen, the stations near it are listed, and tapping one opens a route to it.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.util.ParkLatLng;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChargingStationActivityTest extends AppTest {

    @Test
    public void stationsNearTheCurrentPointAreListedAndRoutedTo() {
        // a fix by 爱山广场: both stations are within the 1 km asked for
        ParkLatLng.build(30.8695, 120.0940);
        MainnewActivity main = Robolectric.buildActivity(MainnewActivity.class).setup().get();
        click(main, R.id.charging_station);
        Intent open = next(main);
        // The latitude travels as a string with six decimals.
        assertEquals("30.869500", open.getStringExtra("CenterLatitude"));
        ChargingStationActivity a = start(ChargingStationActivity.class, open);
        ListView list = a.findViewById(R.id.parklist);
        waitFor(() -> list.getAdapter().getCount() == 2);
        TextView name = list.getAdapter().getView(1, null, list).findViewById(R.id.item_parklist_parkname);
        assertEquals("红旗路充电站", name.getText().toString());

        // A tap at position 1 sends the station's coordinates and name in the route intent.
        list.performItemClick(null, 1, 1);
        Intent route = next(a);
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(30.8709, route.getDoubleExtra("endlatitude", 0), 1e-9);
        assertEquals("红旗路充电站", route.getStringExtra("endaddr"));
    }
}
