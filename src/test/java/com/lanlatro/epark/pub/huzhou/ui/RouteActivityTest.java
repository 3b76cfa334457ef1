/*
 * Checks the route screen, which takes the destination from its start intent and the current point
 * from ParkLatLng, asks the navigation shadow for a route between them, and hands navigation to an
 * installed map app. MapShadows records the request points, so the test reads them back without
 * any route being computed.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.MapShadows;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.util.ParkLatLng;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RouteActivityTest extends AppTest {

    private RouteActivity route() {
        // Sets the point the screen reads as the route's origin; it has to run before start()
        // because the request is made while the screen starts.
        ParkLatLng.build(30.8943, 120.0865);
        Intent i = new Intent().putExtra("endlatitude", 30.8702).putExtra("endlongitude", 120.0935).putExtra("endaddr", "红旗路");
        return start(RouteActivity.class, i);
    }

    @Test
    public void theRouteIsAskedFromTheCurrentPointToThePark() {
        RouteActivity a = route();
        assertEquals(30.8943, MapShadows.ShadowAMapNavi.from.get(0).getLatitude(), 1e-9);
        assertEquals(120.0865, MapShadows.ShadowAMapNavi.from.get(0).getLongitude(), 1e-9);
        assertEquals(30.8702, MapShadows.ShadowAMapNavi.to.get(0).getLatitude(), 1e-9);
        assertEquals(120.0935, MapShadows.ShadowAMapNavi.to.get(0).getLongitude(), 1e-9);
        assertEquals("终点：红旗路", text(a, R.id.route_end_addr));
        // no route came back, so no length or time is shown
        assertEquals(View.GONE, a.findViewById(R.id.route_bottom).getVisibility());
    }

    @Test
    public void navigationIsHandedToAnInstalledMapApp() {
        RouteActivity a = route();
        click(a, R.id.route_navview);
        ShadowDialog.getLatestDialog().findViewById(R.id.map_gaode).performClick();
        // With no map app installed, the tap only shows a toast and starts nothing.
        assertEquals("未安装该地图", lastToast());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering the package with the shadow package manager is enough for the screen to
        // treat the app as installed.
        shadowOf(a.getPackageManager()).installPackage(amap);
        click(a, R.id.route_navview);
        ShadowDialog.getLatestDialog().findViewById(R.id.map_gaode).performClick();
        Intent nav = next(a);
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("amapuri://route/plan/"));
        // The destination name travels percent-encoded as UTF-8 bytes, while the coordinates
        // appear as written in the start intent.
        assertTrue(nav.getDataString(), nav.getDataString().contains("&dlat=30.8702&dlon=120.0935&dname=%E7%BA%A2%E6%97%97%E8%B7%AF"));
    }
}
