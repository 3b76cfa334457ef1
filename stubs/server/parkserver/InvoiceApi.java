// Replacement for the app's backend, which no registry serves: e-invoices (api.md §8).
package parkserver;

final class InvoiceApi {
    private InvoiceApi() {
    }

    static void register(ParkServer s) {
    }
}
