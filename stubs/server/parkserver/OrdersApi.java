// Replacement for the app's backend, which no registry serves: roadside orders, berths and vouchers (api.md §3, §6).
package parkserver;

import static parkserver.ParkServer.m;
import static parkserver.ParkServer.reply;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class OrdersApi {
    private OrdersApi() {
    }

    static void register(ParkServer s) {
        vouchers(s);
    }

    // ---- vouchers (api.md §6)

    /** Usable: status 1 and not yet past FailureTime. */
    static boolean usable(Store store, JsonObject v) {
        return v.get("VoucherStatus").getAsInt() == 1 && v.get("FailureTime").getAsString().compareTo(Store.time(store.now())) >= 0;
    }

    /** Use type 2 and pay type 0 match everything, on either side. */
    static boolean fits(JsonObject v, int useType, int payType) {
        int use = v.get("UseType").getAsInt(), pay = v.get("PaymentType").getAsInt();
        return (useType == 2 || use == 2 || use == useType) && (payType == 0 || pay == 0 || pay == payType);
    }

    /** Usable threshold vouchers go in DiscountData, the rest in Items (the unusable tab reads only Items). */
    private static void vouchers(ParkServer s) {
        s.route("/api/Parkings/GetVoucherInfo", r -> {
            Store.User u = r.user();
            int status = r.integer("VoucherStatus"), last = r.integer("lastID", "LastId"), size = r.integer("pageSize", "PageSize");
            int useType = r.integer("UseType"), payType = r.integer("PayType"), available = 0, disabled = 0, count = 0;
            List<JsonObject> items = new ArrayList<>(), discount = new ArrayList<>();
            List<JsonObject> mine = new ArrayList<>(u.Vouchers);
            mine.sort((a, b) -> a.get("VoucherId").getAsInt() - b.get("VoucherId").getAsInt());
            for (JsonObject v : mine) {
                if (!fits(v, useType, payType)) {
                    continue;
                }
                boolean ok = usable(r.store, v);
                available += ok ? 1 : 0;
                disabled += ok ? 0 : 1;
                if (ok == (status == 1) && v.get("VoucherId").getAsInt() > last && count < size) {
                    count++;
                    last = v.get("VoucherId").getAsInt();
                    (status == 1 && Double.parseDouble(v.get("FSMoney").getAsString()) > 0 ? discount : items).add(v);
                }
            }
            return reply(count == 0 ? 4 : 0, count == 0 ? "暂无优惠券" : "成功", m("Count", status == 1 ? available : disabled,
                    "DisableCount", disabled, "LastId", last, "DiscountData", discount, "Items", items, "AvailableCount", available));
        });
    }
}
