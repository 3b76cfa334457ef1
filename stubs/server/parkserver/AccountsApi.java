// Replacement for the app's backend, which no registry serves: Accounts endpoints (wallet balance).
package parkserver;

import static parkserver.ParkServer.m;
import static parkserver.ParkServer.ok;

final class AccountsApi {
    private AccountsApi() {
    }

    static void register(ParkServer s) {
        s.route("/api/Accounts/Amount", r -> ok(m("Amount", r.user().Balance)));
    }
}
