// Replacement for the app's backend, which no registry serves: recharge, withdrawal, bills and stored-value cards (api.md §4).
package parkserver;

final class WalletApi {
    private WalletApi() {
    }

    static void register(ParkServer s) {
    }
}
