// Replacement for the app's backend, which no registry serves: month cards and password-free payment (api.md §7, §9).
package parkserver;

final class MonthCardApi {
    private MonthCardApi() {
    }

    static void register(ParkServer s) {
    }
}
