/*
 * Tests the invoice-title list: adding a personal or company title through AddTitleActivity,
 * seeing it listed, deleting it, and the tax-number length check. Each test signs in, opens
 * EInvoiceActivity and calls addTitle, which taps the footer, fills the form and saves. The
 * RESULT_OK is then handed back to the list by hand with receiveResult, and that is what makes the
 * list reload. Outcomes are checked both on screen and in the titles the server stored for the
 * user.
 */
package com.lanlatro.epark.pub.huzhou.einvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class EInvoiceActivityTest extends AppTest {

    /**
     * The footer makes the ListView wrap its adapter in a HeaderViewListAdapter; the wrapped
     * adapter counts only title rows, so an empty list gives 0.
     */
    private static ListAdapter titles(EInvoiceActivity a) {
        return ((HeaderViewListAdapter) ((ListView) a.findViewById(R.id.einvoice_titlelist)).getAdapter()).getWrappedAdapter();
    }

    /**
     * Builds a fresh row view for that position instead of reading a laid-out child, so it works
     * whether or not the list has been measured.
     */
    private static String rowText(EInvoiceActivity a, int row, int id) {
        ListView list = a.findViewById(R.id.einvoice_titlelist);
        return ((TextView) titles(a).getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** Opens AddTitleActivity from the list's footer, fills it and saves; returns it. */
    private AddTitleActivity addTitle(EInvoiceActivity list, boolean person, String name, String tax) {
        ((ListView) list.findViewById(R.id.einvoice_titlelist)).getAdapter()
                .getView(titles(list).getCount(), null, null).findViewById(R.id.add_title).performClick();
        // The footer is the outer adapter's row at index getCount() of the wrapped one, just past
        // the titles; next(list) picks up the intent its add_title click started.
        AddTitleActivity add = start(AddTitleActivity.class, next(list));
        // Person is tapped only when asked; otherwise the form is saved in the type it opens with,
        // which the company test expects to be the company form.
        if (person) {
            click(add, R.id.addtitle_person_view);
        }
        ((EditText) add.findViewById(R.id.addtitle_titlename)).setText(name);
        ((EditText) add.findViewById(R.id.addtitle_taxpayernumber)).setText(tax);
        click(add, R.id.addtitle_save);
        // Lets the save request and its progress dialog finish; callers then check isFinishing to
        // learn whether the save went through.
        waitIdle();
        return add;
    }

    @Test
    public void addsAPersonTitleSeesItListedAndDeletesIt() {
        signIn();
        EInvoiceActivity a = start(EInvoiceActivity.class, new Intent());
        // A signed-in user starts with no titles because the store is reset before each test.
        assertEquals(0, titles(a).getCount());

        AddTitleActivity add = addTitle(a, true, "张三", "");
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The result is passed back by hand so the list screen reloads its titles from the server.
        shadowOf(a).receiveResult(new Intent(a, AddTitleActivity.class), Activity.RESULT_OK, null);
        waitIdle();
        assertEquals(1, titles(a).getCount());
        assertEquals("张三", rowText(a, 0, R.id.item_title_titlename));
        // A personal title shows this fixed label in the tax-number slot instead of a number.
        assertEquals("个人电子发票", rowText(a, 0, R.id.item_title_taxpayernumber));

        ListView list = a.findViewById(R.id.einvoice_titlelist);
        // Delete first asks for confirmation, and only the dialog's sure button sends the request;
        // afterwards both the list and the stored titles are empty.
        titles(a).getView(0, null, list).findViewById(R.id.item_title_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_both_parkapp_sure).performClick();
        waitIdle();
        assertEquals(0, titles(a).getCount());
        assertTrue(store.user(PHONE).Titles.isEmpty());
    }

    @Test
    public void companyTitleNeedsA15_18Or20CharTaxNumber() {
        signIn();
        EInvoiceActivity a = start(EInvoiceActivity.class, new Intent());
        // "12345" has 5 characters, not 15, 18 or 20, so the save is refused with a toast, the
        // screen stays open and nothing is stored.
        AddTitleActivity add = addTitle(a, false, "湖州某某有限公司", "12345");
        assertEquals("请输入15、18、20位的纳税人识别号", lastToast());
        assertFalse(add.isFinishing());
        assertTrue(store.user(PHONE).Titles.isEmpty());

        ((EditText) add.findViewById(R.id.addtitle_taxpayernumber)).setText("91330500MA2B123456");
        click(add, R.id.addtitle_save);
        waitIdle();
        assertTrue(add.isFinishing());
        List<JsonObject> saved = store.user(PHONE).Titles;
        // A company title is stored with TitleType 1; the personal title that OrderInvoiceTest
        // seeds uses 2.
        assertEquals(1, saved.get(0).get("TitleType").getAsInt());
        shadowOf(a).receiveResult(new Intent(a, AddTitleActivity.class), Activity.RESULT_OK, null);
        waitIdle();
        // Company rows show their number after a 税号 prefix.
        assertEquals("税号：91330500MA2B123456", rowText(a, 0, R.id.item_title_taxpayernumber));
    }

    @Test
    public void aPersonTitleLeavesTheHiddenCompanyFieldsEmpty() {
        signIn();
        EInvoiceActivity a = start(EInvoiceActivity.class, new Intent());
        // The tax number is typed after switching to person, into the hidden company field, yet
        // the saved title must carry an empty TaxpayerNumber.
        addTitle(a, true, "张三", "91330500MA2B123456");
        assertEquals("", store.user(PHONE).Titles.get(0).get("TaxpayerNumber").getAsString());
    }
}
