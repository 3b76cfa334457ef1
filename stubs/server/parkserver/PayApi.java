// Replacement for the app's backend, which no registry serves: order payments and arrears (api.md §4, §5).
package parkserver;

import static parkserver.ParkServer.m;
import static parkserver.ParkServer.ok;
import static parkserver.ParkServer.reply;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import parkserver.ParkServer.Fail;
import parkserver.Store.Order;
import parkserver.Store.Payment;
import parkserver.Store.User;

final class PayApi {
    static final String ZHILI = "330532", WX_APPID = "YOUR_WECHAT_APP_ID", MCH = "1600000001";

    private PayApi() {
    }

    static void register(ParkServer s) {
        s.route("/api/UserParkingPay/ParkingPayNotice", r -> pay(r, "停车缴费", one(r, r.str("BargainOrderCode")), r.integer("PayType")));
        s.route("/api/Transaction/ArrearsPay", r -> pay(r, "欠费补缴", bill(r), r.integer("paytype")));
        s.route("/api/Transaction/ArrearsLastPay", r -> pay(r, "停车缴费", bill(r), r.integer("paytype")));
        s.route("/api/Transaction/NoApplyArrearspay", r -> pay(r, "欠费补缴", one(r, r.str("ordercode")), r.integer("paytype")));
        s.route("/api/Transaction/NoApplyArrearsPayMany", r -> {
            List<Order> os = new ArrayList<>();
            for (String code : String.valueOf(r.str("ordercode")).split(",")) {
                os.addAll(one(r, code));
            }
            return pay(r, "欠费补缴", os, r.integer("paytype"));
        });
        s.route("/api/Transaction/GetPaymentOrder", r -> {
            User u = r.user();
            Payment p = r.store.payment(String.valueOf(r.str("PaymentOrderNo")));
            if (p == null || !p.UserPhone.equals(u.MobilePhone)) {
                return reply(4, "无此支付订单", null);
            }
            return ok(m("PayStatus", String.valueOf(p.PayStatus), "ApplyMenth", 0));
        });
        s.route("/api/Transaction/GetArrearsList", r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Order o : r.store.orders(r.user())) {
                if ((o.OrderType == Store.PREPAID || o.OrderType == Store.POSTPAID) && o.OrderStatus == Store.UNPAID
                        && r.store.due(o) > 0 && (!r.has("CityCode") || r.str("CityCode").equals(o.CityCode))) {
                    items.add(m("BargainOrderCode", o.BargainOrderCode, "ArrearsOrderCode", arrearsCode(r.store, o), "ArrearsOrderId", r.store.orders.indexOf(o) + 1,
                            "OrderType", o.OrderType, "SectionName", r.store.park(o.ParkId).Name, "BerthCode", o.BerthCode, "CantonName", r.store.city(o.CityCode).CityName,
                            "ActualDuration", String.valueOf(r.store.minutes(o)), "ApplyActualDuration", String.valueOf(o.ApplyMinutes), "DiscountCharge", o.DiscountCharge,
                            "ArrearsPrice", yuan(r.store.due(o)), "BerthStartParkingTime", Store.time(o.Start), "BerthEndParkingTime", Store.time(o.End), "IsDouble", "1"));
                }
            }
            int from = Math.min(items.size(), r.integer("lastID")), to = Math.min(items.size(), from + Math.max(1, r.integer("pageSize")));
            if (from == to) {
                return reply(4, "暂无欠费", null);
            }
            return ok(m("Count", items.size(), "LastId", to, "Items", items.subList(from, to)));
        });
        s.route("/api/Transaction/GetNoApplyArrearsListDetail", r -> {
            r.user();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Order o : r.store.orders) {
                if (o.OrderType == Store.PATROL && o.OrderStatus != Store.PAID && o.PlateNumber.equals(r.str("PlateNumber"))
                        && (!r.has("CityCode") || r.str("CityCode").equals(o.CityCode))) {
                    items.add(m("ArrearsOrderCode", arrearsCode(r.store, o), "AreaName", r.store.city(o.CityCode).CityName, "SectionName", r.store.park(o.ParkId).Name,
                            "BerthCode", o.BerthCode, "Paymentinfos", paid(r.store, o), "StartParkingTime", Store.time(o.Start), "EndParkingTime", Store.time(o.End),
                            "ParkDuration", r.store.minutes(o), "PaiedPrice", yuan(o.PaidPrice), "ArrearsPrice", yuan(r.store.due(o)), "IsPay", 0,
                            "TotleDuration", r.store.minutes(o), "FineStatus", o.OrderStatus == Store.PARKING ? 1 : 0));
                }
            }
            return ok(m("code", "0", "msg", "成功", "status", "1", "data", m("count", items.size(), "items", page(items, r))));
        });
        s.route("/api/Transaction/GetArrearsListZhiLi", r -> {
            r.user();
            Map<String, Object> current = null;
            List<Map<String, Object>> history = new ArrayList<>();
            for (Order o : r.store.orders) {
                if (!ZHILI.equals(o.CityCode) || o.OrderStatus == Store.PAID || !o.PlateNumber.equals(r.str("plateNumber"))) {
                    continue;
                }
                Store.Park p = r.store.park(o.ParkId);
                int due = cents(r.store.due(o));
                if (o.OrderStatus == Store.PARKING) {
                    current = m("billCode", o.BargainOrderCode, "parkName", p.Name, "parkCode", p.ParkCode, "berthCode", o.BerthCode, "enterTime", o.Start,
                            "parkPeriodTime", r.store.minutes(o), "totalFee", cents(r.store.price(o)), "totalCost", cents(r.store.price(o)), "deductMoney", cents(o.DiscountCharge),
                            "arrearsFee", due, "payMoney", due, "arrearsTime", o.Start, "costTime", r.store.now(), "inUnid", p.ParkCode + "-IN", "plateNo", o.PlateNumber, "plateColor", color(o));
                } else if (due > 0) {
                    history.add(m("billCode", o.BargainOrderCode, "parkCode", p.ParkCode, "inUnid", p.ParkCode + "-IN", "totalFee", cents(o.ActualPrice), "plateNo", o.PlateNumber,
                            "berthCode", o.BerthCode, "arrearsFee", due, "arrearsTime", o.End, "plateColor", color(o)));
                }
            }
            if (current == null && history.isEmpty()) {
                return reply(4, "暂无欠费订单", null);
            }
            return ok(m("currentOrder", current, "historyOrders", page(history, r)));
        });
        s.route("/api/Transaction/CurrentOrderPayZhiLi", r -> pay(r, "停车缴费", zhili(r, r.str("BillCode")), r.integer("PayType")));
        s.route("/api/Transaction/ArrearsOrdersPayZhiLi", r -> {
            List<Order> os = new ArrayList<>();
            for (JsonElement e : r.array("Orders")) {
                os.addAll(zhili(r, e.getAsJsonObject().get("BillCode").getAsString()));
            }
            return pay(r, "欠费补缴", os, r.integer("PayType"));
        });
    }

    /** The order a code names (its BargainOrderCode or ArrearsOrderCode). */
    private static List<Order> one(Req r, String code) {
        Order o = r.store.order(code);
        if (o == null) {
            throw new Fail(1, "订单不存在");
        }
        List<Order> os = new ArrayList<>();
        os.add(o);
        return os;
    }

    /** The arrears bill ordercode names, or else the order bargainordercode names. */
    private static List<Order> bill(Req r) {
        return one(r, r.store.order(r.str("ordercode")) != null ? r.str("ordercode") : r.str("bargainordercode"));
    }

    /** A Zhili bill; an unknown one answers RetCode 4, which the Zhili screen shows. */
    private static List<Order> zhili(Req r, String code) {
        Order o = r.store.order(code);
        if (o == null || !ZHILI.equals(o.CityCode)) {
            throw new Fail(4, "订单不存在");
        }
        return one(r, code);
    }

    /**
     * Pays what the orders still owe, less the voucher: the balance (1) or a stored-value card (5) at once,
     * WeChat (2), Alipay (3), CCB (6) or digital RMB (7) through a payment order that waits for markPaid.
     */
    private static Object pay(Req r, String kind, List<Order> os, int payType) {
        User u = r.user();
        Store st = r.store;
        if (payType < 1 || payType > 7 || payType == 4) {
            throw new Fail(1, "不支持的支付方式");
        }
        if (os.isEmpty()) {
            throw new Fail(1, "请选择订单");
        }
        double due = 0;
        List<String> codes = new ArrayList<>();
        for (Order o : os) {
            if (o.OrderStatus == Store.PAID) {
                throw new Fail(1, "订单已支付");
            }
            due += st.due(o);
            codes.add(o.BargainOrderCode);
        }
        JsonObject voucher = os.size() == 1 ? voucher(u, r.str("VoucherID"), due) : null;
        double discount = voucher == null ? 0 : Math.min(due, voucher.get("Amount").getAsDouble());
        Order first = os.get(0);
        Runnable onPaid = () -> {
            first.DiscountCharge = Store.round(first.DiscountCharge + discount);
            for (Order o : os) {
                st.markPaid(o.BargainOrderCode);
            }
            if (voucher != null) {
                voucher.addProperty("VoucherStatus", 0);
            }
        };
        double amount = Store.round(due - discount);
        if (payType == 5) {
            JsonObject card = card(u, first.PlateNumber, amount);
            card.addProperty("Balance", yuan(card.get("Balance").getAsDouble() - amount));
        }
        Payment p = st.pay(u, kind, String.join(",", codes), payType, amount, onPaid);
        if (payType == 5) {
            st.settle(p);
        }
        Map<String, Object> result = payload(r, p);
        return ok(m("ApplyMenth", 0, "result", result, "Data", m("ParkingTime", st.minutes(first), "OrderAmount", p.Amount)));
    }

    /** The payment order the app hands to the WeChat, Alipay, CCB or digital-RMB client; it stays unpaid until marked paid. */
    static Map<String, Object> payload(Req r, Payment p) {
        Map<String, Object> result = m("OrderId", p.PaymentOrderNo, "OrderAmount", p.Amount);
        if (p.PayType == 2) {
            // The prepayid is formed here from the payment order number, whereas in WeChat Pay's
            // app flow the merchant gets it back from WeChat's unified-order call.
            String nonce = md5(p.PaymentOrderNo).substring(0, 16), ts = String.valueOf(p.Time / 1000), prepay = "wx" + p.PaymentOrderNo;
            // WeChat Pay's MD5 signing appends "&key=" and the merchant's API key to the sorted
            // parameters before hashing, while this sign hashes the parameters alone.
            String sign = md5("appid=" + WX_APPID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + MCH + "&prepayid=" + prepay + "&timestamp=" + ts).toUpperCase();
            result.put("WxResponse", m("appid", WX_APPID, "partnerid", MCH, "prepayid", prepay, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts, "sign", sign));
        } else if (p.PayType == 3) {
            String biz = "{\"out_trade_no\":\"" + p.PaymentOrderNo + "\",\"total_amount\":\"" + yuan(p.Amount) + "\",\"subject\":\"" + p.Kind + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String content = "app_id=2021000000000001&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(Store.time(p.Time)) + "&version=1.0";
            // Alipay defines sign_type RSA2 as an RSA signature over SHA-256 made with the
            // merchant's private key, while the sign appended here is an MD5 hex digest of the
            // content.
            result.put("AliResponse", m("Content", content + "&sign=" + md5(content)));
        } else if (p.PayType == 6) {
            result.put("CcbResponse", m("params", "MERCHANTID=105330000000001&POSID=000000001&BRANCHID=330000000&ORDERID=" + p.PaymentOrderNo
                    + "&PAYMENT=" + yuan(p.Amount) + "&CURCODE=01&TXCODE=520100&REMARK1=" + enc(p.Kind) + "&MAC=" + md5(p.PaymentOrderNo + yuan(p.Amount))));
        } else if (p.PayType == 7) {
            String page = "<html><head><meta charset=\"utf-8\"><title>数字人民币</title></head><body><h3>" + p.Kind + "</h3><p>订单号：" + p.PaymentOrderNo
                    + "</p><p>金额：￥" + yuan(p.Amount) + "</p><p>请在数字人民币App中完成支付</p></body></html>";
            result.put("CcbResponse", m("params", r.base() + "/files/" + r.store.saveFile("html", page.getBytes(StandardCharsets.UTF_8))));
        }
        return result;
    }

    /** The user's usable voucher of that id ("-1" or none = no voucher); refused when the amount is under its threshold. */
    private static JsonObject voucher(User u, String id, double due) {
        if (id == null || id.isEmpty() || id.equals("-1")) {
            return null;
        }
        for (JsonObject v : u.Vouchers) {
            if (v.get("VoucherId").getAsString().equals(id) && v.get("VoucherStatus").getAsInt() == 1 && v.get("FSMoney").getAsDouble() <= due) {
                return v;
            }
        }
        throw new Fail(1, "优惠券不可用");
    }

    private static JsonObject card(User u, String plate, double amount) {
        for (JsonObject c : u.Cards) {
            if (c.get("PlateNumbers").toString().contains("\"" + plate + "\"") && c.get("Balance").getAsDouble() + 1e-9 >= amount) {
                return c;
            }
        }
        throw new Fail(1, "储值卡余额不足");
    }

    /** The settled payments on the order, as Paymentinfos. */
    private static List<Map<String, Object>> paid(Store st, Order o) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Payment p : st.payments) {
            if (p.PayStatus == 1 && ("," + p.Target + ",").contains("," + o.BargainOrderCode + ",")) {
                list.add(m("OrderType", o.OrderType, "PaymentTime", Store.time(p.Time), "PayPrice", p.Amount));
            }
        }
        return list;
    }

    /** The arrears bill's code, given on first use. */
    static String arrearsCode(Store st, Order o) {
        if (o.ArrearsOrderCode == null) {
            o.ArrearsOrderCode = st.newCode("A");
        }
        return o.ArrearsOrderCode;
    }

    /** One 1-based page (pageIndex, pageSize) of the list. */
    private static <T> List<T> page(List<T> list, Req r) {
        int size = Math.max(1, r.integer("pageSize")), from = Math.min(list.size(), (Math.max(1, r.integer("pageIndex")) - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static String color(Order o) {
        return new String[]{"蓝色", "黄色", "绿色", "黄绿色"}[o.PlateType];
    }

    private static int cents(double yuan) {
        return (int) Math.round(yuan * 100);
    }

    private static String yuan(double v) {
        return String.format("%.2f", v);
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
