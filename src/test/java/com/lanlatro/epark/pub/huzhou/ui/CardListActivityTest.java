/*
 * Tests the card list screen. Five cards added to the user in the store are all shown, with each
 * row's background cycling through three colours, and a user with no cards sees the empty view
 * instead of the list.
 */
package com.lanlatro.epark.pub.huzhou.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;

import org.junit.Test;

public class CardListActivityTest extends AppTest {

    @Test
    public void listsEveryCardWithCyclingColours() {
        for (int i = 1; i <= 5; i++) {
            // Card i gets balance i×10 and company 公司i, so the fourth row, at index 3, shows
            // 40.00.
            store.user(PHONE).Cards.add(JsonParser.parseString("{\"Balance\":\"" + i * 10 + ".00\",\"CompanyName\":\"公司" + i
                    + "\",\"PlateNumbers\":[\"浙E12345\"],\"ParkNames\":[\"爱山广场停车场\",\"红旗路\"]}").getAsJsonObject());
        }
        signIn();
        CardListActivity a = start(CardListActivity.class, null);
        ListView list = a.findViewById(R.id.carmanage_carlist);
        assertEquals(5, list.getAdapter().getCount());
        // Row i takes colour i mod 3, so rows 3 and 4 repeat the first two colours.
        String[] colours = {"#3F7FE0", "#F08C00", "#47D1AE", "#3F7FE0", "#F08C00"};
        for (int i = 0; i < 5; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals("公司" + (i + 1), ((TextView) row.findViewById(R.id.item_card_company)).getText().toString());
            assertEquals(Color.parseColor(colours[i]), ((ColorDrawable) row.getBackground()).getColor());
        }
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("余额：￥40.00", ((TextView) row.findViewById(R.id.item_card_balance)).getText().toString());
        // Park names are joined with 、 after the 可用停车场 label.
        assertEquals("可用停车场：爱山广场停车场、红旗路", ((TextView) row.findViewById(R.id.item_card_parks)).getText().toString());
    }

    @Test
    public void noCardsShowsEmptyView() {
        // Without added cards, the user's card list in the store holds none.
        signIn();
        CardListActivity a = start(CardListActivity.class, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.carmanage_empty).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.carmanage_carlist).getVisibility());
    }
}
