/*
 * Tests the city picker. Cities appear under pinyin initials after a header row, and a pinyin
 * search narrows the list. Picking a city stores it on the shared UserInfo, finishes with
 * RESULT_OK and then loads that city's settings. The located-city button takes the city from
 * GeoAddr instead. Both tests change process-wide statics, which restoreCity puts back after each
 * test.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.UserInfo;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.util.GeoAddr;

import org.junit.After;
import org.junit.Test;

public class CityListActivityTest extends AppTest {

    @After
    public void restoreCity() {
        // Restores the selected city code and clears the located city, since these statics outlive
        // each test.
        Constants.citycode_select = "330501";
        GeoAddr.sharedGeo().setCityName(null);
        GeoAddr.sharedGeo().setCityCode(null);
    }

    private static String row(ListView list, int position) {
        // Reads the name from a freshly inflated row, not from the laid-out list.
        View v = list.getAdapter().getView(position, null, list);
        return ((TextView) v.findViewById(R.id.cityitem_name)).getText().toString();
    }

    @Test
    public void citiesAreIndexedByPinyinAndAPickedDistrictIsKept() {
        CityListActivity a = start(CityListActivity.class, null);
        ListView list = a.findViewById(R.id.city_list);
        // header first, then the cities in pinyin order: aomen, beijing, ...
        assertEquals("澳门", row(list, 1));
        assertEquals("北京", row(list, 2));
        View first = list.getAdapter().getView(1, null, list);
        // The first city under a letter carries that letter as its section heading.
        assertEquals("A", ((TextView) first.findViewById(R.id.cityitem_section)).getText().toString());
        // a tap on the header picks no city
        list.performItemClick(null, 0, 0);
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.citylist_ed_seach)).setText("nanxun");
        // The search leaves three items in all, with 南浔 first after the header.
        waitFor(() -> list.getAdapter().getCount() == 3 && row(list, 1).equals("南浔"));
        list.performItemClick(null, 1, 1);
        assertEquals("南浔", UserInfo.sharedUserInfo().usrcity);
        // Picking a city also sets the user's point to that city's coordinates.
        assertEquals(30.8499, UserInfo.sharedUserInfo().usrpoint.getLatitude(), 1e-9);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // after the place lookup (AMap's service is out of reach here) the city's settings are asked for
        waitFor(() -> UserInfo.sharedUserInfo().applytype == 1);
    }

    @Test
    public void theLocatedCityLoadsItsOwnSettings() {
        GeoAddr.sharedGeo().setCityName("南浔");
        GeoAddr.sharedGeo().setCityCode("330500");
        CityListActivity a = start(CityListActivity.class, null);
        click(a, R.id.city_seach_location);
        // The located code becomes the selected one at once, while its settings arrive
        // asynchronously.
        assertEquals("330500", Constants.citycode_select);
        waitFor(() -> UserInfo.sharedUserInfo().applytype == 2 && UserInfo.sharedUserInfo().minUnit == 60);
        assertEquals(0, UserInfo.sharedUserInfo().IsBespeak);
        assertEquals(0, UserInfo.sharedUserInfo().IsBespeak);
        assertTrue(a.isFinishing());
    }
}
