// Replacement for the app's backend, which no registry serves: parks, map search, charging stations, city settings and the home tab's calls.
package parkserver;

import static parkserver.ParkServer.m;
import static parkserver.ParkServer.ok;
import static parkserver.ParkServer.reply;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import parkserver.ParkServer.Fail;
import parkserver.Store.City;
import parkserver.Store.MonthCard;
import parkserver.Store.Order;
import parkserver.Store.Park;
import parkserver.Store.Plate;
import parkserver.Store.Station;
import parkserver.Store.User;

final class ParksApi {
    private ParksApi() {
    }

    static void register(ParkServer s) {
        s.route("/api/Parkings/GetParkingCurrentPointInfo", r -> {
            String[] point = String.valueOf(r.str("Centerpoint")).split(",");
            double lng = Double.parseDouble(point[0].trim()), lat = Double.parseDouble(point[1].trim());
            // Radius comes in metres from the map screen and as a small number (15) from the map tab: read those as km.
            double radius = r.dbl("Radius") < 100 ? r.dbl("Radius") * 1000 : r.dbl("Radius");
            List<Object> items = new ArrayList<>();
            for (Park p : r.store.parks) {
                if (p.Parent == 0 && (!r.has("ParkingType") || r.integer("ParkingType") == p.Type)
                        && metres(lat, lng, p.Lat, p.Lng) <= radius) {
                    Map<String, Object> item = info(r.store, p);
                    List<Object> children = new ArrayList<>();
                    int all = r.store.total(p);
                    for (Park c : r.store.parks) {
                        if (c.Parent == p.Id) {
                            Map<String, Object> child = info(r.store, c);
                            child.put("SeationAddress", c.Address);
                            children.add(child);
                            all += r.store.total(c);
                        }
                    }
                    item.put("CountTotalParking", all);
                    item.put("ItemsParking", children);
                    items.add(item);
                }
            }
            return ok(m("Count", items.size(), "Items", items));
        });
        s.route("/api/Parkings/GetParkingList", r -> {
            String key = r.str("ParkingName") == null ? "" : r.str("ParkingName").trim();
            List<Object> items = new ArrayList<>();
            for (Park p : r.store.parks) {
                if (p.Name.contains(key) || p.Address.contains(key)) {
                    items.add(info(r.store, p));
                }
            }
            return ok(m("Count", items.size(), "Items", items));
        });
        s.route("/api/Parkings/GetParking", r -> {
            Park p = r.store.park(r.integer("Id"));
            if (p == null) {
                throw new Fail(1, "停车场不存在");
            }
            return ok(info(r.store, p));
        });
        s.route("/api/ChargingStations/GetChargingStationsByRange", r -> {
            double lat = r.dbl("CenterLatitude"), lng = r.dbl("CenterLongitude"), radius = r.dbl("Radius");
            List<Object> items = new ArrayList<>();
            for (Station st : r.store.stations) {
                if (metres(lat, lng, st.Lat, st.Lng) <= radius) {
                    items.add(station(st));
                }
            }
            return ok(items);
        });
        s.route("/api/ChargingStations/GetChargingStation", r -> {
            for (Station st : r.store.stations) {
                if (st.Id == r.integer("Id")) {
                    return ok(station(st));
                }
            }
            throw new Fail(1, "充电站不存在");
        });
        s.route("/api/Parkings/GetBerthMinTime", r -> {
            City c = city(r);
            return ok(m("firstMinTime", c.firstMinTime, "minUnit", c.minUnit));
        });
        s.route("/api/Parkings/GetApplicationType", r -> {
            City c = city(r);
            return ok(m("ApplicationType", c.ApplicationType, "CityCode", c.CityCode, "CityName", c.CityName, "IsBespeak", c.IsBespeak));
        });
        s.route("/api/Banner/GetBanners", r -> ok(r.store.banners));
        s.route("/api/Transaction/Parking", r -> {
            User u = r.user();
            City c = city(r);
            Order running = null;
            boolean arrears = false;
            for (Order o : r.store.orders(u)) {
                if (o.OrderType != Store.LOT && c.CityCode.equals(o.CityCode)) {
                    arrears |= o.OrderStatus == Store.UNPAID;
                    running = running == null && o.OrderStatus == Store.PARKING && o.OrderType != Store.PATROL ? o : running;
                }
            }
            Map<String, Object> data = m("IsArrears", arrears ? 1 : 0, "IsBespeak", "0");
            if (running != null) {
                data.put("OrderCode", running.BargainOrderCode);
                data.put("BerthCode", running.BerthCode);
                data.put("RemainTime", r.store.remainSeconds(running));
                data.put("OveragePrice", r.store.due(running));
                data.put("EndParkTime", running.OrderType == Store.PREPAID ? Store.time(running.Start + running.ApplyMinutes * 60000L) : "");
            }
            return ok(m("status", "1", "code", running == null ? "0" : "1", "msg", running == null ? "未停车" : "停车中",
                    "minUnit", c.minUnit, "data", data));
        });
        s.route("/api/UserParkingPay/GetParkRPOrderList", r -> {
            User u = r.user();
            String city = r.str("CityCode");
            Order current = null;
            int count = 0;
            for (Order o : r.store.orders(u)) {
                if ((o.OrderType == Store.PREPAID || o.OrderType == Store.POSTPAID) && o.OrderStatus != Store.PAID
                        && (city == null || city.equals(o.CityCode))) {
                    count++;
                    current = current == null || current.OrderStatus != Store.PARKING && o.OrderStatus == Store.PARKING ? o : current;
                }
            }
            List<Object> plates = new ArrayList<>(), cards = new ArrayList<>();
            for (Plate p : u.Plates) {
                plates.add(m("PlateNumber", p.CarNo));
            }
            for (MonthCard mc : u.MonthCards) {
                cards.add(m("CommunityName", mc.CommunityName, "PlateNumber", mc.PlateNumber, "StartTime", Store.day(mc.Start),
                        "EndTime", Store.day(mc.End), "SurplusDay", r.store.surplusDays(mc)));
            }
            Map<String, Object> data = m("OrderNum", count, "PlateInfo", plates, "MonthCard", cards);
            if (current == null) {
                return reply(4, "暂无订单", data);
            }
            Park p = r.store.park(current.ParkId);
            data.put("RemainTime", r.store.remainSeconds(current));
            data.put("SectionName", p.Name);
            data.put("BargainOrderCode", current.BargainOrderCode);
            data.put("BerthCode", current.BerthCode);
            data.put("ApplyActualDuration", String.valueOf(current.ApplyMinutes));
            data.put("ApplyPrice", current.ApplyPrice);
            data.put("ActualPrice", r.store.due(current));
            data.put("BerthStartParkingTime", Store.time(current.Start));
            data.put("BerthEndParkingTime", Store.time(current.End));
            // Read as OrderType by one bean and as BargainOrderType by the other.
            data.put("OrderType", current.OrderType);
            data.put("BargainOrderType", current.OrderType);
            data.put("OrderStatus", current.OrderStatus);
            data.put("PlateNumber", current.PlateNumber);
            data.put("PlateType", current.PlateType);
            return ok(data);
        });
    }

