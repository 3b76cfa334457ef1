// Replacement for the app's backend, which no registry serves: roadside orders, berths and vouchers (api.md §3, §6).
package parkserver;

import static parkserver.ParkServer.m;
import static parkserver.ParkServer.ok;
import static parkserver.ParkServer.reply;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import parkserver.ParkServer.Fail;
import parkserver.Store.Order;
import parkserver.Store.Park;
import parkserver.Store.Payment;
import parkserver.Store.User;

public final class OrdersApi {
    private OrdersApi() {
    }

    static void register(ParkServer s) {
        s.route("/api/Transaction/BerthStatus", r -> {
            r.user();
            Park p;
            try {
                p = freeBerth(r);
            } catch (Fail f) {
                return ok(status("0", f.getMessage()));
            }
            JsonObject tariff = ParkServer.GSON.toJsonTree(r.store.tariff(p)).getAsJsonObject();
            tariff.addProperty("sectionName", p.Name);
            Map<String, Object> data = status("1", "泊位可用");
            data.put("data", tariff);
            return ok(data);
        });
        s.route("/api/Transaction/GetParkPrice", r -> {
            r.user();
            Order o = r.store.order(r.str("ordercode"));
            Park p = o != null ? r.store.park(o.ParkId) : r.store.parkOfBerth(r.str("berthcode"));
            if (p == null) {
                throw new Fail(1, "泊位号不存在");
            }
            double price = quote(r.store, p, o, r.integer("parktimes"));
            Map<String, Object> data = status("1", "");
            data.put("data", m("isfree", price == 0 ? 1 : 0, "price", price));
            return ok(data);
        });
        s.route("/api/Transaction/ParkApply", r -> {
            User u = r.user();
            Park p = freeBerth(r);
            Order o = newOrder(r, u, p, Store.PREPAID);
            o.ApplyMinutes = minutes(r);
            o.ApplyPrice = quote(r.store, p, null, o.ApplyMinutes);
            return ok(pay(r, u, o, o.ApplyPrice, () -> {
                o.Start = r.store.now();
                r.store.orders.add(o);
            }));
        });
        s.route("/api/Transaction/RenewApply", r -> {
            User u = r.user();
            Order o = own(r, u, r.str("ordercode"));
            if (o.OrderType != Store.PREPAID || o.OrderStatus != Store.PARKING) {
                throw new Fail(1, "该订单不能续费");
            }
            int more = minutes(r);
            double price = quote(r.store, r.store.park(o.ParkId), o, more);
            return ok(pay(r, u, o, price, () -> {
                o.ApplyMinutes += more;
                o.ApplyPrice = Store.round(o.ApplyPrice + price);
            }));
        });
        s.route("/api/Transaction/ParkLastApply", r -> {
            User u = r.user();
            try {
                r.store.orders.add(newOrder(r, u, freeBerth(r), Store.POSTPAID));
            } catch (Fail f) {
                return ok(status("0", f.getMessage()));
            }
            return ok(status("1", "登记成功"));
        });
        s.route("/api/Transaction/FinishOrderBerthing", r -> {
            Order o = own(r, r.user(), r.str("BargainOrder"));
            if (o.OrderStatus != Store.PARKING) {
                return ok(status("0", "订单已结束"));
            }
            end(r.store, o, r.store.now());
            Map<String, Object> data = status("1", "停车已结束");
            data.put("data", m("EndParkTime", Store.time(o.End), "ordercode", o.BargainOrderCode, "price", money(r.store.due(o))));
            return ok(data);
        });
        s.route("/api/Transaction/FinishOrder", r -> {
            Order o = own(r, r.user(), r.str("ordercode"));
            long at = LocalDateTime.parse(r.str("memberberthendparkingtime"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            String bad = o.OrderStatus != Store.PARKING ? "订单已结束" : at < o.Start ? "离开时间不能早于停车开始时间"
                    : at > r.store.now() ? "离开时间不能晚于当前时间" : null;
            if (bad != null) {
                return ok(status("0", bad));
            }
            end(r.store, o, at);
            double due = r.store.due(o);
            return ok(status("1", due == 0 ? "订单已结束" : "订单已结束，请支付停车费用" + money(due) + "元"));
        });
        s.route("/api/Transaction/OrderHaveArrears", r -> {
            User u = r.user();
            Order o = r.store.order(r.str("BargainOrder"));
            if (o == null || !r.store.orders(u).contains(o)) {
                return ok(status("0", "订单不存在"));
            }
            if (o.OrderStatus == Store.PARKING) {
                Map<String, Object> data = status("1", "停车中");
                data.put("code", "parking");
                return ok(data);
            }
            Map<String, Object> data = status("1", "订单已结束");
            data.put("code", "finished");
            data.put("data", m("ArrearsOrderId", r.store.orders.indexOf(o) + 1, "BerthCode", o.BerthCode,
                    "ArrearsStatus", o.OrderStatus == Store.PAID ? 1 : 0, "ArrearsOrderCode", o.ArrearsOrderCode,
                    "ArrearsPrice", money(r.store.due(o)), "ArrearsTime", Store.time(o.End)));
            return ok(data);
        });
        s.route("/api/UserParkingPay/GetParkSPOrderList", r -> {
            User u = r.user();
            // a car-park order belongs to its plate: whoever asks (IsSubstitute pays for another's plate) finds it
            for (Order o : r.store.orders) {
                if (o.OrderType == Store.LOT && o.OrderStatus != Store.PAID && o.PlateNumber.equals(r.str("PlateNumber"))
                        && o.CityCode.equals(r.str("CityCode"))) {
                    double cards = 0;
                    for (JsonObject c : u.Cards) {
                        cards += c.get("Balance").getAsDouble();
                    }
                    return ok(m("ParkOrderNo", o.BargainOrderCode, "CarNo", o.PlateNumber, "PlateType", o.PlateType,
                            "ParkName", r.store.park(o.ParkId).Name, "ParkingTime", r.store.minutes(o), "Charge", r.store.price(o),
                            "DiscountCharge", o.DiscountCharge, "PaidCharge", o.PaidPrice, "ChargeType", 0,
                            "StartTime", Store.time(o.Start), "EndTime", Store.time(o.End), "ParkInPhoto", "",
                            "CouponCount", vouchers(r, u, 1, 2, 4).size(), "OrderAmount", r.store.due(o),
                            "PaymentTypes", Arrays.asList("1", "2", "3", "5", "6", "7"), "CardBalance", Store.round(cards)));
                }
            }
            return reply(4, "暂无订单", null);
        });
        s.route("/api/Parkings/GetHistoryParkingOrders", r -> {
            List<Object> page = new ArrayList<>();
            int size = r.integer("PageSize"), skip = (r.integer("PageIndex") - 1) * size;
            for (Order o : r.store.orders(r.user())) {
                if (o.End != 0 && skip-- <= 0 && page.size() < size) {
                    page.add(history(r.store, o));
                }
            }
            return ok(page);
        });
        s.route("/api/Parkings/GetParkingOrder", r -> {
            Order o = own(r, r.user(), r.str("OrderNo"));
            List<Object> paid = new ArrayList<>();
            for (Payment p : r.store.payments) {
                if (p.PayStatus == 1 && (p.Target.equals(o.BargainOrderCode) || p.Target.equals(o.ArrearsOrderCode))) {
                    paid.add(m("PaymentOrderNo", p.PaymentOrderNo, "PaymentType", String.valueOf(p.PayType), "PaymentAmount", money(p.Amount),
                            "PaymentTime", Store.time(p.Time), "DiscountAmount", money(p.Discount), "RefundAmount", "0.00"));
                }
            }
            Map<String, Object> data = history(r.store, o);
            data.put("ActualAmount", money(o.ActualPrice));
            data.put("PaymentOrders", paid);
            return ok(data);
        });
        s.route("/api/Parkings/CheckVoucherUse", r -> {
            Order o = own(r, r.user(), r.str("BargainOrderCode"));
            return ok(m("UseStatus", o.VoucherId == null ? 0 : 1));
        });
        // usable threshold vouchers go in DiscountData, the rest in Items (the unusable tab reads only Items)
        s.route("/api/Parkings/GetVoucherInfo", r -> {
            User u = r.user();
            int use = r.integer("UseType"), payType = r.integer("PayType"), status = r.integer("VoucherStatus");
            int last = r.integer("lastID", "LastId"), size = r.integer("pageSize", "PageSize"), count = 0;
            List<JsonObject> usable = vouchers(r, u, 1, use, payType), disabled = vouchers(r, u, 0, use, payType);
            List<JsonObject> mine = new ArrayList<>(status == 1 ? usable : disabled), items = new ArrayList<>(), discount = new ArrayList<>();
            mine.sort((x, y) -> x.get("VoucherId").getAsInt() - y.get("VoucherId").getAsInt());
            for (JsonObject v : mine) {
                if (v.get("VoucherId").getAsInt() > last && count < size) {
                    count++;
                    last = v.get("VoucherId").getAsInt();
                    (status == 1 && v.get("FSMoney").getAsDouble() > 0 ? discount : items).add(v);
                }
            }
            return reply(count == 0 ? 4 : 0, count == 0 ? "暂无优惠券" : "成功", m("Count", status == 1 ? usable.size() : disabled.size(),
                    "DisableCount", disabled.size(), "LastId", last, "DiscountData", discount, "Items", items, "AvailableCount", usable.size()));
        });
    }

    private static Map<String, Object> status(String status, String msg) {
        return m("status", status, "code", status.equals("1") ? "success" : "fail", "msg", msg);
    }

    /** The section of the request's berth when the berth is in its city, free, and the plate parks nowhere else. */
    private static Park freeBerth(Req r) {
        String berth = String.valueOf(r.str("berthcode"));
        Park p = r.store.parkOfBerth(berth);
        if (p == null || p.Type != 0 || !p.CityCode.equals(r.str("citycode"))) {
            throw new Fail(1, "泊位号不存在");
        }
        if (r.store.occupied(berth)) {
            throw new Fail(1, "该泊位已被占用");
        }
        for (Order o : r.store.orders) {
            if (o.OrderStatus == Store.PARKING && o.OrderType != Store.LOT && o.PlateNumber.equals(r.str("PlateNumber"))) {
                throw new Fail(1, "该车辆已有进行中的订单");
            }
        }
        return p;
    }

    private static Order newOrder(Req r, User u, Park p, int type) {
        Order o = new Order();
        o.BargainOrderCode = r.store.newCode("R");
        o.UserPhone = u.MobilePhone;
        o.PlateNumber = r.str("PlateNumber");
        o.PlateType = r.integer("PlateType");
        o.BerthCode = r.str("berthcode");
        o.ParkId = p.Id;
        o.CityCode = p.CityCode;
        o.OrderType = type;
        o.OrderStatus = Store.PARKING;
        o.Start = r.store.now();
        return o;
    }

    private static int minutes(Req r) {
        if (r.integer("time") <= 0) {
            throw new Fail(1, "请选择停车时长");
        }
        return r.integer("time");
    }

    /** The fee for new minutes on a berth, or for adding minutes to an order's paid time. */
    private static double quote(Store st, Park p, Order o, int minutes) {
        return o == null ? st.fee(p, minutes) : Store.round(st.fee(p, o.ApplyMinutes + minutes) - st.fee(p, o.ApplyMinutes));
    }

    private static Order own(Req r, User u, String code) {
        Order o = r.store.order(code);
        if (o == null || !r.store.orders(u).contains(o)) {
            throw new Fail(1, "订单不存在");
        }
        return o;
    }

    /**
     * Ends a running order at a time (the user's end or leave report, or the berth seeing the car go) and prices it;
     * a pre-paid order's bought time is not refunded. Nothing owed settles it, else it awaits payment as arrears.
     */
    public static void end(Store st, Order o, long at) {
        o.End = at;
        o.ActualPrice = Math.max(o.OrderType == Store.PREPAID ? o.ApplyPrice : 0, st.fee(st.park(o.ParkId), st.minutes(o)));
        o.OrderStatus = Store.UNPAID;
        if (st.due(o) == 0) {
            o.OrderStatus = Store.PAID;
        } else {
            o.ArrearsOrderCode = st.newCode("A");
        }
    }

    /**
     * Pays price less the request's voucher for the order by its paytype; the balance settles at once, other
     * channels when their notice comes. Settling runs then, records the payment on the order and spends the voucher.
     */
    private static Map<String, Object> pay(Req r, User u, Order o, double price, Runnable then) {
        String id = r.has("VoucherID") ? r.str("VoucherID") : "-1";
        JsonObject v = null;
        for (JsonObject each : vouchers(r, u, 1, 2, 0)) {
            v = each.get("VoucherId").getAsString().equals(id) ? each : v;
        }
        if (v == null && !id.equals("-1") || v != null && v.get("FSMoney").getAsDouble() > price) {
            throw new Fail(1, "优惠券不可用");
        }
        JsonObject voucher = v;
        double off = v == null ? 0 : Math.min(price, v.get("Amount").getAsDouble());
        Payment p = r.store.pay(u, "停车缴费", o.BargainOrderCode, r.integer("paytype"), price - off, () -> {
            then.run();
            o.PaidPrice = Store.round(o.PaidPrice + price - off);
            o.DiscountCharge = Store.round(o.DiscountCharge + off);
            if (voucher != null) {
                voucher.addProperty("VoucherStatus", 0);
                o.VoucherId = voucher.get("VoucherId").getAsString();
            }
        });
        p.Discount = off;
        return m("ApplyMenth", 0, "result", PayApi.payload(r, p));
    }

    /** The user's vouchers that are usable (status 1, not expired) or not (0), fit the use type (2 = any) and pay type (0 = any). */
    private static List<JsonObject> vouchers(Req r, User u, int status, int use, int payType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : u.Vouchers) {
            int vu = v.get("UseType").getAsInt(), vp = v.get("PaymentType").getAsInt();
            boolean usable = v.get("VoucherStatus").getAsInt() == 1 && v.get("FailureTime").getAsString().compareTo(Store.time(r.store.now())) > 0;
            if (usable == (status == 1) && (use == 2 || vu == 2 || vu == use) && (payType == 0 || vp == 0 || vp == payType)) {
                list.add(v);
            }
        }
        return list;
    }

    private static Map<String, Object> history(Store st, Order o) {
        return m("OrderNo", o.BargainOrderCode, "PlateNumber", o.PlateNumber, "PlateType", o.PlateType, "ParkingName", st.park(o.ParkId).Name,
                "BerthCode", o.BerthCode, "StartParkingTime", Store.time(o.Start), "EndParkingTime", Store.time(o.End),
                "ParingTime", st.minutes(o), "ParkingType", o.OrderType == Store.LOT ? 0 : 1, "ActualAmount", o.ActualPrice);
    }

    private static String money(double yuan) {
        return String.format("%.2f", yuan);
    }
}
