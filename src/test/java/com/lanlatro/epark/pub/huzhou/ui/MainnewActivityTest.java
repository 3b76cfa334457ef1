/*
 * Tests the main screen, whose three bottom tabs show ParkFragment, MapFragment and UserFragment.
 * shown() finds the one that is visible. Each case builds the activity with Robolectric's
 * buildActivity().setup(). The home case waits for data that loads asynchronously, the tab case
 * clicks through the bottom bar, and the back case checks the exit warning.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.global.Constants;
import com.lanlatro.epark.pub.huzhou.ui.fragment.MapFragment;
import com.lanlatro.epark.pub.huzhou.ui.fragment.ParkFragment;
import com.lanlatro.epark.pub.huzhou.ui.fragment.UserFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainnewActivityTest extends AppTest {

    /**
     * Returns the first of the three tab fragments that is not hidden, skipping any other fragment
     * the manager holds. Returns null if none is visible.
     */
    private Fragment shown(MainnewActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && (f instanceof ParkFragment || f instanceof MapFragment || f instanceof UserFragment)) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void homeTabShowsServedCountsAndCards() {
        signIn();
        MainnewActivity a = Robolectric.buildActivity(MainnewActivity.class).setup().get();
        assertTrue(shown(a) instanceof ParkFragment);
        TextView lots = a.findViewById(R.id.park_num);
        RecyclerView cards = a.findViewById(R.id.park_rv_middle);
        // The counts and cards arrive asynchronously, so the test waits until the lot text is
        // filled and the RecyclerView has an adapter.
        waitFor(() -> !lots.getText().toString().isEmpty() && cards.getAdapter() != null);
        // the seed has two lots and three roadside sections within 15 km of the centre
        assertEquals("2", lots.getText().toString());
        assertEquals("3", text(a, R.id.road_num));
        assertEquals(3, cards.getAdapter().getItemCount());
        // The not-logged-in panel is gone while signed in.
        assertEquals(View.GONE, a.findViewById(R.id.park_ll_nologin).getVisibility());
    }

    @Test
    public void switchesTabs() {
        signIn();
        MainnewActivity a = Robolectric.buildActivity(MainnewActivity.class).setup().get();
        click(a, R.id.main_bottom_map);
        assertTrue(shown(a) instanceof MapFragment);
        click(a, R.id.main_bottom_usr);
        assertTrue(shown(a) instanceof UserFragment);
        click(a, R.id.main_bottom_park);
        assertTrue(shown(a) instanceof ParkFragment);
    }

    @Test
    public void firstBackOnlyWarns() {
        // No signIn is needed here. A zero mExitTime stands for no earlier back press, so this
        // press only warns.
        Constants.mExitTime = 0;
        MainnewActivity a = Robolectric.buildActivity(MainnewActivity.class).setup().get();
        // onKeyDown is called directly with a back key-down event.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出湖州停车", lastToast());
        assertFalse(a.isFinishing());
        // After the press, mExitTime holds its time, which is checked to lie within 1500 ms of
        // now.
        assertTrue(System.currentTimeMillis() - Constants.mExitTime < 1500);
    }
}