    private static City city(Req r) {
        City c = r.store.city(r.str("citycode"));
        if (c == null) {
            throw new Fail(1, "该城市暂未开通");
        }
        return c;
    }

    /** One park in the keys of ParkMapinfo, ParkInfo and ParkMapinfoPileBean. */
    private static Map<String, Object> info(Store st, Park p) {
        return m("DICT_Parking_CityID", p.Id, "Id", p.Id, "ParkingName", p.Name, "ParkingType", p.Type, "StrategyInfo", p.Strategy,
                "TotalParkingNo", st.total(p), "CurrentParkingNo", st.free(p), "CountTotalParking", st.total(p),
                "Latitude", String.valueOf(p.Lat), "Longitude", String.valueOf(p.Lng), "Address", p.Address,
                "ImageUrl", p.ImageUrl, "ParkCode", p.ParkCode);
    }

    private static Map<String, Object> station(Station st) {
        return m("Id", st.Id, "TotalDeviceQuantity", st.Devices, "AvailableDeviceQuantity", Math.max(0, st.Devices - st.Busy),
                "ParkCode", st.ParkCode, "ParkingName", st.Name, "ParkingType", st.Type, "Address", st.Address, "ImageUrl", st.ImageUrl,
                "Longitude", String.valueOf(st.Lng), "Latitude", String.valueOf(st.Lat), "StrategyInfo", st.Strategy);
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }
}
