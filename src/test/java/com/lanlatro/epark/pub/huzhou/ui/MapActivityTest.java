/*
 * Tests the parking map. Markers are asked for around where the camera stops, and free counts
 * combine berth readings with running orders. Tapping a marker opens a detail panel, which leads
 * to a detail page and a route, and the list view shows the parks of the last answer. MapShadows
 * stands in for the map SDK: ShadowAMap.stopAt simulates the camera settling, and markers() gives
 * the activity's live marker list, which changes as answers arrive.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static com.lanlatro.epark.pub.huzhou.MapShadows.marker;
import static com.lanlatro.epark.pub.huzhou.MapShadows.markers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps.model.Marker;
import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.MapShadows;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ParkMapinfo;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import parkserver.Store;

public class MapActivityTest extends AppTest {

    /** The home tab's "find parking" map after the camera stopped by 爱山广场 (2 km around it are asked for). */
    private MapActivity mapAtAishan(List<Marker>[] out) {
        // The map is opened from the home tab's find-parking entry, so its intent carries whatever
        // the home screen passes.
        MainnewActivity main = Robolectric.buildActivity(MainnewActivity.class).setup().get();
        click(main, R.id.park_ll_findpark);
        MapActivity a = Robolectric.buildActivity(MapActivity.class, next(main)).setup().get();
        List<Marker> markers = markers(a, "markers");
        MapShadows.ShadowAMap.stopAt(30.8689, 120.0952);
        waitFor(() -> markers.size() == 5);
        // The live list is handed back through out, so callers get both the activity and its
        // markers.
        out[0] = markers;
        return a;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void markersFollowTheCameraWithLiveFreeCounts() throws Exception {
        // Added before the map opens, this running prepaid order on berth 330101 of park 101
        // counts as one more taken space.
        Store.Order o = new Store.Order();
        o.BargainOrderCode = "B1";
        o.BerthCode = "330101";
        o.ParkId = 101;
        o.OrderType = Store.PREPAID;
        o.OrderStatus = Store.PARKING;
        o.Start = store.now();
        store.orders.add(o);
        List<Marker>[] m = new List[1];
        mapAtAishan(m);
        // 2 berths seen taken and 1 running order out of 10
        assertEquals(7, ((ParkMapinfo) marker(m[0], "红旗路").getObject()).CurrentParkingNo);
        // A park outside the area asked for gets no marker.
        assertNull(marker(m[0], "湖州万达广场停车场"));
        // More than 1.6 s passes before the second camera stop. A stop with no seeded park nearby
        // then empties the marker list.
        Thread.sleep(1600);
        MapShadows.ShadowAMap.stopAt(31.2304, 121.4737);
        waitFor(() -> m[0].isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTappedSectionShowsItsDetailAndRoute() {
        List<Marker>[] m = new List[1];
        MapActivity a = mapAtAishan(m);
        // onMarkerClick is called directly. Without the extra order, the section shows 8 free: 10
        // minus the 2 berths seen taken.
        a.onMarkerClick(marker(m[0], "红旗路"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.map_parkinfo_view).getVisibility());
        assertEquals("8", text(a, R.id.map_park_remain));
        assertEquals("10", text(a, R.id.map_park_total));
        click(a, R.id.map_parkinfo_view);
        Intent i = next(a);
        assertEquals(ParkDetailActivity.class.getName(), i.getComponent().getClassName());

        // The detail page is started with the intent from the panel, and its space line shows the
        // same 8 of 10.
        ParkDetailActivity detail = start(ParkDetailActivity.class, i);
        assertEquals("红旗路", text(detail, R.id.park_detail_parkname));
        assertEquals("湖州市吴兴区红旗路", text(detail, R.id.park_detail_address));
        assertEquals("车位：8/10", text(detail, R.id.park_detail_space));
        click(detail, R.id.parkdetail_navi);
        Intent route = next(detail);
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        // The route intent carries the park's own coordinates, compared to 1e-9, and its name as
        // the destination.
        assertEquals(30.8702, route.getDoubleExtra("endlatitude", 0), 1e-9);
        assertEquals(120.0935, route.getDoubleExtra("endlongitude", 0), 1e-9);
        assertEquals("红旗路", route.getStringExtra("endaddr"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theListShowsTheParksOfTheLastAnswer() {
        List<Marker>[] m = new List[1];
        MapActivity a = mapAtAishan(m);
        click(a, R.id.map_parklist_view);
        ParkListActivity list = start(ParkListActivity.class, next(a));
        ListView rows = list.findViewById(R.id.parklist);
        assertEquals(5, rows.getAdapter().getCount());
        // The row position comes from the shared park list's index of the B-zone marker's object,
        // so the test doesn't depend on row order.
        int b = ParkMapinfo.sharedParkMapinfos().indexOf(marker(m[0], "爱山广场停车场B区").getObject());
        rows.performItemClick(null, b, b);
        Intent detail = next(list);
        assertEquals(ParkDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The B zone has 20 free spaces, and they reach the detail intent through the serialized
        // "parkMapinfo" extra.
        assertEquals(20, ((ParkMapinfo) detail.getSerializableExtra("parkMapinfo")).CurrentParkingNo);
    }
}
