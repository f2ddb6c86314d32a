// Stand-in for the app's backend (the server that commands the in-car devices): a plain Java program on loopback, in-memory state, replies in com.cc680.http.BackendServerManager's envelope.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend the app's tasks (webserver/task) talk to. Every request comes to one handler; its
 * path (without the leading "/", "//" folded) picks a route. A route reads the request's fields
 * (the query string of a GET, the JSON body of a POST, the form fields and the part "file" of an
 * upload) and answers {"code":0,"msg":"ok","data":...}, or an error code:
 *   401 the login token (header or cookie x-access-token) is missing or no longer valid;
 *   631 a wrong input: unknown user, wrong SMS code or password, a balance too low (the app toasts msg);
 *   636 a device that cannot be bound (the app shows "设备添加失败");
 *   668 a car or item that is not the caller's (the app shows "操作失败").
 * Files the app uploads are kept and served under /files/, the h5 pages under /h5/ and /sale/.
 *
 * Start: main(--port N, default 18080; --data FILE, default stubs/backend/data.json if present),
 * or start(port, dataFile) / stop() from a test.
 */
public final class Backend {
    static final int OK = 0;
    static final int E_AUTH = 401;
    static final int E_INPUT = 631;
    static final int E_DEVICE = 636;
    static final int E_NOT_YOURS = 668;

    static final Gson GSON = new GsonBuilder().create();

    /** A route: reads the request, changes the state, returns the envelope's data (may be null). */
    interface Route {
        JsonElement handle(Req req) throws ApiError;
    }

    /** An error reply: the envelope's code and msg. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static HttpServer sServer;
    private static ExecutorService sExecutor;
    static State state;
    static final Map<String, Route> ROUTES = new HashMap<>();

    static {
        Account.register(ROUTES);
        Cars.register(ROUTES);
        Trips.register(ROUTES);
        Messages.register(ROUTES);
        Pages.register(ROUTES);
        Star.register(ROUTES);
        Wallet.register(ROUTES);
        Extras.register(ROUTES);
    }

    private Backend() {
    }

    public static void main(String[] args) throws IOException {
        int port = 18080;
        Path data = Paths.get("stubs/backend/data.json");
        if (!Files.exists(data)) {
            data = Paths.get("data.json");
        }
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            } else if ("--data".equals(args[i])) {
                data = Paths.get(args[i + 1]);
            }
        }
        start(port, Files.exists(data) ? data : null);
        System.out.println("[backend] listening on http://127.0.0.1:" + sServer.getAddress().getPort() + "/"
                + (Files.exists(data) ? " with data " + data.toAbsolutePath() : " (no data file)"));
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with fresh state; returns the port. */
    public static synchronized int start(int port, Path dataFile) throws IOException {
        stop();
        state = new State(dataFile == null ? new JsonObject()
                : JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", Backend::serve);
        sExecutor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(sExecutor);
        server.start();
        sServer = server;
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
            sExecutor.shutdownNow();
        }
    }

    /** The SMS code last made for a mobile number (the one printed on the console), or null. */
    public static String lastCode(String mobile) {
        synchronized (Backend.class) {
            State.Code code = state == null ? null : state.codes.get(mobile);
            return code == null ? null : code.code;
        }
    }

    /** The base URL the server is reached at, ending in "/". */
    static String base(Req req) {
        String host = req.exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null ? "127.0.0.1:" + sServer.getAddress().getPort() : host) + "/";
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            path = URLDecoder.decode(path.startsWith("/") ? path.substring(1) : path, "UTF-8");
            if (path.startsWith("files/") || path.startsWith("h5/") || path.startsWith("sale/")) {
                Req req = new Req(ex, path);
                synchronized (Backend.class) {
                    if (path.startsWith("files/")) {
                        Pages.file(req);
                    } else {
                        Pages.page(req);
                    }
                }
                return;
            }
            Route route = ROUTES.get(path);
            JsonObject reply = new JsonObject();
            if (route == null) {
                reply.addProperty("code", 404);
                reply.addProperty("msg", "no such URL: /" + path);
                send(ex, 404, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req(ex, path);
            try {
                JsonElement data;
                synchronized (Backend.class) {
                    data = route.handle(req);
                }
                reply.addProperty("code", OK);
                reply.addProperty("msg", "ok");
                reply.add("data", data == null ? JsonNull.INSTANCE : data);
                if (req.replyToken != null) {
                    reply.addProperty("token", req.replyToken);
                }
            } catch (ApiError e) {
                reply.addProperty("code", e.code);
                reply.addProperty("msg", e.getMessage());
            }
            System.out.println("[backend] " + ex.getRequestMethod() + " /" + path + " -> " + reply.get("code"));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 500);
            reply.addProperty("msg", String.valueOf(e));
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: its fields (query, JSON body or form fields), its token, its uploaded file. */
    static final class Req {
        final HttpExchange exchange;
        final String path;
        final JsonObject p = new JsonObject();
        final String token;
        byte[] fileBytes;
        String fileName;
        String fileType;
        /** A login token to put into the reply envelope. */
        String replyToken;

        Req(HttpExchange ex, String path) throws IOException {
            this.exchange = ex;
            this.path = path;
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        p.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                        p.add(e.getKey(), e.getValue());
                    }
                }
            }
            String t = ex.getRequestHeaders().getFirst("x-access-token");
            if (t == null || t.isEmpty()) {
                String cookie = ex.getRequestHeaders().getFirst("Cookie");
                if (cookie != null) {
                    for (String c : cookie.split(";")) {
                        if (c.trim().startsWith("x-access-token=")) {
                            t = c.trim().substring("x-access-token=".length());
                        }
                    }
                }
            }
            token = t;
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd > 0 && headEnd < next) {
                    String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                    byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                    String name = attr(head, "name");
                    String filename = attr(head, "filename");
                    if (filename != null) {
                        fileBytes = content;
                        fileName = filename;
                        for (String line : head.split("\r\n")) {
                            if (line.toLowerCase().startsWith("content-type:")) {
                                fileType = line.substring(13).trim();
                            }
                        }
                    } else if (name != null) {
                        p.addProperty(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        /** The logged-in user (by the request's token), or 401. */
        State.User user() throws ApiError {
            String id = token == null ? null : state.tokens.get(token);
            State.User user = id == null ? null : state.users.get(id);
            if (user == null) {
                throw new ApiError(E_AUTH, "登录已失效，请重新登录");
            }
            return user;
        }

        /** The logged-in user or null, for pages that also show something to a visitor. */
        State.User userOrNull() {
            String id = token == null ? null : state.tokens.get(token);
            return id == null ? null : state.users.get(id);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        boolean has(String name) {
            JsonElement e = p.get(name);
            return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
        }

        String str(String name) {
            JsonElement e = p.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String need(String name) throws ApiError {
            String v = str(name);
            if (v == null || v.trim().isEmpty()) {
                throw new ApiError(E_INPUT, "缺少参数 " + name);
            }
            return v.trim();
        }

        long lng(String name, long def) {
            String v = str(name);
            try {
                return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int integer(String name, int def) {
            return (int) lng(name, def);
        }

        double dbl(String name, double def) {
            String v = str(name);
            try {
                return v == null || v.isEmpty() ? def : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject obj(String name) {
            JsonElement e = p.get(name);
            if (e != null && e.isJsonPrimitive()) {
                try {
                    e = JsonParser.parseString(e.getAsString());
                } catch (RuntimeException ignored) {
                    return null;
                }
            }
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }
}
