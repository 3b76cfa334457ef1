/*
 * Drives the order-invoice flow against the store of the in-process server. On
 * OrderInvoiceActivity, extra type 0 lists parking orders and type 1 month-card orders; the user
 * picks orders, confirms, picks a saved title on OpenEInvoiceActivity and submits. Other tests
 * cover the stored invoice, its history, detail and order list, resending by email, select-all,
 * and refusal of orders already invoiced. Screens are built one after another with start(), each
 * given the intent the previous one started, and results are read back from store.user(PHONE).
 */
package com.lanlatro.epark.pub.huzhou.einvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanlatro.epark.pub.huzhou.AppTest;
import com.lanlatro.epark.pub.huzhou.R;
import com.lanlatro.epark.pub.huzhou.bean.InvoiceQueryInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import parkserver.Store;

/** Picking orders, applying for the invoice, its history, details and resending it. */
public class OrderInvoiceTest extends AppTest {

    /**
     * The pull-to-refresh widget wraps the real ListView; item clicks and adapters belong to the
     * inner one.
     */
    private static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /**
     * The inner list's adapter includes the refresh header, so the wrapped adapter yields only
     * data rows.
     */
    private static ListAdapter rows(Activity a, int id) {
        return ((HeaderViewListAdapter) list(a, id).getAdapter()).getWrappedAdapter();
    }

    /** The text of view id in data row i (row 0 of the list is the refresh header). */
    private static String rowText(Activity a, int listId, int i, int id) {
        return ((TextView) rows(a, listId).getView(i, null, list(a, listId)).findViewById(id)).getText().toString();
    }

