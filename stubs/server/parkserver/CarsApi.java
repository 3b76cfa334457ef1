// Replacement for the app's backend, which no registry serves: Cars endpoints (the user's plates).
package parkserver;

import static parkserver.ParkServer.m;
import static parkserver.ParkServer.ok;
import static parkserver.ParkServer.reply;

import java.util.Map;

import parkserver.ParkServer.Fail;
import parkserver.Store.Plate;
import parkserver.Store.User;

final class CarsApi {
    private CarsApi() {
    }

    static void register(ParkServer s) {
        s.route("/api/Cars/List", r -> {
            User u = r.user();
            boolean none = u.Plates.isEmpty();
            // ResCarno declares Items and Count both at the top level and under Data.
            Map<String, Object> res = reply(none ? 4 : 0, none ? "暂无车辆" : "成功", m("Items", u.Plates, "Count", u.Plates.size()));
            res.put("Items", u.Plates);
            res.put("Count", u.Plates.size());
            return res;
        });
        s.route("/api/Cars/Create", r -> {
            User u = r.user();
            String no = r.str("CarNo");
            int type = r.integer("PlateType");
            if (no == null || no.length() != (type < 2 ? 7 : 8)) {
                throw new Fail(1, "请填写完整的车牌号");
            }
            for (User other : r.store.users) {
                if (r.store.ownsPlate(other, no)) {
                    throw new Fail(1, other == u ? "该车牌已绑定" : "该车牌已被其他用户绑定");
                }
            }
            if (u.Plates.size() >= 5) {
                throw new Fail(1, "最多绑定5辆车");
            }
            Plate p = new Plate();
            p.CarNo = no;
            p.PlateType = type;
            p.Bind = u.Plates.isEmpty() ? 1 : 0;
            u.Plates.add(p);
            return ok(null);
        });
        s.route("/api/Cars/Delete", r -> {
            User u = r.user();
            Plate p = plate(r, u);
            u.Plates.remove(p);
            if (p.Bind == 1 && !u.Plates.isEmpty()) {
                u.Plates.get(0).Bind = 1;
            }
            return ok(null);
        });
        s.route("/api/Cars/CreateBind", r -> {
            User u = r.user();
            Plate p = plate(r, u);
            for (Plate other : u.Plates) {
                other.Bind = other == p ? 1 : 0;
            }
            return ok(null);
        });
        s.route("/api/Cars/UpdateAutoBind", r -> {
            Plate p = plate(r, r.user());
            p.IsAutomatic = r.integer("IsAutomatic") == 1 ? 1 : 0;
            p.PlateStatus = p.IsAutomatic;
            return ok(null);
        });
    }

    private static Plate plate(Req r, User u) {
        String no = r.str("CarNo");
        for (Plate p : u.Plates) {
            if (p.CarNo.equals(no)) {
                return p;
            }
        }
        throw new Fail(1, "车牌不存在");
    }
}
