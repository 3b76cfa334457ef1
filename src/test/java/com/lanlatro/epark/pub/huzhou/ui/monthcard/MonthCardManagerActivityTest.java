/*
 * Robolectric tests of the month card list and the rules text screen, plus the row and rowText
 * helpers that the other screen tests import. The list shows the seeded card's area, plate, end
 * time and days left, and links to the rules page. When every card's End is past, the empty panel
 * shows instead of the list. The description screen sets its title from the mc_type extra.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.ui.LoadH5Activity;

import org.junit.Test;

import parkserver.Store;

public class MonthCardManagerActivityTest extends AppTest {

    /** The laid-out row at position i of the list. */
    public static View row(RecyclerView rv, int i) {
        // This layout pass at 1080 by 2000 pixels binds the rows; without it, rows added since the
        // last pass have no holder, and reading itemView throws, as it also does for rows lying
        // below 2000 pixels.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static MonthCardManagerActivity manager() {
        MonthCardManagerActivity a = start(MonthCardManagerActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.mc_manager_rv);
        // Returns once rows are set or the rl empty panel shows, so it serves lists with and
        // without cards.
        waitFor(() -> rv.getAdapter() != null || a.findViewById(R.id.rl).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void listsMyCardsAndOpensTheRules() {
        signIn();
        MonthCardManagerActivity a = manager();
        Store.MonthCard c = store.user(PHONE).MonthCards.get(0);
        RecyclerView rv = a.findViewById(R.id.mc_manager_rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = row(rv, 0);
        assertEquals("爱山广场停车场", rowText(row, R.id.item_mcmanager_tv_communityname));
        assertEquals("浙E12345", rowText(row, R.id.item_mcmanager_tv_platenumber));
        // Store.day separates date and time with T, and the row shows a space there instead.
        assertEquals("有效期至：" + Store.day(c.End).replace("T", " "), rowText(row, R.id.item_mcmanager_tv_endtime));
        assertEquals("剩余天数：20", rowText(row, R.id.item_mcmanager_tv_surplusday));

        click(a, R.id.tv_mc_detail);
        Intent h5 = next(a);
        assertEquals(LoadH5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("月卡说明", text(start(LoadH5Activity.class, h5), R.id.common_tiltle));
    }

    @Test
    public void endedCardsAreNotListedAndAnEmptyListShowsThePanel() {
        signIn();
        // Setting End just below the store's current time makes the only card count as ended.
        store.user(PHONE).MonthCards.get(0).End = store.now() - 1000;
        MonthCardManagerActivity a = manager();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.mc_manager_rv).getVisibility());
    }

    @Test
    public void descriptionShowsItsText() {
        McDescriptionActivity a = start(McDescriptionActivity.class, new Intent().putExtra(McConstant.mc_type, 1));
        assertEquals("月卡使用规则", text(a, R.id.common_tiltle));
        assertTrue(text(a, R.id.tv_detail).contains("续费"));
        assertNull(next(a));
        // Without the mc_type extra, the screen shows the service agreement rather than the rules.
        McDescriptionActivity b = start(McDescriptionActivity.class, new Intent());
        assertEquals("月卡服务协议", text(b, R.id.common_tiltle));
        assertTrue(text(b, R.id.tv_detail).contains("协议"));
    }

    public static String rowText(View v, int id) {
        // Throws when no view with this id is found in v, or when that view is not a TextView.
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }
}