    /**
     * Data row i is clicked as list position i + 1 because of the header; that shifted position is
     * what the screen's item listener receives.
     */
    private static void tapRow(Activity a, int listId, int i) {
        ListView l = list(a, listId);
        l.performItemClick(l.getAdapter().getView(i + 1, null, l), i + 1, i + 1);
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Confirms the picked orders and applies with a saved personal title; returns the apply screen's intent. */
    private Intent apply(OrderInvoiceActivity pick) {
        // The title is written straight into the store before the apply screen opens, so it is the
        // single entry its title list loads; TitleType 2 is a personal title.
        JsonObject title = new JsonObject();
        title.addProperty("TitleId", 1);
        title.addProperty("TitleName", "张三");
        title.addProperty("TitleType", 2);
        store.user(PHONE).Titles.add(title);
        // Next opens a confirmation dialog, and only its sure button starts OpenEInvoiceActivity.
        click(pick, R.id.orderinvoice_next);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_order_invoice_sure).performClick();
        Intent open = next(pick);
        assertEquals(OpenEInvoiceActivity.class.getName(), open.getComponent().getClassName());
        // The intent is kept and returned so a test can reopen the same apply screen for the same
        // orders.
        OpenEInvoiceActivity a = start(OpenEInvoiceActivity.class, open);
        // Choosing person loads the personal titles; the wait ends when the one seeded title has
        // arrived.
        click(a, R.id.openeinvoice_person_view);
        ListView titles = a.findViewById(R.id.openeinvoice_titlelist);
        waitFor(() -> titles.getAdapter().getCount() == 1);
        // Tapping the name field brings up the title list, and choosing its first row fills in the
        // name.
        click(a, R.id.open_companyname);
        titles.performItemClick(titles.getAdapter().getView(0, null, titles), 0, 0);
        assertEquals("张三", text(a, R.id.open_companyname));
        set(a, R.id.open_email, "zs@example.com");
        // Submitting needs a second confirmation; once the server accepts, the screen finishes and
        // starts the result screen.
        click(a, R.id.open_sure);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_open_invoice_sure).performClick();
        waitFor(a::isFinishing);
        assertEquals(OpenEInvoiceResultActivity.class.getName(), next(a).getComponent().getClassName());
        return open;
    }

    /** Picks the two newest paid parking orders (3.00 + 3.50) and applies. */
    private Intent applyForTwo() {
        // Taps data rows 0 and 1, the two newest paid parking orders.
        OrderInvoiceActivity pick = start(OrderInvoiceActivity.class, new Intent().putExtra("type", 0));
        tapRow(pick, R.id.userorder_list, 0);
        tapRow(pick, R.id.userorder_list, 1);
        assertEquals("2", text(pick, R.id.orderinvoice_num));
        // Compared through the screen's own format so the test does not depend on its decimal
        // layout; 3.00 + 3.50 = 6.5.
        assertEquals(OrderInvoiceActivity.format(6.5f), text(pick, R.id.orderinvoice_price));
        return apply(pick);
    }

    private JsonObject invoice() {
        // Each test stores at most one invoice, so index 0 is the one just applied for.
        return store.user(PHONE).Invoices.get(0);
    }

    @Test
    public void picksTwoPaidOrdersAndApplies() {
        signIn();
        applyForTwo();
        assertEquals(1, store.user(PHONE).Invoices.size());
        assertEquals(6.5, invoice().get("InvoicePrice").getAsDouble(), 0);
        assertEquals("zs@example.com", invoice().get("EMail").getAsString());
        // Both picked orders are flagged Invoiced, which is why the reopened list below keeps only
        // the third paid order.
        assertTrue(store.order("L20240504001").Invoiced && store.order("R20240503001").Invoiced);

        OrderInvoiceActivity again = start(OrderInvoiceActivity.class, new Intent().putExtra("type", 0));
        assertEquals(1, rows(again, R.id.userorder_list).getCount());
        assertEquals("车牌号:浙E12345", rowText(again, R.id.userorder_list, 0, R.id.item_invoice_berthcode));
    }

    @Test
    public void historyShowsTheInvoiceWithTheSumAndItsDetailsListBothOrders() {
        signIn();
        applyForTwo();
        // A fresh result screen is built here, because the one apply started was only checked by
        // its intent.
        OpenEInvoiceResultActivity done = start(OpenEInvoiceResultActivity.class, new Intent());
        click(done, R.id.open_einvoice_result_history);
        EInvoiceHistoryActivity history = start(EInvoiceHistoryActivity.class, next(done));
        assertEquals(1, rows(history, R.id.userorder_list).getCount());
        // The history row shows the summed price with 元 appended and the issued status.
        assertEquals("6.5元", rowText(history, R.id.userorder_list, 0, R.id.item_history_totalprice));
        assertEquals("已开票", rowText(history, R.id.userorder_list, 0, R.id.item_history_orderstatus));

        tapRow(history, R.id.userorder_list, 0);
        OpenEInvoiceDetailActivity detail = start(OpenEInvoiceDetailActivity.class, next(history));
        assertEquals("6.5元", text(detail, R.id.invoicedetail_price));
        assertEquals("张三", text(detail, R.id.invoicedetail_companyName));
        // One invoice covering two orders is summed up in this line.
        assertEquals("1张发票,含2个订单", text(detail, R.id.item_history_tv_checkmore));

        click(detail, R.id.item_history_checkmore);
        EInvoiceDetailOrderActivity orders = start(EInvoiceDetailOrderActivity.class, next(detail));
        assertEquals(2, rows(orders, R.id.einvoiceorder_list).getCount());
        // The invoice's order list returns both orders, each with its park name or berth code.
        assertEquals("爱山广场停车场", rowText(orders, R.id.einvoiceorder_list, 0, R.id.item_einvoiceorder_parkingname));
        assertEquals("泊位号:330205", rowText(orders, R.id.einvoiceorder_list, 1, R.id.item_einvoiceorder_berthcode));
    }

    @Test
    public void resendRefusesAMalformedAddressAndSendsToAGoodOne() {
        signIn();
        applyForTwo();
        // The resend screen receives only the invoice code and address and prefills its email
        // field from them.
        InvoiceQueryInfo info = new InvoiceQueryInfo();
        info.EInvoiceCode = invoice().get("EInvoiceCode").getAsString();
        info.EMail = "zs@example.com";
        OpEInvDetResubmitActivity a = start(OpEInvDetResubmitActivity.class, new Intent().putExtra("invoiceQueryInfo", info));
        assertEquals("zs@example.com", text(a, R.id.opEInvDetResubmit_email));

        set(a, R.id.opEInvDetResubmit_email, "li@example");
        // "li@example" is refused on the screen: the field gets an error, nothing is sent and the
        // screen stays open.
        click(a, R.id.opEInvDetResubmit_sure);
        assertNotNull(((EditText) a.findViewById(R.id.opEInvDetResubmit_email)).getError());
        assertFalse(a.isFinishing());

        set(a, R.id.opEInvDetResubmit_email, "li@example.com");
        click(a, R.id.opEInvDetResubmit_sure);
        waitIdle();
        assertEquals("邮件发送成功", lastToast());
        assertTrue(a.isFinishing());
        // The successful resend also replaces the address stored on the invoice.
        assertEquals("li@example.com", invoice().get("EMail").getAsString());
    }

    @Test
    public void selectAllLoadsAndPicksEveryOrder() {
        signIn();
        OrderInvoiceActivity pick = start(OrderInvoiceActivity.class, new Intent().putExtra("type", 0));
        // Select-all loads the orders before ticking them, hence the waitIdle; all three paid
        // orders sum to 11.5.
        click(pick, R.id.orderinvoice_ll_all);
        waitIdle();
        assertEquals("3", text(pick, R.id.orderinvoice_num));
        assertEquals(OrderInvoiceActivity.format(11.5f), text(pick, R.id.orderinvoice_price));
        // A second tap clears every pick, and Next is disabled while no order is picked.
        click(pick, R.id.orderinvoice_ll_all);
        assertEquals("0", text(pick, R.id.orderinvoice_num));
        assertFalse(pick.findViewById(R.id.orderinvoice_next).isEnabled());
    }

    @Test
    public void ordersAlreadyInvoicedAreRefused() {
        signIn();
        Intent open = applyForTwo();
        // The kept intent reopens the apply screen for orders that are now invoiced; this time the
        // title name is typed instead of picked.
        OpenEInvoiceActivity a = start(OpenEInvoiceActivity.class, open);
        click(a, R.id.openeinvoice_person_view);
        set(a, R.id.open_companyname, "张三");
        set(a, R.id.open_email, "zs@example.com");
        click(a, R.id.open_sure);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_open_invoice_sure).performClick();
        // The server refuses with a message containing 不可开票; the screen stays open and no second
        // invoice is stored.
        waitFor(() -> lastToast() != null && lastToast().contains("不可开票"));
        assertFalse(a.isFinishing());
        assertEquals(1, store.user(PHONE).Invoices.size());
    }

    @Test
    public void paidMonthCardOrderIsInvoicedOnce() {
        signIn();
        Store.User u = store.user(PHONE);
        // Creates and marks paid a 2-month renewal costing 600, so type 1 lists exactly this one
        // order.
        store.markPaid(store.pay(u, "月卡续费", "MC202400001", 2, 600, null).PaymentOrderNo);
        OrderInvoiceActivity pick = start(OrderInvoiceActivity.class, new Intent().putExtra("type", 1));
        // Month-card rows show the validity period where parking rows show the plate.
        assertEquals("有效期:2个月", rowText(pick, R.id.userorder_list, 0, R.id.item_invoice_berthcode));
        tapRow(pick, R.id.userorder_list, 0);
        apply(pick);
        // A month-card invoice is stored with EInvoiceType 1 and the full 600.
        assertEquals(1, invoice().get("EInvoiceType").getAsInt());
        assertEquals(600, invoice().get("InvoicePrice").getAsDouble(), 0);

        OrderInvoiceActivity again = start(OrderInvoiceActivity.class, new Intent().putExtra("type", 1));
        // Once invoiced, the order is no longer offered and the empty view shows.
        assertEquals(View.VISIBLE, again.findViewById(R.id.userorder_empty).getVisibility());
    }

    @Test
    public void monthCardTotalsFollowTheReloadedList() {
        signIn();
        Store.User u = store.user(PHONE);
        store.markPaid(store.pay(u, "月卡续费", "MC202400001", 2, 600, null).PaymentOrderNo);
        OrderInvoiceActivity pick = start(OrderInvoiceActivity.class, new Intent().putExtra("type", 1));
        tapRow(pick, R.id.userorder_list, 0);
        assertEquals("1", text(pick, R.id.orderinvoice_num));
        // a pull-down brings the order back unpicked, and the total with it
        ((PullToRefreshListView) pick.findViewById(R.id.userorder_list)).setRefreshing(true);
        waitIdle();
        // After the reload the pick count is back to 0 and Next is disabled again.
        assertEquals("0", text(pick, R.id.orderinvoice_num));
        assertFalse(pick.findViewById(R.id.orderinvoice_next).isEnabled());
        // select-all loads from the first order again
        click(pick, R.id.orderinvoice_ll_all);
        waitIdle();
        assertEquals("1", text(pick, R.id.orderinvoice_num));
        // The total follows the single reloaded order, 600.
        assertEquals(OrderInvoiceActivity.format(600), text(pick, R.id.orderinvoice_price));
    }
}
