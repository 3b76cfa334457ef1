/*
 * Checks the coupon screen's two tabs, each a pull-to-refresh list of the signed-in user's
 * vouchers from the store. The helpers unwrap the ListView's HeaderViewListAdapter to reach the
 * row adapter, so counts and indices cover only voucher rows. The first case checks the tab titles
 * with their counts and the order of usable vouchers. The second marks every voucher expired
 * before signing in, so the usable tab comes up empty.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;

import org.junit.Test;

public class CouponActivityTest extends AppTest {

    /**
     * Builds row i through the wrapped adapter with no recycled view and reads its price text;
     * index 0 is the first voucher, not a header.
     */
    private static String price(CouponActivity a, int listId, int i) {
        ListView lv = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
        ListAdapter rows = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        return ((TextView) rows.getView(i, null, lv).findViewById(R.id.item_coupon_price)).getText().toString();
    }

    /**
     * Unwraps the adapter in the same way, so the pull-to-refresh header is not counted.
     */
    private static int count(CouponActivity a, int listId) {
        return ((HeaderViewListAdapter) ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView().getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void usableAndUsedOnTheirTabs() {
        signIn();
        CouponActivity a = start(CouponActivity.class, null);
        assertEquals("可使用(2)", text(a, R.id.coupon_usetext));
        assertEquals("不可用(1)", text(a, R.id.coupon_unusetext));
        // the threshold voucher (满10减3) is put first
        assertEquals(2, count(a, R.id.coupon_uselist));
        assertEquals("3", price(a, R.id.coupon_uselist, 0));
        assertEquals("2", price(a, R.id.coupon_uselist, 1));
        // Tapping the unusable tab swaps visibility, so only one list is shown at a time.
        click(a, R.id.coupon_unuseview);
        waitIdle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.coupon_unuselist).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.coupon_uselist).getVisibility());
        assertEquals(1, count(a, R.id.coupon_unuselist));
        assertEquals("5", price(a, R.id.coupon_unuselist, 0));
    }

    @Test
    public void expiredVoucherIsUnusableAndEmptyTabShowsEmptyView() {
        // The vouchers are changed before signIn, so the data the screen loads already carries the
        // new FailureTime.
        for (JsonObject v : store.user(PHONE).Vouchers) {
            v.addProperty("FailureTime", "2024-03-31 23:59:59");
        }
        signIn();
        CouponActivity a = start(CouponActivity.class, null);
        // With no usable voucher, the empty view takes the place of the usable list.
        assertEquals(View.VISIBLE, a.findViewById(R.id.coupon_empty).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.coupon_uselist).getVisibility());
        click(a, R.id.coupon_unuseview);
        waitIdle();
        // All three vouchers, which were split 2 and 1 in the other case, now land in the unusable
        // tab.
        assertEquals(3, count(a, R.id.coupon_unuselist));
        assertEquals("不可用(3)", text(a, R.id.coupon_unusetext));
    }
}
