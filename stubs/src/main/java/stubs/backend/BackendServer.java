// Stands in for the app's backend, which can't be had: the widgets' status endpoint, the game-guide API
// and the images and articles they point at, answered from the data file stubs/backend-data.json.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.imageio.ImageIO;

/**
 * Runs a loopback HTTP server that answers from a JSON file bundled as a resource and records the
 * bodies of status requests and action reports so callers can inspect them later. start loads the
 * data once, binds to the loopback address and sends every request to handle, which picks a branch
 * by method and path. Lookups scan the "cybers" and "games" arrays. Replies are built from deep
 * copies, trimmed by without and made absolute by resolve, then wrapped by success or error, so
 * the loaded data is never changed. A RuntimeException while handling, such as bad JSON or a
 * missing array, becomes a 400 carrying its message.
 */
public final class BackendServer {
    /**
     * Only these keys are rewritten by resolve, and only when their value starts with "/"; every
     * other string field passes through unchanged.
     */
    private static final String[] URL_FIELDS = {"gif_url", "back_ground_url", "bubble_url", "img", "url"};

    private final HttpServer server;
    private final JsonObject data;
    /**
     * Both lists are appended in arrival order and handed out directly by the accessors, so a
     * caller sees later requests live. Copy-on-write lets a caller iterate while the server thread
     * appends.
     */
    private final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    private final List<JsonObject> statusRequests = new CopyOnWriteArrayList<>();

