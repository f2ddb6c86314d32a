// Stand-in for the in-car camera ("cloud eye") reached over Wi-Fi: control websocket, preview websocket, HTTP file list/download and FTP, on loopback, serving a folder.
package dashcam;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The camera's folder holds its recordings: loop recordings at the top ("/"), captures in
 * "capture/", locked clips in "lock/". Settings live in memory; a capture writes a picture into
 * "capture/" that the listings then show.
 * <p>
 * Usage: Dashcam [--dir DIR] [--host 127.0.0.1] [--http-port 8128] [--ws-port 8129]
 * [--ftp-port 2121] [--imei IMEI] [--ftp-user dvr] [--ftp-password dvr]
 */
public class Dashcam {
    private final File root;
    private final String host;
    private final Map<String, JsonObject> settings = new HashMap<>();
    private final List<String> newCaptures = new ArrayList<>();
    private boolean recording = true;

    Dashcam(File root, String host, String imei) {
        this.root = root;
        this.host = host;
        JsonObject generic = new JsonObject();
        generic.addProperty("system_volume", 5);
        generic.addProperty("volume_max", 7);
        generic.addProperty("gsensor_enable", 1);
        generic.addProperty("video_lock_enable", 1);
        generic.addProperty("gsensor_sensitive", 1);
        generic.addProperty("serial_no", "DVR" + imei.substring(Math.max(0, imei.length() - 8)));
        settings.put("generic", generic);
        JsonObject dvr = new JsonObject();
        dvr.addProperty("autosave_time", 120);
        dvr.addProperty("front_quality", "high");
        dvr.addProperty("mute_record", false);
        dvr.addProperty("gps_watermark", true);
        settings.put("dvr", dvr);
        JsonObject softap = new JsonObject();
        softap.addProperty("ssid", "DVR-R6-" + imei.substring(Math.max(0, imei.length() - 4)));
        softap.addProperty("pwd", "12345678");
        settings.put("softap", softap);
        JsonObject mobile = new JsonObject();
        mobile.addProperty("imei", imei);
        mobile.addProperty("imsi", "460000000000000");
        mobile.addProperty("iccid", "89860000000000000000");
        mobile.addProperty("sim_exist", true);
        mobile.addProperty("status", 0);
        mobile.addProperty("enable", true);
        mobile.addProperty("connected", true);
        mobile.addProperty("type", 13);
        mobile.addProperty("usage", 0L);
        mobile.addProperty("roaming", false);
        mobile.addProperty("operator", "stand-in");
        settings.put("mobile", mobile);
        JsonObject update = new JsonObject();
        update.addProperty("percent", -1);
        update.addProperty("version", "1.0.0");
        settings.put("update", update);
        JsonObject bondlist = new JsonObject();
        bondlist.add("list", new JsonArray());
        settings.put("bondlist", bondlist);
        JsonObject adas = new JsonObject();
        adas.addProperty("adas_calibration", false);
        settings.put("adas", adas);
    }

    // ---- files -------------------------------------------------------------------------------

    /**
     * The folder or file at a camera path, or null when the path leaves the camera's folder.
     */
    File resolve(String cameraPath) throws IOException {
        File f = new File(root, cameraPath == null ? "" : cameraPath).getCanonicalFile();
        String base = root.getCanonicalPath();
        if (!f.getPath().equals(base) && !f.getPath().startsWith(base + File.separator)) {
            return null;
        }
        return f;
    }

    String cameraPathOf(File f) throws IOException {
        String rel = f.getCanonicalPath().substring(root.getCanonicalPath().length()).replace(File.separatorChar, '/');
        return rel.isEmpty() ? "/" : rel;
    }

    JsonObject entry(File f) throws IOException {
        JsonObject jo = new JsonObject();
        String parent = cameraPathOf(f.getParentFile());
        jo.addProperty("name", f.getName());
        jo.addProperty("path", parent.endsWith("/") ? parent : parent + "/");
        jo.addProperty("size", f.isDirectory() ? 0 : f.length());
        jo.addProperty("dir", f.isDirectory());
        jo.addProperty("time", f.lastModified());
        String[] sub = f.isDirectory() ? f.list() : null;
        jo.addProperty("sub", sub == null ? 0 : sub.length);
        return jo;
    }

