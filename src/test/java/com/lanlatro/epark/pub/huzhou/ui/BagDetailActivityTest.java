/*
 * Tests the bill history screen against the in-memory park server store. A new payment heads the
 * list, scrolling to the end loads the next page, and an empty history swaps the list for an empty
 * view. The helpers reach through the pull-to-refresh wrapper and its header/footer adapter to the
 * bill rows themselves.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;

import java.time.Duration;

import org.junit.Test;

import parkserver.Store;

public class BagDetailActivityTest extends AppTest {

    /**
     * Unwraps the HeaderViewListAdapter so counts and positions cover bill rows only, without the
     * list's header and footer views.
     */
    private static ListAdapter rows(BagDetailActivity a) {
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.bagdetail_list)).getRefreshableView();
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
    }

    /**
     * Inflates row i afresh through the adapter, so it also works for rows that are not laid out
     * on screen.
     */
    private static String row(BagDetailActivity a, int i, int id) {
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.bagdetail_list)).getRefreshableView();
        return ((TextView) rows(a).getView(i, null, lv).findViewById(id)).getText().toString();
    }

    @Test
    public void paymentIsListedFirst() {
        signIn();
        store.pay(store.user(PHONE), "停车缴费", "R1", 1, 5, null);
        BagDetailActivity a = start(BagDetailActivity.class, null);
        // Three rows: the new payment plus the two bills this user starts with. The payment takes
        // 5 from the 55 balance, which leaves the 50.00 shown on its row.
        assertEquals(3, rows(a).getCount());
        assertEquals("停车缴费", row(a, 0, R.id.item_bag_title));
        assertEquals("-5.00", row(a, 0, R.id.item_bag_amount));
        assertEquals("余额：50.00", row(a, 0, R.id.item_bag_balance));
        assertEquals("+60.00", row(a, 2, R.id.item_bag_amount));
    }

    @Test
    public void pullUpAppendsNextPage() {
        signIn();
        Store.User u = store.user(PHONE);
        for (int i = 0; i < 10; i++) {
            store.credit(u, 1, 0, "余额充值", 1);
        }
        BagDetailActivity a = start(BagDetailActivity.class, null);
        // The ten credits fill the first page of ten. The two older bills, one of them a parking
        // payment, only arrive with the second page, giving 10 + 2 = 12 rows.
        assertEquals(10, rows(a).getCount());
        PullToRefreshListView list = a.findViewById(R.id.bagdetail_list);
        ListView lv = list.getRefreshableView();
        lv.setSelection(lv.getCount() - 2); // the last bill row at the top brings the footer into view
        // Lets the posted selection settle before the idle scroll state is delivered by hand,
        // which is what the wait below needs to see the next page appended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.onScrollStateChanged(list.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rows(a).getCount() == 12);
        assertEquals("停车缴费", row(a, 10, R.id.item_bag_title));
    }

    @Test
    public void noBillsShowsEmptyView() {
        // Empties this user's history in the store, so the first page comes back with no rows.
        store.user(PHONE).Bills.clear();
        signIn();
        BagDetailActivity a = start(BagDetailActivity.class, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.bagdetail_empty).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bagdetail_list).getVisibility());
    }
}
