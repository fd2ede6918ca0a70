/* One request to the stub server: query, form, multipart or JSON parameters, headers and the caller. */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final String token;
    private final StubServer server;

    Req(StubServer server, HttpExchange exchange, byte[] body) {
        this.server = server;
        token = exchange.getRequestHeaders().getFirst("token");
        parseQuery(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        if (type.startsWith("application/json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonNull() ? null
                            : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            Multipart.parse(type, body, params, files);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parseQuery(String query) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String get(String key) {
        return params.get(key);
    }

    /** The parameter, refused with the message when it is missing or empty. */
    public String need(String key, String message) throws StubServer.Refusal {
        String value = params.get(key);
        if (value == null || value.isEmpty()) throw new StubServer.Refusal(message);
        return value;
    }

    public int getInt(String key, int def) {
        String value = params.get(key);
        try {
            return value == null || value.isEmpty() ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A JSON parameter (a list or object sent as JSON text). */
    public JsonElement json(String key) {
        String value = params.get(key);
        return value == null ? null : JsonParser.parseString(value);
    }

    /** The caller's user row: by the "token" header, else null. */
    public Map<String, Object> caller() {
        if (token == null) return null;
        Object id = server.db.tokens.get(token);
        return id == null ? null : server.db.find("user", id);
    }

    JsonObject asJson() {
        return server.gson.toJsonTree(params).getAsJsonObject();
    }
}
