// Replacement for the app's backend, which no registry serves: an in-memory HTTPS server on port 5011 answering the API paths the app calls.
package parkserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ParkServer {
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by handlers: answered as {RetCode: code, Message: message}. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final int PORT = 5011;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static ParkServer running;

    public final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpsServer http;

    private ParkServer() throws Exception {
        store = new Store();
        char[] pass = System.getProperty("parkserver.storepass", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("parkserver.keystore", "target/server.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // listens where the app's hosts point (the hosts file), else on loopback
        InetAddress host;
        try {
            host = InetAddress.getByName("app.parking.example");
        } catch (UnknownHostException e) {
            host = InetAddress.getLoopbackAddress();
        }
        http = HttpsServer.create(new InetSocketAddress(host, PORT), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "parkserver");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        // Each area registers its paths here.
        UsersApi.register(this);
        CarsApi.register(this);
        ParksApi.register(this);
        AccountsApi.register(this);
        OrdersApi.register(this);
        PayApi.register(this);
        WalletApi.register(this);
        MonthCardApi.register(this);
        InvoiceApi.register(this);
    }

    /** Starts the server once per process and returns the running instance. */
    public static synchronized ParkServer start() throws Exception {
        if (running == null) {
            running = new ParkServer();
            running.http.start();
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("parkserver listening on port " + PORT);
    }

    /** Adds or replaces the handler of a path; paths match case-insensitively. */
    public void route(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), h);
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Handler h = routes.get(path.toLowerCase(Locale.ROOT));
            byte[] out = path.startsWith("/files/") ? store.file(path.substring(7)) : null;
            int status = 200;
            String type = out != null ? URLConnection.guessContentTypeFromName(path) : "application/json;charset=utf-8";
            if (out == null && h == null) {
                status = 404;
                type = "text/plain";
                out = "Not Found".getBytes(StandardCharsets.UTF_8);
            } else if (out == null) {
                Object reply;
                try {
                    Req req = new Req(this, ex);
                    synchronized (store) {
                        reply = h.handle(req);
                    }
                } catch (Fail f) {
                    reply = reply(f.code, f.getMessage(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 500;
                    reply = reply(500, "系统繁忙", null);
                }
                out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    /** An ordered JSON object from key, value pairs; null values are left out of the JSON. */
    public static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    public static Map<String, Object> reply(int code, String message, Object data) {
        return m("RetCode", code, "Message", message, "Data", data);
    }

    public static Map<String, Object> ok(Object data) {
        return reply(0, "成功", data);
    }
}
