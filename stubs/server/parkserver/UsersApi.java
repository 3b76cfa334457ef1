// Replacement for the app's backend, which no registry serves: Users endpoints (login, register, SMS codes, passwords, logout, account, avatar).
package parkserver;

import static parkserver.ParkServer.m;
import static parkserver.ParkServer.ok;

import parkserver.ParkServer.Fail;
import parkserver.Store.User;

final class UsersApi {
    private UsersApi() {
    }

    static void register(ParkServer s) {
        s.route("/api/users/login", r -> {
            User u = r.store.user(r.str("MobilePhone"));
            if (u == null || !u.Password.equalsIgnoreCase(String.valueOf(r.str("Password")))) {
                throw new Fail(1, "手机号或密码错误");
            }
            return ok(m("AccessToken", r.store.token(u.MobilePhone), "ImageUrl", u.ImageUrl, "PayPswState", u.PayPsw == null ? 1 : 2));
        });
        s.route("/api/Users/Register", r -> {
            String phone = r.str("MobilePhone");
            if (r.store.user(phone) != null) {
                throw new Fail(1, "该手机号已注册");
            }
            checkCode(r, phone);
            r.store.addUser(phone, r.str("Password"));
            return ok(m("AccessToken", r.store.token(phone)));
        });
        s.route("/api/Users/Smscode", r -> {
            String phone = r.str("MobilePhone"), type = r.str("msgtype");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new Fail(1, "请输入正确的手机号");
            }
            User u = r.store.user(phone);
            if ("Register".equals(type) ? u != null : u == null) {
                throw new Fail(1, u != null ? "该手机号已注册" : "用户不存在");
            }
            r.store.sms(phone, type);
            return ok(null);
        });
        s.route("/api/Users/CheckUser", r -> {
            if (r.has("AccessToken")) {
                r.user();
            }
            return ok(null);
        });
        s.route("/api/Users/PasswordReset", r -> {
            User u = byPhone(r);
            checkCode(r, u.MobilePhone);
            u.Password = r.str("Password");
            u.Token = null;
            return ok(null);
        });
        s.route("/api/Users/PasswordUpdate", r -> {
            User u = r.user();
            if (!u.Password.equalsIgnoreCase(String.valueOf(r.str("OriginPassword")))) {
                throw new Fail(1, "原密码错误");
            }
            u.Password = r.str("NewPassword");
            return ok(null);
        });
        s.route("/api/Users/PayPasswordReset", r -> {
            User u = byPhone(r);
            checkCode(r, u.MobilePhone);
            u.PayPsw = r.str("PayPsw");
            return ok(null);
        });
        s.route("/api/Users/PayPasswordUpdate", r -> {
            User u = r.user();
            if (u.PayPsw == null || !u.PayPsw.equalsIgnoreCase(String.valueOf(r.str("OriginPayPsw")))) {
                throw new Fail(1, "原支付密码错误");
            }
            u.PayPsw = r.str("NewPayPsw");
            return ok(null);
        });
        s.route("/api/Users/SetPayPassword", r -> {
            r.user().PayPsw = r.str("PayPsw");
            return ok(null);
        });
        s.route("/api/Users/Logout", r -> {
            User u = r.userOrNull();
            if (u == null) {
                throw new Fail(1, "用户不存在");
            }
            u.Token = null;
            return ok(null);
        });
        s.route("/api/Users/DeleteAccount", r -> {
            User u = r.user();
            checkCode(r, u.MobilePhone);
            r.store.users.remove(u);
            return ok(null);
        });
        s.route("/api/Users/GetIntegrityInfo", r -> {
            User u = r.user();
            return ok(m("Score", u.Score, "Level", u.Level, "UpdateTime", Store.time(r.store.now()).split(" ")[0]));
        });
        s.route("/api/Users/UploadUserPhoto", r -> {
            User u = r.user();
            byte[] image = r.file("Image");
            if (image == null || image.length == 0) {
                throw new Fail(1, "请选择图片");
            }
            u.ImageUrl = r.base() + "/files/" + r.store.saveFile("jpg", image);
            return ok(m("ImageUrl", u.ImageUrl));
        });
    }

    private static User byPhone(Req r) {
        User u = r.store.user(r.str("MobilePhone"));
        if (u == null) {
            throw new Fail(1, "用户不存在");
        }
        return u;
    }

    private static void checkCode(Req r, String phone) {
        if (!r.store.checkSms(phone, r.str("AuthCode"))) {
            throw new Fail(1, "验证码错误或已过期");
        }
    }
}