    private BackendServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /**
     * Port 0 lets the OS choose a free port, which port() reads back. The backlog of 0 asks for
     * the system default.
     */
    public static BackendServer start(int port) throws IOException {
        JsonObject data;
        try (Reader reader = new InputStreamReader(
                BackendServer.class.getResourceAsStream("/stubs/backend-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer backend = new BackendServer(server, data);
        // One context at "/" catches every path, so all routing happens in handle.
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        // The optional first argument is the port. A non-numeric value throws
        // NumberFormatException before anything is bound.
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("listening on " + backend.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        // A delay of 0 closes the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    /** The bodies of the action reports received, in order. */
    public List<JsonObject> reports() {
        return reports;
    }

    /** The bodies of the widget status requests received, in order. */
    public List<JsonObject> statusRequests() {
        return statusRequests;
    }

    /**
     * Uses the same loopback address the server binds to, plus the real port, so URLs rewritten by
     * resolve stay reachable when port 0 was used.
     */
    private String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        try {
            // The body is recorded before the lookup, so unmatched requests are kept too. A match
            // needs both user_id and cyber_id to be equal, and a missing field reads as "". The
            // two ids are stripped from the payload.
            if (method.equals("POST") && path.equals("/api/cyber/status")) {
                JsonObject body = readJson(exchange);
                statusRequests.add(body);
                JsonObject cyber = findCyber(string(body, "user_id"), string(body, "cyber_id"));
                sendJson(exchange, cyber == null
                        ? error("no status for user " + string(body, "user_id") + " and cyber " + string(body, "cyber_id"))
                        : success(resolve(without(cyber, "user_id", "cyber_id"))));
            } else if (method.equals("GET") && path.startsWith("/api/game/get_game_by_package/")) {
                // The package name is the raw rest of the path and is not URL-decoded; for
                // example, "/api/game/get_game_by_package/x.y" looks up "x.y".
                String packageName = path.substring("/api/game/get_game_by_package/".length());
                JsonObject game = findGame(null, packageName);
                sendJson(exchange, game == null
                        ? error("no game for package " + packageName)
                        : success(resolve(without(game, "article_list", "dialogue_list"))));
            } else if (method.equals("GET") && path.equals("/api/game/game_guide_article_dialogue_list")) {
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                // When mobile_game_id is present, findGame ignores the package name.
                JsonObject game = findGame(query.get("mobile_game_id"), query.get("mobile_package_name"));
                sendJson(exchange, game == null ? error("no game for " + query) : success(recommend(game)));
            } else if (method.equals("POST") && path.equals("/api/game/action/report")) {
                JsonObject body = readJson(exchange);
                // The report is recorded first. A body without a "package" object, or with an
                // unknown name, still gets success, with a null payload.
                reports.add(body);
                JsonObject packageData = body.getAsJsonObject("package");
                JsonObject game = packageData == null ? null : findGame(null, string(packageData, "name"));
                sendJson(exchange, success(game == null ? null : recommend(game)));
            } else if (method.equals("GET") && path.startsWith("/img/") && data.getAsJsonObject("images").has(path.substring(5))) {
                send(exchange, 200, "image/png", png(data.getAsJsonObject("images").get(path.substring(5)).getAsString()));
            } else if (method.equals("GET") && path.startsWith("/articles/") && findArticle(path.substring(10)) != null) {
                JsonObject article = findArticle(path.substring(10));
                send(exchange, 200, "text/html; charset=utf-8", ("<html><body><h1>" + string(article, "title")
                        + "</h1><p>" + string(article, "summary") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", ("no " + method + " " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            // String.valueOf turns a null message into the text "null". IOException is not caught
            // here and propagates to the server.
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject findCyber(String userId, String cyberId) {
        // A linear scan where the first match wins. A record missing an id reads as "", so it
        // matches a request that also lacks that id.
        for (JsonElement element : data.getAsJsonArray("cybers")) {
            JsonObject cyber = element.getAsJsonObject();
            if (string(cyber, "user_id").equals(userId) && string(cyber, "cyber_id").equals(cyberId)) return cyber;
        }
        return null;
    }

    /** The game with the given id, or else the one that lists the package name. */
    private JsonObject findGame(String id, String packageName) {
        // When an id is given, the package name is never consulted, even if no game has that id.
        // Each game needs a "package_names" array for the package test.
        for (JsonElement element : data.getAsJsonArray("games")) {
            JsonObject game = element.getAsJsonObject();
            if (id != null ? string(game, "id").equals(id)
                    : packageName != null && game.getAsJsonArray("package_names").contains(new JsonPrimitive(packageName))) {
                return game;
            }
        }
        return null;
    }

    private JsonObject findArticle(String id) {
        // Searches the articles of every game and returns the first id match. A game with no
        // article_list array causes a NullPointerException, which handle turns into a 400.
        for (JsonElement game : data.getAsJsonArray("games")) {
            for (JsonElement article : game.getAsJsonObject().getAsJsonArray("article_list")) {
                if (string(article.getAsJsonObject(), "id").equals(id)) return article.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Each article is deep-copied before resolve so the stored data keeps its relative URLs.
     * dialogue_list is copied without URL rewriting and must exist, or deepCopy on null throws.
     */
    private JsonObject recommend(JsonObject game) {
        JsonArray articles = new JsonArray();
        game.getAsJsonArray("article_list").forEach(article -> articles.add(resolve(article.getAsJsonObject().deepCopy())));
        JsonObject recommend = new JsonObject();
        recommend.add("article_list", articles);
        recommend.add("dialogue_list", game.get("dialogue_list").deepCopy());
        return recommend;
    }

    private static JsonObject without(JsonObject source, String... keys) {
        // Works on a deep copy, so removing keys never touches the loaded data.
        JsonObject copy = source.deepCopy();
        for (String key : keys) copy.remove(key);
        return copy;
    }

    /** Points the relative URLs of the data file at this server. */
    private JsonObject resolve(JsonObject object) {
        for (String field : URL_FIELDS) {
            if (object.has(field) && string(object, field).startsWith("/")) {
                object.addProperty(field, baseUrl() + string(object, field));
            }
        }
        return object;
    }

    private static JsonObject success(JsonObject payload) {
        // The success envelope has code 0, error_code 0 and an empty message. A null payload is
        // stored by Gson as JsonNull and serialised as "payload":null.
        JsonObject response = new JsonObject();
        response.addProperty("code", 0);
        response.addProperty("error_code", 0);
        response.addProperty("error_message", "");
        response.add("payload", payload);
        return response;
    }

    private static JsonObject error(String message) {
        // The error envelope has code 1 and error_code 404 but no payload key. It still goes out
        // with HTTP status 200 through sendJson.
        JsonObject response = new JsonObject();
        response.addProperty("code", 1);
        response.addProperty("error_code", 404);
        response.addProperty("error_message", message);
        return response;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // A missing key or a JSON null gives "", so callers can call equals and startsWith without
        // null checks.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        // Reads the whole body as UTF-8. A body that is valid JSON but not an object throws
        // IllegalStateException, which handle reports as a 400.
        return JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) return params;
        // Splits on "&", then on the first "=", and decodes both sides. A later duplicate key
        // overwrites an earlier one, and a pair without "=" maps to "". For example,
        // "mobile_game_id=7&x" gives {mobile_game_id=7, x=}.
        for (String pair : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    /** A small solid square PNG in the given RGB hex colour. */
    private static byte[] png(String hexColour) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        // The whole 64×64 image is filled with one parsed RGB value; for example, "ff0000" gives
        // 0xFF0000, pure red. A string that is not hex throws NumberFormatException, which becomes
        // a 400.
        Arrays.fill(pixels, Integer.parseInt(hexColour, 16));
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, JsonObject body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // HttpServer reads a length of 0 as chunked, and that length would occur only if an
        // exception message were empty. close() ends the exchange after the body is written.
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
