/*
 * Drives the map tab of the home screen through map shadows. optIn() grants location and passes
 * the positioning mask and its dialog; stopping the map camera at a fixed point then makes the
 * fragment fetch the parks nearby. MapShadows reads the fragment's own marker lists by field name,
 * so the tests watch them fill and empty as the filters change. Tapping a marker fills the info
 * panel, and tapping the panel opens the detail screen for the park or charging station the panel
 * shows.
 */
package com.lanlatro.epark.pub.huzhou.ui.fragment;

import static com.lanlatro.epark.pub.huzhou.MapShadows.marker;
import static com.lanlatro.epark.pub.huzhou.MapShadows.markers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.model.Marker;
import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.MapShadows;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ParkMapinfo;
import com.lanlatro.epark.pub.huzhou.ui.MainnewActivity;
import com.lanlatro.epark.pub.huzhou.ui.NewParkDetailActivity;
import com.lanlatro.epark.pub.huzhou.ui.ParkDetailChargingPileActivity;
import com.lanlatro.epark.pub.huzhou.util.PrefUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MapFragmentTest extends AppTest {
    private MainnewActivity main;
    private MapFragment map;

    private MapFragment openMapTab() {
        // Builds a new home activity on each call and stores both it and its MapFragment in the
        // fields that the helpers below read.
        main = Robolectric.buildActivity(MainnewActivity.class).setup().get();
        click(main, R.id.main_bottom_map);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MapFragment) {
                map = (MapFragment) f;
            }
        }
        return map;
    }

    private View view(int id) {
        return map.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void tap(int id) {
        view(id).performClick();
        // Running the main looper after the click carries out any work the click posted, before
        // the test checks the view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Agrees in the location dialog with the permission granted: the mask goes and the map starts. */
    private void optIn() {
        // The permissions are granted before the tab opens, yet the mask still shows, so agreeing
        // in the dialog is the step that hides it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        openMapTab();
        assertEquals(View.VISIBLE, view(R.id.enable_positioning_function_lin).getVisibility());
        tap(R.id.enable_positioning_function);
        ShadowDialog.getLatestDialog().findViewById(R.id.agree1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view(R.id.enable_positioning_function_lin).getVisibility());
    }

    private int free(List<Marker> markers, String name) {
        // The free count is read from the ParkMapinfo attached to the marker, not from its drawn
        // label.
        return ((ParkMapinfo) marker(markers, name).getObject()).CurrentParkingNo;
    }

    @Test
    public void optInShowsServedParksAndATapFillsThePanel() {
        optIn();
        List<Marker> markers = markers(map, "markers");
        // The camera stopping here is followed by the park load the test waits for; six markers
        // appear around this point.
        MapShadows.ShadowAMap.stopAt(30.8689, 120.0952);
        waitFor(() -> markers.size() == 6);
        // free counts come from the berths: 10 on 红旗路, 2 seen taken by patrol
        assertEquals(8, free(markers, "红旗路"));
        assertEquals(180, free(markers, "爱山广场停车场"));
        // The 南浔古镇 park is not among the markers shown around this point.
        assertNull(marker(markers, "南浔古镇停车场"));

        map.onMarkerClick(marker(markers, "红旗路"));
        assertEquals(View.VISIBLE, view(R.id.map_parkinfo_view).getVisibility());
        assertEquals("红旗路", text(R.id.map_park_parkname_charging));
        // Free 8 and taken 2 are both counted out of the 10 berths on 红旗路.
        assertEquals(" 空闲车位8/10", text(R.id.idle_quantity));
        assertEquals(" 已停车位2/10", text(R.id.charge));
        tap(R.id.map_parkinfo_view);
        Intent detail = next(main);
        assertEquals(NewParkDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped park's ParkMapinfo, whose city id is 101.
        assertEquals(101, ((ParkMapinfo) detail.getSerializableExtra("parkMapinfo")).DICT_Parking_CityID);
    }

    @Test
    public void filtersKeepOneKindAndChargingShowsStations() {
        optIn();
        List<Marker> markers = markers(map, "markers");
        MapShadows.ShadowAMap.stopAt(30.8689, 120.0952);
        waitFor(() -> markers.size() == 6);
        tap(R.id.ll_map_road);
        // After the road filter, three markers are left, and 红旗路 is no longer among them.
        waitFor(() -> markers.size() == 3 && marker(markers, "红旗路") == null);
        assertTrue(marker(markers, "湖州万达广场停车场") != null);

        tap(R.id.ll_map_charging_pile);
        List<Marker> stations = markers(map, "chargingPileMarkers");
        waitFor(() -> stations.size() == 2);
        // Turning on the charging filter empties the park markers while the station list fills.
        assertTrue(markers.isEmpty());
        map.onMarkerClick(marker(stations, "红旗路充电站"));
        assertEquals(" 空闲0/6", text(R.id.idle_quantity));
        // Free 0 and charging 6 are both counted out of the 6 piles at this station.
        assertEquals(" 充电6/6", text(R.id.charge));
        tap(R.id.map_parkinfo_view);
        assertEquals(ParkDetailChargingPileActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void cancellingTheOptInOnlyPointsToSettings() {
        openMapTab();
        tap(R.id.enable_positioning_function);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel1).performClick();
        // Cancelling stores POSITIONING_ONE under positioning_function, and after that a tap only
        // shows the refused-permission toast.
        assertEquals(MapFragment.POSITIONING_ONE, PrefUtils.getString("positioning_function", null));
        tap(R.id.enable_positioning_function);
        assertTrue(lastToast().startsWith("该功能需要使用的权限已被您拒绝"));
        // The mask stays, so the map has not started.
        assertEquals(View.VISIBLE, view(R.id.enable_positioning_function_lin).getVisibility());
    }

    @Test
    public void aParkShownBeforeTheChargingFilterStillOpensItsDetail() {
        optIn();
        List<Marker> markers = markers(map, "markers");
        MapShadows.ShadowAMap.stopAt(30.8689, 120.0952);
        waitFor(() -> markers.size() == 6);
        map.onMarkerClick(marker(markers, "红旗路"));
        tap(R.id.ll_map_charging_pile);
        // Changing the filter without picking a station leaves the picked park in the panel.
        waitFor(() -> markers(map, "chargingPileMarkers").size() == 2);
        // no station picked yet: the panel still stands for 红旗路
        tap(R.id.map_parkinfo_view);
        assertEquals(NewParkDetailActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
