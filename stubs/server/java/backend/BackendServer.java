/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * keeps its state in memory and answers /api/<path> in the envelope {code, msg, data} (code 200 =
 * success), computed from the request and the stored state. Uploaded files are served back under
 * /files/<name>. The tests and the start command run it in-process.
 *
 * Each area of the API is one class (AccountApi, ...) that keeps its own state and registers its
 * routes in its constructor; reset() builds every area anew from the seed file (seed.json beside
 * this class on the class path).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** Answers one route: returns the reply's data (null for none) or throws ApiError. */
    public interface Handler {
        Object handle(Call call);
    }

    private static class Route {
        final boolean needsUser;
        final Handler handler;

        Route(boolean needsUser, Handler handler) {
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    public final Gson gson = new Gson();
    private final HttpServer http;
    private final JsonObject seed;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    public AccountApi accounts;
    public StoreApi stores;
    public AppApi app;
    public MineApi mine;
    public VideoApi videos;
    public OrderApi orders;
    public MessageApi messages;
    public PublishApi publish;

    private BackendServer() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        reset();
    }

    /** Starts a server on a free loopback port. */
    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** e.g. http://127.0.0.1:40123/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The base URL the app's Retrofit clients take: url() + "api/". */
    public String apiUrl() {
        return url() + "api/";
    }

    /** Drops all state and starts again from the seed. */
    public synchronized void reset() {
        routes.clear();
        files.clear();
        accounts = new AccountApi(this);
        app = new AppApi(this);
        videos = new VideoApi(this);
        stores = new StoreApi(this);
        orders = new OrderApi(this);
        mine = new MineApi(this);
        messages = new MessageApi(this);
        publish = new PublishApi(this);
    }

    /** Registers a handler for method (GET, POST, PUT, DELETE) and path (below /api/, e.g. "login"). */
    public void route(String method, String path, boolean needsUser, Handler handler) {
        routes.put(method + " " + path, new Route(needsUser, handler));
    }

    /** An array of the seed file, or an empty one. */
    public JsonArray seed(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    /** Keeps an uploaded file and returns the URL it is served under. */
    public synchronized String storeFile(String name, byte[] bytes) {
        String stored = (files.size() + 1) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(stored, bytes);
        return url() + "files/" + stored;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (path.startsWith("/files/")) {
            String name = path.substring("/files/".length());
            synchronized (this) {
                out = files.get(name);
            }
            if (out == null) {
                out = new byte[0];
                status = 404;
            }
            type = URLConnection.guessContentTypeFromName(name);
            if (type == null) {
                type = "application/octet-stream";
            }
        } else if (path.equals("/qiniu/")) {
            // The video storage's form upload answers as the storage does: the data, or an HTTP error with {error}.
            JsonObject reply = answer(ex, path, readAll(ex.getRequestBody()));
            status = reply.get("code").getAsInt();
            JsonObject error = new JsonObject();
            error.add("error", reply.get("msg"));
            out = gson.toJson(status == 200 ? reply.get("data") : error).getBytes(StandardCharsets.UTF_8);
        } else {
            out = gson.toJson(answer(ex, path, readAll(ex.getRequestBody()))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JsonObject answer(HttpExchange ex, String path, byte[] body) {
        JsonObject reply = new JsonObject();
        try {
            String sub = path.startsWith("/api/") ? path.substring("/api/".length()) : path;
            Route route = routes.get(ex.getRequestMethod() + " " + sub);
            if (route == null) {
                throw new ApiError(ApiError.NOT_FOUND, "no such endpoint: " + ex.getRequestMethod() + " " + path);
            }
            Call call = new Call(ex.getRequestMethod(), sub, new LinkedHashMap<String, String>());
            putQuery(call.params, ex.getRequestURI().getRawQuery());
            readBody(call, ex.getRequestHeaders().getFirst("Content-Type"), body);
            String token = ex.getRequestHeaders().getFirst("token");
            call.user = route.needsUser ? accounts.requireUser(token) : accounts.userOf(token);
            Object data = route.handler.handle(call);
            reply.addProperty("code", 200);
            reply.addProperty("msg", "success");
            if (data != null) {
                reply.add("data", gson.toJsonTree(data));
            }
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.addProperty("code", 500);
            reply.addProperty("msg", String.valueOf(e));
        }
        return reply;
    }

    private static void readBody(Call call, String contentType, byte[] body) {
        if (body.length == 0) {
            return;
        }
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("application/json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    call.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
                }
            }
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            putQuery(call.params, new String(body, StandardCharsets.UTF_8));
        } else if (ct.startsWith("multipart/")) {
            readMultipart(call, contentType, body);
        } else {
            call.file = new Call.Upload("upload", contentType, body);
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(.+)$");

    /** Form fields go to params, the (last) file part to call.file. */
    private static void readMultipart(Call call, String contentType, byte[] body) {
        Matcher b = BOUNDARY.matcher(contentType);
        if (!b.find()) {
            throw ApiError.bad("multipart without boundary");
        }
        // ISO-8859-1 maps each byte to one char, so the file bytes come back unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = NAME.matcher(head);
            Matcher fileName = FILENAME.matcher(head);
            if (fileName.find()) {
                Matcher type = PART_TYPE.matcher(head);
                call.file = new Call.Upload(fileName.group(1), type.find() ? type.group(1).trim() : null, bytes);
            } else if (name.find()) {
                call.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static void putQuery(Map<String, String> params, String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        try {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
