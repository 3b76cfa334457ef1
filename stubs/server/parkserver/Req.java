// Replacement for the app's backend, which no registry serves: one request's body (JSON or multipart) read case-insensitively.
package parkserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    public final ParkServer server;
    public final Store store;
    public final HttpExchange exchange;
    private final Map<String, JsonElement> body = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, byte[]> files = new HashMap<>();

    Req(ParkServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.store = server.store;
        this.exchange = ex;
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(raw, type.substring(type.indexOf("boundary=") + 9));
        } else if (raw.length > 0) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                body.put(e.getKey(), e.getValue());
            }
        }
    }

    private void multipart(byte[] raw, String boundary) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher n = NAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (!n.find()) {
                continue;
            }
            byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, head).contains("filename=")) {
                files.put(n.group(1), value);
            } else {
                body.put(n.group(1), new JsonPrimitive(new String(value, StandardCharsets.UTF_8)));
            }
        }
    }

    /** The first of the keys present, as text (numbers as written); null when none is. */
    public String str(String... keys) {
        for (String k : keys) {
            JsonElement e = body.get(k);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return null;
    }

    /** True when the key holds a non-empty value. */
    public boolean has(String k) {
        String s = str(k);
        return s != null && !s.isEmpty();
    }

    /** A number sent as a number or as text; 0 when absent or empty. */
    public double dbl(String... keys) {
        String s = str(keys);
        try {
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new ParkServer.Fail(1, "参数错误");
        }
    }

    public int integer(String... keys) {
        return (int) dbl(keys);
    }

    public JsonArray array(String k) {
        JsonElement e = body.get(k);
        if (e != null && e.isJsonPrimitive()) {
            e = JsonParser.parseString(e.getAsString());
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public byte[] file(String k) {
        return files.get(k);
    }

    /** The user of AccessToken, or null. */
    public Store.User userOrNull() {
        return store.byToken(str("AccessToken"));
    }

    /** The user of AccessToken; an unknown or missing token answers RetCode 5. */
    public Store.User user() {
        Store.User u = userOrNull();
        if (u == null) {
            throw new ParkServer.Fail(5, "登录已失效");
        }
        return u;
    }

    /** "https://host:port" as the client addressed this server. */
    public String base() {
        return "https://" + exchange.getRequestHeaders().getFirst("Host");
    }
}
