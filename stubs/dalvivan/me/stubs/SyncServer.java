/*
 * Stand-in for the app's cloud-sync server, which the sync (Syncer, LocalSyncer, CloudSyncer) reaches
 * at the address in the system property yiyu.sync.url: a small HTTP server on loopback that keeps each
 * user's records as the app sends them. POST records?uid= takes a JSON list of records (one object a
 * row, its columns by name) and keeps each by its record_id (a later copy replaces an earlier one);
 * GET records?uid= answers the user's records. Replies are the app's envelope {code, message, data}.
 * Run it by hand with: java -cp target/classes dalvivan.me.stubs.SyncServer PORT
 */
package dalvivan.me.stubs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SyncServer implements Closeable {
    private final HttpServer server;
    private final Gson gson = new Gson();
    /** Each user's records by record_id. */
    private final Map<String, Map<String, Map<String, Object>>> records = new ConcurrentHashMap<>();

    /** Serves on this machine's loopback; port 0 takes a free port. */
    public SyncServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address, for yiyu.sync.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The records the server holds for a user. */
    public List<Map<String, Object>> records(String uid) {
        return new ArrayList<>(records.getOrDefault(uid, Map.of()).values());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String uid = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("uid=")) uid = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        if (!exchange.getRequestURI().getPath().equals("/records")) {
            reply.put("code", 404);
            reply.put("message", "Access does not exist!");
        } else if (uid == null || uid.isEmpty()) {
            reply.put("code", 1004);
            reply.put("message", "This user does not exist");
        } else if (exchange.getRequestMethod().equals("POST")) {
            List<Map<String, Object>> sent = gson.fromJson(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                    new TypeToken<List<Map<String, Object>>>() { }.getType());
            Map<String, Map<String, Object>> held = records.computeIfAbsent(uid, id -> new ConcurrentHashMap<>());
            for (Map<String, Object> record : sent) {
                held.put(String.valueOf(record.get("record_id")), record);
            }
            reply.put("code", 200);
            reply.put("message", "");
            reply.put("data", held.size());
        } else {
            reply.put("code", 200);
            reply.put("message", "");
            reply.put("data", records(uid));
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new SyncServer(Integer.parseInt(args[0])).url());
    }
}
