/*
 * Tests two place-detail screens: a car park opened with a ParkMapinfo extra and a charging
 * station opened with a ChargingBean.DataBean extra. Each test first changes the Store, then
 * starts the screen with the bean and polls until the available count fetched from the server
 * replaces what the bean carries. Each test then clicks the navigation button and checks the
 * destination latitude in the Intent that button queues. For the car park, it also checks that
 * this Intent goes to RouteActivity.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.ChargingBean;
import com.lanlatro.epark.pub.huzhou.bean.ParkMapinfo;

import org.junit.Test;

public class ParkDetailTest extends AppTest {

    @Test
    public void aParkDetailShowsTheServedParkAndRoutesToIt() {
        // Takes one more berth in park 101 before the screen starts, so the available count waited
        // for below reflects the server's state rather than the bean.
        store.park(101).Taken.add("330101");
        ParkMapinfo p = new ParkMapinfo();
        p.DICT_Parking_CityID = 101;
        p.ParkingName = "红旗路";
        p.Latitude = "30.8702";
        p.Longitude = "120.0935";
        Intent i = new Intent().putExtra("parkMapinfo", p).putExtra("distanceText", "2.8km");
        NewParkDetailActivity a = start(NewParkDetailActivity.class, i);
        // The counts arrive asynchronously, so this wait must come before reading the totals and
        // rule text.
        waitFor(() -> text(a, R.id.available_device).equals("7"));
        assertEquals("10", text(a, R.id.park_detail_space));
        assertEquals("红旗路", text(a, R.id.park_detail_address));
        assertEquals("湖州市吴兴区红旗路", text(a, R.id.park_detail_parkname));
        assertEquals("收费规则：15分钟内免费，首小时1元/30分钟，之后1.5元/30分钟", text(a, R.id.park_detail_stander));
        assertEquals("距离：2.8km", text(a, R.id.distance_id));
        // This park shows no image, so the image view is expected to stay GONE.
        assertEquals(View.GONE, a.findViewById(R.id.park_detail_image).getVisibility());

        click(a, R.id.parkdetail_navi);
        Intent route = next(a);
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        // The latitude set as the string "30.8702" must reach RouteActivity as a double extra; it
        // is compared within 1e-9.
        assertEquals(30.8702, route.getDoubleExtra("endlatitude", 0), 1e-9);
        assertEquals("红旗路", route.getStringExtra("endaddr"));
    }

    @Test
    public void aStationDetailRefreshesItsCountsFromTheServer() {
        // Marks two devices busy on the store's station at index 1. The bean claims 0 available,
        // so the 4 waited for below can only come from the server refresh.
        store.stations.get(1).Busy = 2;
        ChargingBean.DataBean s = new ChargingBean.DataBean();
        s.Id = 4595;
        s.ParkingName = "红旗路充电站";
        s.TotalDeviceQuantity = "6";
        s.AvailableDeviceQuantity = "0";
        s.Latitude = "30.8709";
        s.Longitude = "120.0921";
        ParkDetailChargingPileActivity a = start(ParkDetailChargingPileActivity.class, new Intent().putExtra("parkMapinfo", s));
        // The name appears at once from the bean, before any server answer.
        assertEquals("红旗路充电站", text(a, R.id.park_detail_parkname));
        waitFor(() -> text(a, R.id.available_device).equals("4"));
        // The total still matches the bean's "6", and the rule text comes from the server.
        assertEquals("6", text(a, R.id.park_detail_space));
        assertEquals("收费规则：电费1.1元/度，服务费0.8元/度", text(a, R.id.park_detail_stander));
        click(a, R.id.parkdetail_navi);
        assertEquals(30.8709, next(a).getDoubleExtra("endlatitude", 0), 1e-9);
    }
}
