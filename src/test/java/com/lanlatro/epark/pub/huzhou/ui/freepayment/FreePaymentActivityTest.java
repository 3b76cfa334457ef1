/*
 * Robolectric tests of the free-payment plate list. With the signed-in user's seeded plates, it
 * shows each plate's payment label. Adding a plate through the create-plate screen grows the list
 * to three rows. A user without plates gets the empty panel and no adapter.
 */
package com.lanlatro.epark.pub.huzhou.ui.freepayment;

import static com.lanlatro.epark.pub.huzhou.ui.monthcard.MonthCardManagerActivityTest.row;
import static com.lanlatro.epark.pub.huzhou.ui.monthcard.MonthCardManagerActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.ui.CreatePlateActivity;

import org.junit.Test;

public class FreePaymentActivityTest extends AppTest {

    /**
     * Waits for the activity to set an adapter, which it does only once plates are loaded;
     * OpenFreePaymentActivityTest reuses this.
     */
    static RecyclerView plates(FreePaymentActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter() != null);
        return rv;
    }

    @Test
    public void listsMyPlatesWithTheirPaymentStatusAndAddsOne() {
        signIn();
        FreePaymentActivity a = start(FreePaymentActivity.class, null);
        RecyclerView rv = plates(a);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("浙E12345", rowText(row(rv, 0), R.id.platenumber));
        assertEquals("去开通", rowText(row(rv, 0), R.id.pay));
        assertEquals("微信免密支付", rowText(row(rv, 1), R.id.pay));

        click(a, R.id.bt_add_platenum);
        Intent asked = next(a);
        // The create screen starts from the intent the list asked for, and the plate is typed into
        // the first child of its activity_lpv group.
        CreatePlateActivity c = start(CreatePlateActivity.class, asked);
        ((EditText) ((ViewGroup) c.findViewById(R.id.activity_lpv)).getChildAt(0)).setText("浙E54321");
        click(c, R.id.createcar_sure);
        waitIdle();
        // The create screen's result code and intent are handed back to the list by hand; the
        // third row appears only after this.
        shadowOf(a).receiveResult(asked, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("浙E54321", rowText(row(rv, 2), R.id.platenumber));
        assertEquals("去开通", rowText(row(rv, 2), R.id.pay));
    }

    @Test
    public void withoutPlatesTheEmptyPanelShows() {
        signIn();
        store.user(PHONE).Plates.clear();
        FreePaymentActivity a = start(FreePaymentActivity.class, null);
        waitFor(() -> a.findViewById(R.id.empty_rl).getVisibility() == View.VISIBLE);
        // With no plates the adapter stays unset, so plates() cannot be used here and the panel's
        // visibility is awaited instead.
        assertNull(((RecyclerView) a.findViewById(R.id.rv)).getAdapter());
    }
}
