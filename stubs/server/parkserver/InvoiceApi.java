// Replacement for the app's backend, which no registry serves: e-invoices (api.md §8).
package parkserver;

import static parkserver.ParkServer.m;
import static parkserver.ParkServer.ok;
import static parkserver.ParkServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import parkserver.ParkServer.Fail;
import parkserver.Store.MonthCard;
import parkserver.Store.Order;
import parkserver.Store.Payment;
import parkserver.Store.User;

/**
 * Invoiceable orders are the user's paid, not yet invoiced parking orders (keyed by BargainOrderCode) and
 * settled payments whose Target is one of the user's month cards (keyed by their place in the payment list, from 1).
 */
final class InvoiceApi {
    private static final String[] TITLE = {"TitleName", "TaxpayerNumber", "BusinessAddress", "BankAccount", "PhoneNumber"};

    private InvoiceApi() {
    }

    static void register(ParkServer s) {
        s.route("/api/Invoice/InvoiceTitleList", r -> {
            User u = r.user();
            return ok(m("Count", u.Titles.size(), "LastId", 0, "Items", u.Titles));
        });
        s.route("/api/Invoice/InvoiceTitleManage", r -> {
            User u = r.user();
            if (r.integer("type") == 1) {
                if (!u.Titles.removeIf(t -> t.get("TitleId").getAsInt() == r.integer("TitleId"))) {
                    throw new Fail(1, "发票抬头不存在");
                }
                return ok(null);
            }
            if (!r.has("TitleName")) {
                throw new Fail(1, "请输入发票抬头");
            }
            int id = 0;
            for (JsonObject t : u.Titles) {
                id = Math.max(id, t.get("TitleId").getAsInt());
            }
            JsonObject t = new JsonObject();
            t.addProperty("TitleId", id + 1);
            t.addProperty("TitleType", r.integer("TitleType"));
            for (String k : TITLE) {
                t.addProperty(k, r.str(k));
            }
            u.Titles.add(t);
            return ok(null);
        });
        s.route("/api/Invoice/GetEInvoiceOrderList", r -> page(r, invoiceable(r.store, r.user(), false, r.str("citycode"))));
        s.route("/api/Invoice/GetMonthOrderList", r -> page(r, invoiceable(r.store, r.user(), true, null)));
        s.route("/api/Invoice/EInvoiceApply", r -> apply(r, false));
        s.route("/api/Invoice/CouponEInvoiceApply", r -> apply(r, true));
        s.route("/api/Invoice/EInvoiceQuery", r -> {
            User u = r.user();
            int last = r.integer("LastId"), size = r.integer("pageSize");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject inv : u.Invoices) {
                if ((last == 0 || inv.get("Id").getAsInt() < last) && items.size() < size) {
                    items.add(inv);
                }
            }
            if (items.isEmpty()) {
                return reply(4, "暂无开票记录", m("Count", 0, "LastId", last));
            }
            return ok(m("Count", u.Invoices.size(), "LastId", items.get(items.size() - 1).get("Id").getAsInt(), "Items", items));
        });
        ParkServer.Handler detail = r -> {
            User u = r.user();
            JsonObject inv = invoice(r, u);
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement code : inv.getAsJsonArray("Orders")) {
                items.add(item(r.store, u, code.getAsString(), inv.get("EInvoiceType").getAsInt() == 1));
            }
            return ok(m("Count", items.size(), "LastId", 0, "Items", items));
        };
        s.route("/api/Invoice/EInvoiceDetail", detail);
        s.route("/api/Invoice/MonthEInvoiceDetail", detail);
        s.route("/api/Invoice/EInvoiceSendEmail", r -> {
            JsonObject inv = invoice(r, r.user());
            if (!String.valueOf(r.str("EMail")).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Fail(1, "邮箱格式不正确");
            }
            inv.addProperty("EMail", r.str("EMail"));
            inv.addProperty("EMailStatus", "1");
            return ok(null);
        });
    }

    /** A page of LastId (an offset) and pagesize items. */
    private static Object page(Req r, Map<String, Map<String, Object>> all) {
        List<Map<String, Object>> list = new ArrayList<>(all.values());
        int from = Math.min(r.integer("LastId"), list.size()), to = Math.min(list.size(), from + r.integer("pagesize"));
        return ok(m("Count", list.size(), "LastId", to, "Items", list.subList(from, to)));
    }

    /** The order in InvoiceInfo and OrderRecordinfo shapes at once (numbers fit both beans' types). */
    private static Map<String, Object> item(Store st, User u, String code, boolean month) {
        if (month) {
            Payment p = st.payments.get(Integer.parseInt(code) - 1);
            MonthCard c = card(u, p.Target);
            return m("BargainOrderCode", code, "OrderCode", Integer.parseInt(code), "AddTime", Store.time(p.Time), "PlateNumber", c.PlateNumber,
                    "BuyMonth", String.valueOf(Math.round(p.Amount / c.MCardPrice)), "PayPrice", p.Amount, "KKPJE", p.Amount, "DiscountCharge", p.Discount);
        }
        Order o = st.order(code);
        return m("BargainOrderCode", code, "ParkingName", st.park(o.ParkId).Name, "BerthCode", o.BerthCode, "PlateNumber", o.PlateNumber,
                "PlateType", o.PlateType, "StartParkingTime", Store.time(o.Start), "EndParkingTime", Store.time(o.End), "AddTime", Store.time(o.Start),
                "OrderStatus", o.OrderStatus, "KKPJE", o.PaidPrice, "ActualPrice", o.ActualPrice, "PayPrice", o.PaidPrice, "DiscountCharge", o.DiscountCharge);
    }

    private static Map<String, Map<String, Object>> invoiceable(Store st, User u, boolean month, String city) {
        Map<String, Map<String, Object>> items = new LinkedHashMap<>();
        if (!month) {
            for (Order o : st.orders(u)) {
                if (o.OrderStatus == Store.PAID && !o.Invoiced && (city == null || city.equals(o.CityCode))) {
                    items.put(o.BargainOrderCode, item(st, u, o.BargainOrderCode, false));
                }
            }
            return items;
        }
        for (int i = st.payments.size() - 1; i >= 0; i--) {
            Payment p = st.payments.get(i);
            String code = String.valueOf(i + 1);
            if (p.PayStatus == 1 && u.MobilePhone.equals(p.UserPhone) && card(u, p.Target) != null && !monthInvoiced(u, code)) {
                items.put(code, item(st, u, code, true));
            }
        }
        return items;
    }

    private static MonthCard card(User u, String code) {
        for (MonthCard c : u.MonthCards) {
            if (c.MCCode.equals(code)) {
                return c;
            }
        }
        return null;
    }

    private static boolean monthInvoiced(User u, String code) {
        for (JsonObject inv : u.Invoices) {
            if (inv.get("EInvoiceType").getAsInt() == 1 && inv.getAsJsonArray("Orders").contains(new JsonPrimitive(code))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject invoice(Req r, User u) {
        for (JsonObject inv : u.Invoices) {
            if (inv.get("EInvoiceCode").getAsString().equals(r.str("EInvoiceCode"))) {
                return inv;
            }
        }
        throw new Fail(1, "发票不存在");
    }

    /** Records an issued invoice over the listed orders; its amount is the sum of what they paid. */
    private static Object apply(Req r, boolean month) {
        User u = r.user();
        if (!r.has("TitleName") || !r.has("EMail")) {
            throw new Fail(1, "请填写发票抬头和电子邮箱");
        }
        Map<String, Map<String, Object>> open = invoiceable(r.store, u, month, null);
        JsonArray codes = new JsonArray();
        double sum = 0, discount = 0;
        for (String code : String.valueOf(r.str("OrderCodeList")).split(",")) {
            Map<String, Object> o = open.remove(code);
            if (o == null) {
                throw new Fail(1, "订单" + code + "不可开票");
            }
            sum += (double) o.get("KKPJE");
            discount += (double) o.get("DiscountCharge");
            codes.add(code);
        }
        JsonObject inv = new JsonObject();
        inv.addProperty("Id", u.Invoices.size() + 1);
        inv.addProperty("EInvoiceCode", r.store.newCode("E"));
        inv.addProperty("TitleType", r.integer("TitleType"));
        for (String k : TITLE) {
            inv.addProperty(k, r.str(k));
        }
        inv.addProperty("EMail", r.str("EMail"));
        inv.addProperty("EMailStatus", "1");
        inv.addProperty("ApplyTime", Store.time(r.store.now()));
        inv.addProperty("OrderStatus", 1);
        inv.addProperty("InvoicePrice", Store.round(sum));
        inv.addProperty("DiscountCharge", Store.round(discount));
        inv.addProperty("EInvoiceType", month ? 1 : 0);
        inv.add("Orders", codes);
        u.Invoices.add(0, inv);
        for (JsonElement code : month ? new JsonArray() : codes) {
            r.store.order(code.getAsString()).Invoiced = true;
        }
        return ok(null);
    }
}
