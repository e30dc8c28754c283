/* Stand-in for the maker's rank and timeline servers: one plain HTTP server on loopback that
 * keeps users, game results and notification events in memory. */
package com.brinotia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class StandInServer {

    private static final Gson GSON = new Gson();

    private static final String[][] POEMS = {
            {"1", "床前明月光，\n疑是地上霜。\n举头望明月，\n低头思故乡。", "李白"},
            {"2", "白日依山尽，\n黄河入海流。\n欲穷千里目，\n更上一层楼。", "王之涣"},
            {"3", "春眠不觉晓，\n处处闻啼鸟。\n夜来风雨声，\n花落知多少。", "孟浩然"},
    };

    private final HttpServer server;

    /** The users that the app synced, by device id, as the app reads them back. */
    public final Map<String, JsonObject> users = new HashMap<>();

    /** Every game result the app sent, in order. */
    public final List<JsonObject> gameResults = new ArrayList<>();

    private final List<JsonObject> events = new ArrayList<>();

    /** How many times each path was asked. */
    public final Map<String, Integer> calls = new HashMap<>();

    private final Random random = new Random();

    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The server's own call that puts an event for a device; it gets the next id and a search time later than all others.
     */
    public synchronized JsonObject addEvent(String deviceId, String type, int amount) {
        JsonObject event = new JsonObject();
        event.addProperty("id", events.size() + 1);
        event.addProperty("deviceId", deviceId);
        event.addProperty("notificationType", type);
        event.addProperty("searchTime", System.currentTimeMillis() * 1000 + events.size());
        JsonObject reward = new JsonObject();
        reward.addProperty("amount", amount);
        event.add("reward", reward);
        events.add(event);
        return event;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        calls.merge(path, 1, Integer::sum);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        Object result = null;
        String error = null;
        switch (path) {
            case "/poem/recommend": {
                String[] poem = POEMS[random.nextInt(POEMS.length)];
                JsonObject json = new JsonObject();
                json.addProperty("poemId", Integer.parseInt(poem[0]));
                json.addProperty("poem", poem[1]);
                json.addProperty("author", poem[2]);
                result = json;
                break;
            }
            case "/user/info":
                result = users.get(query.get("deviceId"));
                if (result == null) error = "unknown device";
                break;
            case "/user/sync":
                syncUser(body(exchange));
                break;
            case "/game/sync": {
                JsonObject game = body(exchange);
                gameResults.add(game);
                JsonObject user = user(game.get("deviceId").getAsString());
                if ("GOLD".equals(game.get("type").getAsString())) {
                    user.add("gold", game.get("amount"));
                }
                break;
            }
            case "/timeline/events": {
                List<JsonObject> found = new ArrayList<>();
                long after = Long.parseLong(query.getOrDefault("searchTime", "0"));
                for (JsonObject event : events) {
                    if (event.get("deviceId").getAsString().equals(query.get("deviceId"))
                            && event.get("searchTime").getAsLong() > after) {
                        found.add(event);
                    }
                }
                result = found;
                break;
            }
            default:
                error = "no such call";
        }
        JsonObject response = new JsonObject();
        response.addProperty("code", error == null ? 0 : 1);
        response.addProperty("msg", error == null ? "ok" : error);
        response.add("result", GSON.toJsonTree(result));
        byte[] bytes = response.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * Takes the synced fields under the names the app's user record reads.
     */
    private void syncUser(JsonObject request) {
        JsonObject user = user(request.get("deviceId").getAsString());
        String[][] names = {{"nickName", "nickName"}, {"avatar", "avatar"}, {"comment", "comment"},
                {"unionId", "unionId"}, {"titleName", "titleName"}, {"sex", "sex"}, {"cityId", "cityId"},
                {"renameCount", "rename"}, {"continueLoginDay", "continueDay"}, {"lastLoginDay", "lastDay"}};
        for (String[] name : names) {
            if (request.has(name[0])) user.add(name[1], request.get(name[0]));
        }
    }

    private JsonObject user(String deviceId) {
        return users.computeIfAbsent(deviceId, id -> {
            JsonObject user = new JsonObject();
            user.addProperty("deviceId", id);
            return user;
        });
    }

    private static JsonObject body(HttpExchange exchange) {
        return GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }
}