    /**
     * The files of one camera folder (sub-folders left out), newest first.
     */
    JsonArray listing(String cameraPath) throws IOException {
        JsonArray list = new JsonArray();
        File dir = resolve(cameraPath);
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return list;
        }
        List<File> sorted = new ArrayList<>();
        for (File f : files) {
            if (f.isFile() && !f.getName().startsWith(".")) {
                sorted.add(f);
            }
        }
        sorted.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File f : sorted) {
            list.add(entry(f));
        }
        return list;
    }

    boolean delete(String cameraPath) throws IOException {
        File f = resolve(cameraPath);
        return f != null && f.isFile() && f.delete();
    }

    /**
     * 3x5 pixel digits (and "-", ":", " "), so frames need no installed font.
     */
    private static final String GLYPHS = "0123456789-: ";
    private static final String[] GLYPH_ROWS = {
            "111 010 111 111 101 111 111 111 111 111 000 000 000",
            "101 110 001 001 101 100 100 001 101 101 000 010 000",
            "101 010 111 111 111 111 111 001 111 111 111 000 000",
            "101 010 100 001 001 001 101 001 101 001 000 010 000",
            "111 111 111 111 001 111 111 001 111 111 000 000 000",
    };

    static void drawText(Graphics2D g, String text, int x, int y, int px) {
        for (char c : text.toCharArray()) {
            int gi = GLYPHS.indexOf(c);
            if (gi >= 0) {
                for (int row = 0; row < 5; row++) {
                    for (int col = 0; col < 3; col++) {
                        if (GLYPH_ROWS[row].charAt(gi * 4 + col) == '1') {
                            g.fillRect(x + col * px, y + row * px, px, px);
                        }
                    }
                }
            }
            x += 4 * px;
        }
    }

    /**
     * A picture of the road as the stand-in sees it: sky, road and the time written on it.
     */
    static byte[] frame(String label) throws IOException {
        BufferedImage img = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x2D, 0x5B, 0x8C));
        g.fillRect(0, 0, 640, 360);
        g.setColor(new Color(0x55, 0x55, 0x55));
        g.fillRect(0, 220, 640, 140);
        g.setColor(Color.WHITE);
        g.fillRect(310, 240, 20, 40);
        g.fillRect(310, 300, 20, 40);
        drawText(g, label, 40, 60, 8);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    synchronized File capture() throws IOException {
        File dir = new File(root, "capture");
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        File f = new File(dir, "F" + time + ".jpg");
        Files.write(f.toPath(), frame(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        newCaptures.add(cameraPathOf(f));
        log("capture -> " + cameraPathOf(f));
        return f;
    }

    /**
     * A clip cut from the recent past (the preview's snapshot mode): the newest loop recording,
     * copied into capture/ under the time it was asked for. Without a loop recording there is no clip.
     */
    synchronized File captureClip() throws IOException {
        File newest = null;
        for (File f : root.listFiles((d, n) -> n.endsWith(".mp4"))) {
            if (newest == null || f.lastModified() > newest.lastModified()) newest = f;
        }
        if (newest == null) {
            log("snapshot: no loop recording to cut");
            return null;
        }
        File dir = new File(root, "capture");
        dir.mkdirs();
        File f = new File(dir, "F" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4");
        Files.copy(newest.toPath(), f.toPath());
        log("snapshot -> " + cameraPathOf(f));
        return f;
    }

    // ---- settings ----------------------------------------------------------------------------

    synchronized JsonObject section(String name) throws IOException {
        if ("sdcard".equals(name)) {
            long used = 0;
            List<File> stack = new ArrayList<>(Collections.singletonList(root));
            while (!stack.isEmpty()) {
                File[] files = stack.remove(stack.size() - 1).listFiles();
                for (File f : files == null ? new File[0] : files) {
                    if (f.isDirectory()) stack.add(f); else used += f.length();
                }
            }
            // The card size is fixed at 32 GiB whatever disk holds the folder, whereas a real
            // camera reports its own card's capacity; free space is this figure minus the folder's
            // bytes, floored at zero.
            long total = 32L * 1024 * 1024 * 1024;
            JsonObject sd = new JsonObject();
            sd.addProperty("mounted", true);
            sd.addProperty("total", total);
            sd.addProperty("free", Math.max(0, total - used));
            sd.addProperty("record_time", (total - used) / (8L * 1024 * 1024 * 60));
            return sd;
        }
        if ("dvr".equals(name)) {
            JsonObject dvr = settings.get("dvr").deepCopy();
            dvr.addProperty("recording", recording);
            return dvr;
        }
        JsonObject s = settings.get(name);
        return s == null ? null : s.deepCopy();
    }

    /**
     * {"f":"get","what":[...]} answers with those sections; {"f":"set", section:{key:value}}
     * stores the keys and answers with the sections as they now stand.
     */
    synchronized JsonObject handleSetting(JsonObject req) throws IOException {
        String f = req.get("f").getAsString();
        JsonObject reply = new JsonObject();
        reply.addProperty("f", f);
        if ("get".equals(f)) {
            JsonArray what = req.getAsJsonArray("what");
            for (JsonElement w : what == null ? new JsonArray() : what) {
                JsonObject s = section(w.getAsString());
                if (s != null) reply.add(w.getAsString(), s);
            }
        } else if ("set".equals(f)) {
            for (Map.Entry<String, JsonElement> e : req.entrySet()) {
                if (e.getKey().equals("f") || !e.getValue().isJsonObject()) continue;
                JsonObject stored = settings.get(e.getKey());
                for (Map.Entry<String, JsonElement> kv : e.getValue().getAsJsonObject().entrySet()) {
                    String key = kv.getKey();
                    // One-shot commands: restart, reset and format are acknowledged, nothing is kept.
                    if (key.equals("restart") || key.equals("reset") || key.equals("format")) {
                        log("command " + e.getKey() + "." + key);
                    } else if (stored != null) {
                        stored.add(key, kv.getValue());
                        log("set " + e.getKey() + "." + key + " = " + kv.getValue());
                    }
                }
                JsonObject s = section(e.getKey());
                if (s != null) reply.add(e.getKey(), s);
            }
        }
        return reply;
    }

    /**
     * The older protocol: {"action":"get","list":[keys]}, {"action":"set","list":{key:""}},
     * sync_file, dir and delete.
     */
    synchronized JsonObject handleAction(JsonObject req) throws IOException {
        String action = req.get("action").getAsString();
        JsonObject reply = new JsonObject();
        reply.addProperty("action", action);
        switch (action) {
            case "get": {
                JsonObject list = new JsonObject();
                for (JsonElement k : req.getAsJsonArray("list")) {
                    JsonElement v = oldValue(k.getAsString());
                    if (v != null) list.add(k.getAsString(), v);
                }
                reply.add("list", list);
                break;
            }
            case "set": {
                JsonObject list = new JsonObject();
                for (String key : req.getAsJsonObject("list").keySet()) {
                    if (key.equals("Camera.Take.Photo")) {
                        capture();
                        list.addProperty(key, true);
                    } else if (key.equals("Camera.Recording.Start") || key.equals("Camera.Recording.Stop")) {
                        recording = key.endsWith("Start");
                        list.addProperty("Camera.Recording.Status", recording);
                    }
                }
                reply.add("list", list);
                break;
            }
            case "sync_file": {
                JsonArray list = new JsonArray();
                for (String p : newCaptures) {
                    File f = resolve(p);
                    if (f != null && f.isFile()) list.add(entry(f));
                }
                newCaptures.clear();
                reply.addProperty("path", "/capture/");
                reply.addProperty("mode", "new");
                reply.add("list", list);
                break;
            }
            case "dir": {
                String path = req.has("path") ? req.get("path").getAsString() : "/";
                reply.addProperty("path", path);
                reply.add("list", listing(path));
                break;
            }
            case "delete": {
                boolean ok = true;
                for (JsonElement e : req.getAsJsonArray("list")) {
                    JsonObject jo = e.getAsJsonObject();
                    String p = jo.get("path").getAsString();
                    ok &= delete((p.endsWith("/") ? p : p + "/") + jo.get("name").getAsString());
                }
                reply.addProperty("result", ok);
                break;
            }
            default:
                reply.addProperty("result", false);
        }
        return reply;
    }

    JsonElement oldValue(String key) {
        switch (key) {
            case "Dvr.Sdcard.Status.Mount":
                return new com.google.gson.JsonPrimitive(true);
            case "Camera.Recording.Status":
                return new com.google.gson.JsonPrimitive(recording);
            default:
                return null;
        }
    }

    // ---- HTTP: /cgi-bin/Config.cgi?action=...&property=...&value=... --------------------------

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    void handleHttp(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String action = q.getOrDefault("action", "");
        String property = q.getOrDefault("property", "");
        String value = q.get("value");
        log("HTTP " + ex.getRequestURI());
        try {
            switch (action) {
                case "dir": {
                    JsonObject jo = new JsonObject();
                    jo.addProperty("path", value);
                    jo.add("list", listing(value));
                    send(ex, 200, "application/json", jo.toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                case "download":
                case "thumbnail": {
                    File f = resolve(value);
                    if (f == null || !f.isFile()) {
                        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    String name = f.getName().toLowerCase();
                    String type = name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                            : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
                    if (action.equals("thumbnail") && !type.startsWith("image/")) {
                        send(ex, 200, "image/jpeg", frame(f.getName().replaceAll("[^0-9]", "")));
                        return;
                    }
                    send(ex, 200, type, Files.readAllBytes(f.toPath()));
                    return;
                }
                case "delete":
                    send(ex, 200, "text/plain", (delete(value) ? "OK" : "FAIL").getBytes(StandardCharsets.UTF_8));
                    return;
                case "get": {
                    JsonElement v = oldValue(property);
                    send(ex, 200, "text/plain", (v == null ? "FAIL" : "OK\n" + property + "=" + v.getAsString() + "\n").getBytes(StandardCharsets.UTF_8));
                    return;
                }
                case "set": {
                    JsonObject req = new JsonObject();
                    req.addProperty("action", "set");
                    JsonObject list = new JsonObject();
                    list.addProperty(property, "");
                    req.add("list", list);
                    handleAction(req);
                    send(ex, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                default:
                    send(ex, 400, "text/plain", "unknown action".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- websockets: "/" control, "/webcam_preview[_high]" preview ---------------------------

    class Sockets extends WebSocketServer {
        private final Map<WebSocket, Integer> previewCookies = new HashMap<>();
        private final ScheduledExecutorService frames = Executors.newSingleThreadScheduledExecutor();

        Sockets(InetSocketAddress addr) {
            super(addr);
            setReuseAddr(true);
            frames.scheduleAtFixedRate(this::sendFrames, 1, 1, TimeUnit.SECONDS);
        }

        boolean isPreview(WebSocket conn) {
            String res = conn.getResourceDescriptor();
            return res != null && res.startsWith("/webcam_preview");
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            log("WS open " + conn.getResourceDescriptor() + " from " + conn.getRemoteSocketAddress());
            if (isPreview(conn)) {
                synchronized (previewCookies) {
                    previewCookies.put(conn, 0);
                }
                // Status text goes after a 4-character header.
                conn.send("STS:cameraNum:1,cameraDir:F,cameraCur:F");
            } else {
                // The camera announces itself (its SIM identifies it) as soon as the app connects.
                JsonObject hello = new JsonObject();
                hello.addProperty("f", "get");
                try {
                    hello.add("mobile", section("mobile"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                conn.send(hello.toString());
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            log("WS " + conn.getResourceDescriptor() + " <- " + message);
            if (isPreview(conn)) {
                Matcher m = Pattern.compile("seekcookie:(\\d+)").matcher(message);
                if (m.find()) {
                    synchronized (previewCookies) {
                        previewCookies.put(conn, Integer.parseInt(m.group(1)));
                    }
                }
                if (message.matches(".*seekmode:\\s*4\\b.*")) {
                    try {
                        captureClip();
                    } catch (IOException e) {
                        log("snapshot failed: " + e);
                    }
                }
                return;
            }
            try {
                JsonObject req = JsonParser.parseString(message).getAsJsonObject();
                JsonObject reply = req.has("f") ? handleSetting(req) : req.has("action") ? handleAction(req) : null;
                if (reply != null) {
                    log("WS -> " + reply);
                    conn.send(reply.toString());
                }
            } catch (Exception e) {
                log("bad request: " + e);
            }
        }

        void sendFrames() {
            Map<WebSocket, Integer> conns;
            synchronized (previewCookies) {
                if (previewCookies.isEmpty()) return;
                conns = new HashMap<>(previewCookies);
            }
            try {
                byte[] jpeg = frame(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                for (Map.Entry<WebSocket, Integer> e : conns.entrySet()) {
                    if (!e.getKey().isOpen()) continue;
                    if (e.getKey().getResourceDescriptor().startsWith("/webcam_preview_high")) {
                        ByteBuffer buf = ByteBuffer.allocate(4 + jpeg.length);
                        buf.putInt(e.getValue()).put(jpeg).flip();
                        e.getKey().send(buf);
                    } else {
                        e.getKey().send(jpeg);
                    }
                }
            } catch (Exception ex) {
                log("preview frame failed: " + ex);
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            synchronized (previewCookies) {
                previewCookies.remove(conn);
            }
            log("WS close " + conn.getResourceDescriptor());
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            log("WS error " + ex);
        }

        @Override
        public void onStart() {
        }
    }

    static void log(String s) {
        System.out.println("[dashcam] " + s);
    }

    private HttpServer http;
    private Sockets ws;
    private FtpServer ftp;

    /**
     * Starts all three servers on host, serving dir; tests call this in-process.
     */
    public static Dashcam start(File dir, String host, int httpPort, int wsPort, int ftpPort, String imei,
                                String ftpUser, String ftpPassword) throws Exception {
        dir = dir.getCanonicalFile();
        new File(dir, "capture").mkdirs();
        new File(dir, "lock").mkdirs();
        Dashcam cam = new Dashcam(dir, host, imei);

        cam.http = HttpServer.create(new InetSocketAddress(host, httpPort), 0);
        cam.http.createContext("/cgi-bin/Config.cgi", cam::handleHttp);
        cam.http.setExecutor(Executors.newFixedThreadPool(4));
        cam.http.start();

        cam.ws = cam.new Sockets(new InetSocketAddress(host, wsPort));
        cam.ws.start();

        FtpServerFactory ftpFactory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(host);
        listener.setPort(ftpPort);
        ftpFactory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName(ftpUser);
        user.setPassword(ftpPassword);
        user.setHomeDirectory(dir.getPath());
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        ftpFactory.getUserManager().save(user);
        cam.ftp = ftpFactory.createServer();
        cam.ftp.start();

        log("serving " + dir + " on " + host + ": http " + httpPort + ", websocket " + wsPort + ", ftp " + ftpPort
                + " (user " + ftpUser + "), imei " + imei);
        return cam;
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        ws.frames.shutdownNow();
        // The app's sockets are closed while the server still runs: WebSocketServer.stop closes
        // them only after telling its selector thread to end, which may close the selector first.
        for (WebSocket conn : ws.getConnections()) {
            conn.close(CloseFrame.GOING_AWAY);
        }
        for (int i = 0; i < 100 && !ws.getConnections().isEmpty(); i++) {
            Thread.sleep(10);
        }
        ws.stop();
        ftp.stop();
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        }
        start(new File(opt.getOrDefault("dir", "dashcam-files")),
                opt.getOrDefault("host", "127.0.0.1"),
                Integer.parseInt(opt.getOrDefault("http-port", "8128")),
                Integer.parseInt(opt.getOrDefault("ws-port", "8129")),
                Integer.parseInt(opt.getOrDefault("ftp-port", "2121")),
                opt.getOrDefault("imei", "860000000000001"),
                opt.getOrDefault("ftp-user", "dvr"),
                opt.getOrDefault("ftp-password", "dvr"));
    }
}
