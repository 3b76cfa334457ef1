// Replacement for the app's backend, which no registry serves: month cards and password-free payment (api.md §7, §9).
package parkserver;

import static parkserver.ParkServer.m;
import static parkserver.ParkServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import parkserver.ParkServer.Fail;
import parkserver.Store.MonthCard;
import parkserver.Store.Payment;
import parkserver.Store.Plate;
import parkserver.Store.User;

final class MonthCardApi {
    /** Months one renewal may add (the app dates renewals of 1 to 3 months). */
    private static final int RENEW_MONTHS = 3;

    private MonthCardApi() {
    }

    static void register(ParkServer s) {
        s.route("/api/Coupon/GetMonthCardPolicy", r -> {
            r.user();
            List<Map<String, Object>> items = new ArrayList<>();
            int max = 0;
            for (JsonElement e : r.store.seed.getAsJsonArray("monthCardPolicies")) {
                JsonObject p = e.getAsJsonObject();
                Store.Park park = r.store.park(p.get("CommunityID").getAsInt());
                if (r.has("CityCode") && !park.CityCode.equals(r.str("CityCode"))) {
                    continue;
                }
                max = Math.max(max, p.get("MaxMonth").getAsInt());
                items.add(m("MCId", p.get("MCId").getAsInt(), "MCName", p.get("MCName").getAsString(), "PlateNumberType", "1",
                        "MCardPrice", p.get("MCardPrice").getAsString(), "CommunityID", String.valueOf(park.Id), "CommunityName", park.Name,
                        "ParkName", park.Name, "Status", 1,
                        "MCardNum", p.get("MCardNum").getAsInt(), "MaxMonth", p.get("MaxMonth").getAsInt(), "MonthCardType", p.get("MonthCardType").getAsInt()));
            }
            return ok(m("Count", items.size(), "MaxMonth", max, "Items", items));
        });
        s.route("/api/Coupon/GetUserMonthCard", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (MonthCard c : u.MonthCards) {
                Store.Park park = r.store.park(Integer.parseInt(c.CommunityId));
                if (c.End <= r.store.now() || r.has("CityCode") && !park.CityCode.equals(r.str("CityCode"))) {
                    continue;
                }
                list.add(m("MCCode", c.MCCode, "Status", c.Status, "PlateNumber", c.PlateNumber, "CommunityName", c.CommunityName,
                        "StartTime", Store.day(c.Start), "EndTime", Store.day(c.End), "SurplusDay", r.store.surplusDays(c),
                        "MCardPrice", c.MCardPrice, "MaxRenewMonth", c.MaxRenewMonth, "PlateNumberType", c.PlateNumberType,
                        "CommunityId", c.CommunityId, "MonthCardType", c.MonthCardType));
            }
            return ok(list);
        });
        s.route("/api/Coupon/UserBuyMonthCard", r -> {
            User u = r.user();
            JsonObject p = policy(r, r.integer("MCId"));
            int months = r.integer("MonthNum");
            String plate = r.str("PlateNumber");
            if (!String.valueOf(p.get("CommunityID").getAsInt()).equals(r.str("CommunityID"))) {
                throw new Fail(1, "月卡不存在");
            }
            if (p.get("MCardNum").getAsInt() <= 0) {
                throw new Fail(1, "月卡已售罄");
            }
            if (months < 1 || months > p.get("MaxMonth").getAsInt()) {
                throw new Fail(1, "购买月数不正确");
            }
            if (plate == null || !r.store.ownsPlate(u, plate)) {
                throw new Fail(1, "请先绑定该车牌");
            }
            for (MonthCard c : u.MonthCards) {
                if (c.PlateNumber.equals(plate) && c.CommunityId.equals(r.str("CommunityID"))
                        && c.MonthCardType == p.get("MonthCardType").getAsInt() && c.End > r.store.now()) {
                    throw new Fail(1, "该车牌已有此月卡，请续费");
                }
            }
            MonthCard c = new MonthCard();
            c.MCCode = r.store.newCode("MC");
            c.Status = 1;
            c.PlateNumber = plate;
            c.PlateNumberType = r.integer("PlateNumberType");
            c.CommunityId = r.str("CommunityID");
            c.CommunityName = r.store.park(Integer.parseInt(c.CommunityId)).Name;
            c.MonthCardType = p.get("MonthCardType").getAsInt();
            c.MCardPrice = Double.parseDouble(p.get("MCardPrice").getAsString());
            c.MaxRenewMonth = Math.min(RENEW_MONTHS, p.get("MaxMonth").getAsInt());
            Payment pay = r.store.pay(u, "月卡办理", c.MCCode, r.integer("PayType"), c.MCardPrice * months, () -> {
                long today = startOfDay(r.store.now());
                c.Start = today;
                c.End = plusMonths(today, months);
                p.addProperty("MCardNum", p.get("MCardNum").getAsInt() - 1);
                u.MonthCards.add(c);
            });
            return ok(PayApi.payload(r, pay));
        });
        s.route("/api/Coupon/UserRenewMonthCard", r -> {
            User u = r.user();
            MonthCard c = null;
            for (MonthCard mc : u.MonthCards) {
                c = mc.MCCode.equals(r.str("MCCode")) ? mc : c;
            }
            int months = r.integer("MonthNum");
            if (c == null) {
                throw new Fail(1, "月卡不存在");
            }
            if (months < 1 || months > c.MaxRenewMonth) {
                throw new Fail(1, "续费月数不正确");
            }
            MonthCard card = c;
            Payment pay = r.store.pay(u, "月卡续费", c.MCCode, r.integer("PayType"), c.MCardPrice * months,
                    () -> card.End = plusMonths(Math.max(card.End, startOfDay(r.store.now())), months));
            return ok(PayApi.payload(r, pay));
        });
        s.route("/api/Vehicle/OpenPlate", r -> {
            Plate p = plate(r);
            if (!r.has("OpenId")) {
                throw new Fail(1, "微信授权失败");
            }
            p.PlateStatus = 1;
            p.IsAutomatic = 1;
            return ok(m("type", 0, "extraData", ""));
        });
        s.route("/api/Vehicle/ClosePlate", r -> {
            Plate p = plate(r);
            p.PlateStatus = 0;
            p.IsAutomatic = 0;
            return ok(m("type", 0, "extraData", ""));
        });
    }

    private static JsonObject policy(Req r, int id) {
        for (JsonElement e : r.store.seed.getAsJsonArray("monthCardPolicies")) {
            if (e.getAsJsonObject().get("MCId").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(1, "月卡不存在");
    }

    private static Plate plate(Req r) {
        for (Plate p : r.user().Plates) {
            if (p.CarNo.equals(r.str("PlateNumber"))) {
                return p;
            }
        }
        throw new Fail(1, "车牌不存在");
    }

    private static long startOfDay(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static long plusMonths(long ms, int months) {
        LocalDate d = Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate().plusMonths(months);
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
