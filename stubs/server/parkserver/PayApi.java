// Replacement for the app's backend, which no registry serves: order payments and arrears (api.md §4, §5).
package parkserver;

final class PayApi {
    private PayApi() {
    }

    static void register(ParkServer s) {
    }
}
