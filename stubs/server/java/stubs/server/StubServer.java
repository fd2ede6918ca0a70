/*
 * Stand-in for the app's backend (which can't be had): a small HTTP server on loopback that keeps
 * everything in memory and answers the endpoints the app calls, as {"code":200,"msg":…,"data":…},
 * computed from what earlier calls stored. Only what the app never creates comes from the seed*.json files.
 * Run alone: java stubs.server.StubServer [port]  (the app finds it through -Draver.server).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    public final Db db = new Db();
    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final HttpServer http;

    /** What a route answers: the data, or a refusal with its message. */
    public interface Route {
        Object handle(Req req) throws Refusal;
    }

    /** Answered as code 500 with the message, as the app's server refuses. */
    public static class Refusal extends Exception {
        public Refusal(String message) {
            super(message);
        }
    }

    public StubServer(int port) throws IOException {
        db.seed(StubServer.class.getResourceAsStream("/seed.json"));
        CoreRoutes.register(this);
        MapRoutes.register(this);
        ReportRoutes.register(this);
        LoginRoutes.register(this);
        OfficialRoutes.register(this);
        EventRoutes.register(this);
        PublishRoutes.register(this);
        PostRoutes.register(this);
        SocialRoutes.register(this);
        StartRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public void route(String name, Route route) {
        routes.put("/app/" + name, route);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/files/")) {
                out = db.files.get(path.substring("/files/".length()));
                type = "image/png";
                if (out == null) {
                    send(exchange, 404, type, new byte[0]);
                    return;
                }
            } else {
                Route route = routes.get(path);
                if (route == null) {
                    send(exchange, 404, type, ("no route " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Req req = new Req(this, exchange, readAll(exchange.getRequestBody()));
                Map<String, Object> answer = new LinkedHashMap<>();
                synchronized (db) {
                    try {
                        Object data = route.handle(req);
                        answer.put("code", 200);
                        answer.put("msg", "成功");
                        answer.put("data", data);
                    } catch (Refusal refusal) {
                        answer.put("code", 500);
                        answer.put("msg", refusal.getMessage());
                        answer.put("data", null);
                    }
                }
                out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
            send(exchange, 200, type, out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, type, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        return buffer.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        System.out.println("stub server at " + server.url());
    }
}
