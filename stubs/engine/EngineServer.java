// Stand-in for the app's engine (libastro_engine.so) and for the user's computer server, used for
// tests and local runs. A loopback-only HTTP server speaking the API in notes/hosts.md. Not app code.
package engine;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import static java.nio.charset.StandardCharsets.UTF_8;

/** Entry point, routing, auth and the small endpoints. Two roles: engine (default) and computer. */
public final class EngineServer {
    static final String VERSION = "0.0.1";
    static final SecureRandom RNG = new SecureRandom();
    static final Set<String> SECRET = Set.of("/api/auth/login", "/api/auth/setup", "/api/phone/pair", "/api/keys/save");
    static final Set<String> OPEN_ON_COMPUTER = Set.of("/api/auth/login", "/api/auth/setup", "/api/auth/logout", "/api/phone/pair");
    static final List<String> LOGS = List.of("reports", "feedback", "sync", "requests");

    /** An error answered as {"error": message} with the given HTTP status. */
    static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) { super(message); this.code = code; }
    }

    final boolean computer;
    final String appToken, code, name;
    final Path data;
    final List<String> modelIds = new ArrayList<>();
    final Set<String> sessions = ConcurrentHashMap.newKeySet();
    final Map<String, List<JSONObject>> logs = new HashMap<>();
    final Map<String, String> keys = new LinkedHashMap<>();
    final Workspace ws;
    final Agent agent;
    volatile String password;
    int port;
    long syncUpdated;
    JSONObject syncData = new JSONObject();

    /** Options: --computer --port N --password P --code 8digits --name N --root DIR --models a,b --token T. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Map<String, String> opt = new HashMap<>();
        for (int i = 0; i < args.length; i++) {
            if (!args[i].startsWith("--")) die("Unknown argument: " + args[i]);
            String k = args[i].substring(2);
            int eq = k.indexOf('=');
            if (eq >= 0) opt.put(k.substring(0, eq), k.substring(eq + 1));
            else if (k.equals("computer") || k.equals("exit-on-stdin-eof")) opt.put(k, "true");
            else if (i + 1 < args.length) opt.put(k, args[++i]);
            else die("Missing value for --" + k);
        }
        String bind = opt.getOrDefault("bind", env("ASTRO_BIND", "127.0.0.1"));
        if (!bind.equals("127.0.0.1")) die("Refusing to bind " + bind + ": this stand-in only listens on 127.0.0.1");
        EngineServer s = new EngineServer(opt);
        s.start(Integer.parseInt(opt.getOrDefault("port", env("PORT", s.computer ? "4173" : "0"))));
        if (opt.containsKey("exit-on-stdin-eof") || "1".equals(System.getenv("ASTRO_EXIT_ON_STDIN_EOF"))) {
            Thread t = new Thread(() -> {
                try {
                    while (System.in.read(new byte[256]) != -1) { }
                } catch (IOException ignored) { }
                System.out.println("stdin closed, exiting");
                System.exit(0);
            }, "stdin-watch");
            t.setDaemon(true);
            t.start();
        }
    }

    EngineServer(Map<String, String> opt) throws IOException {
        computer = opt.containsKey("computer");
        String root = opt.getOrDefault("root", env("ASTRO_DATA_DIR", ""));
        data = Paths.get(root.isEmpty() ? (computer ? "astro-computer-data" : "astro-engine-data") : root).toAbsolutePath().normalize();
        for (String m : opt.getOrDefault("models", env("ASTRO_MODELS", "local:echo")).split(",")) {
            if (!m.isBlank()) modelIds.add(m.trim());
        }
        if (modelIds.isEmpty()) modelIds.add("local:echo");
        code = opt.getOrDefault("code", computer ? String.format("%08d", RNG.nextInt(100_000_000)) : "");
        if (computer && !code.matches("\\d{8}")) die("--code must be exactly 8 digits");
        Files.createDirectories(data);
        name = opt.getOrDefault("name", env("ASTRO_NAME", computer ? "This computer" : "Built-in engine"));
        password = opt.getOrDefault("password", "").isEmpty() ? null : opt.get("password");
        appToken = computer ? "" : opt.getOrDefault("token", env("ASTRO_APP_TOKEN", ""));
        for (String p : List.of("groq", "openrouter", "mistral", "cohere")) keys.put(p, null);
        for (String n : LOGS) logs.put(n, new ArrayList<>());
        ws = new Workspace(this);
        agent = new Agent(this, ws);
        Path sync = data.resolve("sync.json");
        try {
            JSONObject s = Files.isRegularFile(sync) ? new JSONObject(Files.readString(sync)) : new JSONObject();
            syncUpdated = s.optLong("updated");
            if (s.optJSONObject("data") != null) syncData = s.optJSONObject("data");
        } catch (JSONException e) {
            System.out.println("ignoring unreadable " + sync);
        }
    }

    static void die(String msg) {
        System.err.println(msg);
        System.exit(2);
    }

    static String env(String k, String dflt) {
        String v = System.getenv(k);
        return v == null || v.isEmpty() ? dflt : v;
    }

    void start(int wanted) {
        HttpServer http = null;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), wanted), 64);
        } catch (IOException e) {
            die("Cannot listen on 127.0.0.1:" + wanted + ": " + e.getMessage());
        }
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        port = http.getAddress().getPort();
        System.out.println("LISTENING " + port);
        System.out.println((computer ? "computer" : "engine") + " role, name \"" + name + "\", data " + data
                + ", models " + modelIds + (computer ? ", pairing code " + code : "")
                + (computer && password == null ? ", no password yet" : ""));
    }

    // ---- HTTP plumbing ----

    void handle(HttpExchange ex) {
        long t0 = System.nanoTime();
        String raw = "", path = ex.getRequestURI().getPath();
        try {
            raw = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            JSONObject body = parseBody(raw, ex.getRequestURI().getRawQuery());
            String denied = denied(ex, path);
            if (denied != null) throw new Fail(401, denied);
            JSONObject r = route(ex, path, body);
            if (r != null) reply(ex, 200, r);
        } catch (Fail f) {
            replyIfPossible(ex, f.code, o("error", f.getMessage()));
        } catch (Exception | StackOverflowError e) {
            replyIfPossible(ex, 500, o("error", e.getMessage() != null ? e.getMessage() : e.toString()));
        } finally {
            ex.close();
            logRequest(ex, path, raw, t0);
        }
    }

    /** Empty body = {}; query parameters fill keys the body lacks (GET /api/test/log?name=...). */
    static JSONObject parseBody(String raw, String query) throws Fail {
        JSONObject b;
        try {
            b = raw.isBlank() ? new JSONObject() : new JSONObject(raw.trim());
        } catch (JSONException e) {
            throw new Fail(400, "The request body is not valid JSON");
        }
        for (String kv : query == null ? new String[0] : query.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), UTF_8);
            if (!k.isEmpty() && !b.has(k)) put(b, k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), UTF_8));
        }
        return b;
    }

    static String token(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("X-Astro-Token");
        return t == null ? "" : t.trim();
    }

    /** Null when the request may go on, else the 401 message. */
    String denied(HttpExchange ex, String path) {
        if (path.equals("/health") || path.equals("/api/auth/state") || path.startsWith("/web/")
                || path.startsWith("/preview/")) {
            return null;
        }
        if (computer) {
            if (!path.startsWith("/api/") || OPEN_ON_COMPUTER.contains(path)) return null;
            return sessions.contains(token(ex)) ? null : "Sign in again";
        }
        return appToken.isEmpty() || same(token(ex), appToken) ? null : "Missing or wrong app token";
    }

    static boolean same(String a, String b) {
        return MessageDigest.isEqual(a.getBytes(UTF_8), b.getBytes(UTF_8));
    }

    static void reply(HttpExchange ex, int code, JSONObject o) throws IOException {
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        send(ex, code, "application/json; charset=utf-8", o.toString().getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    static void replyIfPossible(HttpExchange ex, int code, JSONObject o) {
        try {
            if (ex.getResponseCode() == -1) reply(ex, code, o);
        } catch (IOException ignored) { }
    }

    static void sendFile(HttpExchange ex, Path f) throws Exception {
        if (!Files.isRegularFile(f)) throw new Fail(404, "Not found");
        String n = f.getFileName().toString().toLowerCase(Locale.ROOT);
        String type = switch (n.contains(".") ? n.substring(n.lastIndexOf('.') + 1) : "") {
            case "html", "htm" -> "text/html; charset=utf-8";
            case "txt", "md", "py", "sh", "csv" -> "text/plain; charset=utf-8";
            case "css" -> "text/css; charset=utf-8";
            case "js", "mjs" -> "text/javascript; charset=utf-8";
            case "json" -> "application/json; charset=utf-8";
            case "svg" -> "image/svg+xml";
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            default -> "application/octet-stream";
        };
        send(ex, 200, type, Files.readAllBytes(f));
    }

    /** A server-sent event stream: chunked, flushed per event, closed at the end. */
    static final class Sse implements AutoCloseable {
        final OutputStream out;

        Sse(HttpExchange ex) throws IOException {
            ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
            ex.getResponseHeaders().set("Cache-Control", "no-cache");
            ex.getResponseHeaders().set("Connection", "close");
            ex.sendResponseHeaders(200, 0);
            out = ex.getResponseBody();
        }

        synchronized void send(JSONObject o) throws IOException {
            out.write(("data: " + o + "\n\n").getBytes(UTF_8));
            out.flush();
        }

        synchronized void ping() throws IOException {
            out.write(": ping\n\n".getBytes(UTF_8));
            out.flush();
        }

        @Override
        public void close() {
            try {
                out.close();
            } catch (IOException ignored) { }
        }
    }

    /** One stdout line per request (full body for streams and agent calls), and the "requests" test log. */
    void logRequest(HttpExchange ex, String path, String raw, long t0) {
        boolean secret = SECRET.contains(path), full = path.endsWith("/stream") || path.startsWith("/api/agent/");
        String shown = secret ? "(hidden)" : !full && raw.length() > 300 ? raw.substring(0, 300) + "..." : raw;
        System.out.println(Instant.now() + " " + ex.getRequestMethod() + " " + ex.getRequestURI() + " "
                + ex.getResponseCode() + " " + (System.nanoTime() - t0) / 1_000_000 + "ms"
                + (raw.isEmpty() ? "" : " body=" + shown.replace("\r", "\\r").replace("\n", "\\n")));
        if (path.startsWith("/api/test/")) return;
        record("requests", o("method", ex.getRequestMethod(), "path", path, "query", ex.getRequestURI().getRawQuery(),
                "status", ex.getResponseCode(), "at", System.currentTimeMillis(),
                "body", secret ? "(hidden)" : raw.length() > 200_000 ? raw.substring(0, 200_000) : raw));
    }

    void record(String log, JSONObject item) {
        List<JSONObject> l = logs.get(log);
        synchronized (l) {
            l.add(item);
            if (l.size() > 2000) l.remove(0);
        }
    }

    // ---- routing ----

    JSONObject route(HttpExchange ex, String path, JSONObject b) throws Exception {
        if (path.equals("/api/ide/run")) return ws.run(ex, b);
        if (path.startsWith("/api/fs/") || path.startsWith("/api/ide/")) return ws.handle(path.substring(5), b);
        if (path.startsWith("/api/agent/")) return agent.handle(path.substring(11), b);
        if (path.startsWith("/preview/")) return ws.preview(ex, path);
        if (path.startsWith("/web/")) {
            Path web = data.resolve("web"), f = web.resolve(path.substring(5)).normalize();
            if (!f.startsWith(web)) throw new Fail(404, "Not found");
            sendFile(ex, f);
            return null;
        }
        return switch (path) {
            case "/health" -> o("ok", true, "version", VERSION);
            case "/api/auth/state" -> computer
                    ? o("enabled", true, "setup", password == null, "ok", sessions.contains(token(ex)), "pairing", true, "computer", name)
                    : o("enabled", false, "setup", false, "ok", true, "pairing", false, "computer", name);
            case "/api/auth/login", "/api/auth/setup" -> login(b, path.endsWith("setup"));
            case "/api/auth/logout" -> o("ok", sessions.remove(token(ex)) || true);
            case "/api/phone/pair" -> pair(b);
            case "/api/status" -> status();
            case "/api/models/health", "/model_rank.json" -> o("models", new JSONObject());
            case "/api/chat/stream" -> Chat.chat(this, ex, b);
            case "/api/brain/stream" -> Chat.brain(this, ex, b);
            case "/api/calc" -> calc(b);
            case "/api/web/read" -> Tools.webRead(b);
            case "/api/web/search" -> Tools.webSearch(data.resolve("web"), port, b);
            case "/api/vision" -> Tools.vision(b);
            case "/api/extract" -> Tools.extract(b);
            case "/api/check/code" -> o("checked", false);
            case "/api/feedback" -> keep("feedback", "feedback.jsonl", b);
            case "/api/report" -> keep("reports", "reports.jsonl", b);
            case "/api/keys" -> keysList();
            case "/api/keys/save", "/api/keys/remove", "/api/keys/test" -> keyAction(path.substring(10), b);
            case "/api/sync" -> sync(ex, b);
            // The Pro licence server is not rebuilt: every key is refused.
            case "/api/license/activate" -> throw new Fail(403, "This licence key is not valid");
            case "/api/test/log" -> testLog(b.optString("name", "requests"));
            case "/api/test/exit" -> testExit(b.optInt("code", 0));
            default -> throw new Fail(404, "Not found");
        };
    }

    /** Test hook: what was recorded under reports, feedback, sync or requests. */
    JSONObject testLog(String name) throws Fail {
        List<JSONObject> l = logs.get(name);
        if (l == null) throw new Fail(400, "name must be one of " + LOGS);
        synchronized (l) {
            return o("items", new JSONArray(l));
        }
    }

    /** Test hook: answer, then exit with the code (75 asks the app to restart the engine). */
    static JSONObject testExit(int c) {
        new Thread(() -> {
            try {
                Thread.sleep(150);
            } catch (InterruptedException ignored) { }
            System.out.println("exiting with code " + c + " (test hook)");
            System.exit(c);
        }).start();
        return o("ok", true, "code", c);
    }

    // ---- auth ----

    /** Setup sets the password when there is none; otherwise both check it. A session is 64 hex chars. */
    JSONObject login(JSONObject b, boolean setup) throws Fail {
        if (!computer) throw new Fail(400, "Sign-in is off on this engine");
        String pw = b.optString("password", "");
        synchronized (this) {
            if (password == null) {
                if (!setup) throw new Fail(409, "Set a password first");
                if (pw.isBlank()) throw new Fail(400, "Choose a password");
                password = pw;
            } else if (!same(pw, password)) {
                throw new Fail(401, "Wrong password");
            }
        }
        String t = hex(32);
        sessions.add(t);
        return o("token", t, "computer", name);
    }

    JSONObject pair(JSONObject b) throws Fail {
        if (!computer) throw new Fail(400, "Pairing is off on this engine");
        if (!same(b.optString("code", "").replaceAll("\\D", ""), code)) throw new Fail(403, "Wrong pairing code");
        String t = hex(32);
        sessions.add(t);
        System.out.println("paired phone \"" + b.optString("name", "phone") + "\"");
        return o("token", t, "computer", name);
    }

    // ---- status, models, keys ----

    JSONObject status() {
        JSONArray a = new JSONArray();
        for (String id : modelIds) a.put(model(id));
        return o("version", VERSION, "models", a, "computer", name, "role", computer ? "computer" : "engine");
    }

    static JSONObject model(String id) {
        int c = id.indexOf(':');
        String prov = c > 0 ? id.substring(0, c) : "local", nm = cap(c > 0 ? id.substring(c + 1) : id);
        String pn = providerName(prov);
        return o("id", id, "name", nm, "label", nm + " (" + pn + ")", "provider", prov, "provider_name", pn,
                "kind", prov.equals("local") ? "local" : "cloud", "local", prov.equals("local"), "paid", false,
                "trains", false, "parallel", 0);
    }

    static String providerName(String p) {
        return p.equals("openrouter") ? "OpenRouter" : cap(p);
    }

    static String cap(String s) {
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    synchronized JSONObject keysList() {
        JSONArray a = new JSONArray();
        keys.forEach((id, key) -> a.put(o("id", id, "name", providerName(id), "connected", key != null,
                "key_set", key != null, "key", id.toUpperCase(Locale.ROOT) + "_API_KEY", // the key's name; the key is never shown
                "key_source", key == null ? "" : "app", "keyless", false, "paid", false, "trains", false,
                "models_total", 0, "models", new JSONArray(), "limits", "", "signup", "http://127.0.0.1/signup/" + id)));
        return o("providers", a);
    }

    synchronized JSONObject keyAction(String action, JSONObject b) throws Fail {
        String p = b.optString("provider", b.optString("id", "")).trim();
        if (!keys.containsKey(p)) throw new Fail(400, "Unknown provider: " + p);
        if (action.equals("test")) return keys.get(p) != null ? o("ok", true, "model", p + ":test") : o("ok", false, "error", "No key saved");
        String k = b.optString("key", b.optString("api_key", "")).trim();
        if (action.equals("save") && k.isEmpty()) throw new Fail(400, "Key is empty");
        keys.put(p, action.equals("save") ? k : null);
        return o("ok", true, "provider", p);
    }

    // ---- calc, feedback, sync ----

    static JSONObject calc(JSONObject b) {
        String e = b.optString("expression", b.optString("expr", "")).trim();
        if (e.isEmpty() || e.length() > 1000) return o("error", e.isEmpty() ? "Type an expression" : "The expression is too long");
        try {
            return o("result", Calc.number(Calc.eval(e)), "expression", e);
        } catch (RuntimeException | StackOverflowError x) {
            return o("error", x.getMessage() != null ? x.getMessage() : "Cannot work that out");
        }
    }

    JSONObject keep(String log, String file, JSONObject b) throws IOException {
        record(log, b);
        synchronized (this) {
            Files.writeString(data.resolve(file), b + "\n", UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        return o("ok", true);
    }

    /** GET (or no data) returns what is stored; POST stores unless the stored copy is newer than base. */
    synchronized JSONObject sync(HttpExchange ex, JSONObject b) throws Exception {
        if (ex.getRequestMethod().equals("GET") || !b.has("data")) return o("updated", syncUpdated, "data", syncData);
        record("sync", b);
        if (syncUpdated > b.optLong("base", 0) && !b.optBoolean("force")) throw new Fail(409, "conflict");
        syncData = b.optJSONObject("data") != null ? b.optJSONObject("data") : new JSONObject();
        syncUpdated = b.optLong("updated", System.currentTimeMillis());
        Files.writeString(data.resolve("sync.json"), o("updated", syncUpdated, "data", syncData).toString());
        return o("ok", true, "updated", syncUpdated);
    }

    // ---- small helpers ----

    /** Builds an object from key, value pairs; null values are left out. */
    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) put(j, (String) kv[i], kv[i + 1]);
        return j;
    }

    static void put(JSONObject j, String k, Object v) {
        try {
            j.put(k, v);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RNG.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }
}
