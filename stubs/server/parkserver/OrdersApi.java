// Replacement for the app's backend, which no registry serves: roadside orders, berths and vouchers (api.md §3, §6).
package parkserver;

final class OrdersApi {
    private OrdersApi() {
    }

    static void register(ParkServer s) {
    }
}
