// Replacement for the app's backend, which no registry serves: recharge, withdrawal, bills and stored-value cards (api.md §4).
package parkserver;

import static parkserver.ParkServer.m;
import static parkserver.ParkServer.ok;
import static parkserver.ParkServer.reply;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import parkserver.ParkServer.Fail;
import parkserver.Store.Payment;
import parkserver.Store.User;

final class WalletApi {
    private WalletApi() {
    }

    static void register(ParkServer s) {
        s.route("/api/Accounts/GetRechargePolicy", r -> {
            r.user();
            return ok(r.store.seed.getAsJsonArray("rechargePolicies"));
        });
        s.route("/api/Accounts/Recharge", r -> {
            User u = r.user();
            double amount = Store.round(r.dbl("Amount"));
            int type = r.integer("PayType");
            if (amount <= 0 || amount > 1000) {
                throw new Fail(1, "充值金额有误");
            }
            if (type != 2 && type != 3 && type != 6 && type != 7) {
                throw new Fail(1, "不支持的支付方式");
            }
            // The first policy of this channel the amount reaches: 1 takes Give off the price, 2 credits Give on top, 3 charges Give times the amount.
            double price = amount, give = 0;
            for (JsonElement e : r.store.seed.getAsJsonArray("rechargePolicies")) {
                JsonObject p = e.getAsJsonObject();
                int channel = p.get("RechargeType").getAsInt(), rel = p.get("RelationType").getAsInt();
                double g = p.get("RechargeGive").getAsDouble();
                if ((channel == 1 || channel == type) && amount >= p.get("RechargeMinPrice").getAsInt()) {
                    price = rel == 1 ? amount - g : rel == 3 ? amount * g : amount;
                    give = rel == 2 ? g : 0;
                    break;
                }
            }
            double bonus = give;
            Payment p = r.store.pay(u, "余额充值", u.MobilePhone, type, price, () -> r.store.credit(u, amount, bonus, "余额充值", 1));
            return ok(PayApi.payload(r, p));
        });
        s.route("/api/Accounts/Transfer", r -> {
            User u = r.user();
            double amount = Store.round(r.dbl("amount"));
            if (amount <= 0) {
                throw new Fail(1, "提现金额有误");
            }
            r.store.debit(u, amount, "余额提现", 3);
            return ok(null);
        });
        s.route("/api/Wallets/GetBalanceBills", r -> {
            User u = r.user();
            int size = Math.max(1, r.integer("PageSize")), from = (Math.max(1, r.integer("PageIndex")) - 1) * size;
            return ok(u.Bills.subList(Math.min(from, u.Bills.size()), Math.min(from + size, u.Bills.size())));
        });
        s.route("/api/Users/GetRechargeCards", r -> {
            User u = r.user();
            return u.Cards.isEmpty() ? reply(4, "暂无充值卡", u.Cards) : ok(u.Cards);
        });
    }
}
