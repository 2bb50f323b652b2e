// Stand-in for the app's engine / user's computer server, used for tests and local runs:
// projects in a real folder (/api/fs/*), git, checkpoints, search, running files (/api/ide/*), preview.
package engine;

import static engine.EngineServer.o;

import com.sun.net.httpserver.HttpExchange;
import engine.EngineServer.Fail;
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.stream.Stream;
import org.json.*;
import static java.nio.charset.StandardCharsets.UTF_8;

final class Workspace {
    final Path projects, checkpoints;
    final String previewKey = EngineServer.hex(16);
    final Map<String, Process> running = new ConcurrentHashMap<>();
    final Set<Process> stopped = ConcurrentHashMap.newKeySet();

    Workspace(EngineServer srv) {
        projects = srv.data.resolve("projects");
        checkpoints = srv.data.resolve("checkpoints");
    }

    // ---- paths ----

    static String projectName(JSONObject b) throws Fail {
        String p = b.optString("project", "").trim();
        if (p.isEmpty()) p = "phone";
        if (p.startsWith(".") || p.contains("/") || p.contains("\\") || p.length() > 100) {
            throw new Fail(400, "Bad project name: " + p);
        }
        return p;
    }

    Path project(JSONObject b, boolean mustExist) throws Fail {
        String n = projectName(b);
        Path d = projects.resolve(n);
        if (mustExist && !Files.isDirectory(d)) throw new Fail(404, "No such project: " + n);
        return d;
    }

    /** root/rel, refusing anything that leaves root. */
    static Path inside(Path root, String rel) throws Fail {
        String r = (rel == null ? "" : rel).replace('\\', '/');
        while (r.startsWith("/")) r = r.substring(1);
        for (String seg : r.split("/")) if (seg.equals("..")) throw new Fail(400, "That path leaves the project");
        Path p = root.resolve(r).normalize();
        if (!p.startsWith(root)) throw new Fail(400, "That path leaves the project");
        return p;
    }

    static String rel(Path root, Path p) {
        return root.relativize(p).toString().replace(File.separatorChar, '/');
    }

    /** Files (and folders when dirsToo) under root, sorted, skipping .git and .astro. */
    static List<Path> entries(Path root, boolean dirsToo) throws IOException {
        if (!Files.isDirectory(root)) return new ArrayList<>();
        try (Stream<Path> s = Files.walk(root)) {
            return s.filter(p -> !p.equals(root) && !rel(root, p).matches("(.*/)?\\.(git|astro)(/.*)?")
                    && (Files.isRegularFile(p, LinkOption.NOFOLLOW_LINKS) || dirsToo && Files.isDirectory(p)))
                    .sorted().collect(java.util.stream.Collectors.toList());
        }
    }

    static int copyTree(Path src, Path dst) throws IOException {
        Files.createDirectories(dst);
        int n = 0;
        for (Path p : entries(src, true)) {
            Path t = dst.resolve(rel(src, p));
            if (Files.isDirectory(p)) {
                Files.createDirectories(t);
            } else {
                Files.createDirectories(t.getParent());
                Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
                n++;
            }
        }
        return n;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
        }
    }

    /** Empties a project except its .git and .astro folders, then copies src into it. */
    static void replaceWith(Path root, Path src) throws IOException {
        try (Stream<Path> s = Files.list(root)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                String n = p.getFileName().toString();
                if (!n.equals(".git") && !n.equals(".astro")) deleteTree(p);
            }
        }
        copyTree(src, root);
    }

    static boolean binary(byte[] b) {
        for (int k = 0; k < Math.min(b.length, 8000); k++) if (b[k] == 0) return true;
        try {
            UTF_8.newDecoder().decode(ByteBuffer.wrap(b));
            return false;
        } catch (CharacterCodingException e) {
            return true;
        }
    }

    // ---- /api/fs/* and /api/ide/* ----

    JSONObject handle(String action, JSONObject b) throws Exception {
        switch (action) {
            case "fs/projects": {
                Files.createDirectories(projects);
                JSONArray ps = new JSONArray();
                try (Stream<Path> s = Files.list(projects)) {
                    s.filter(Files::isDirectory).map(p -> p.getFileName().toString()).filter(n -> !n.startsWith("."))
                            .sorted().forEach(n -> ps.put(o("name", n)));
                }
                return o("projects", ps, "languages", new JSONArray(List.of("python", "javascript", "shell")),
                        "preview_key", previewKey);
            }
            case "fs/project/create": {
                Path d = project(b, false);
                boolean fresh = !Files.exists(d);
                Files.createDirectories(d);
                if (fresh && b.optBoolean("starter")) {
                    Files.writeString(d.resolve("main.py"), "print(\"Hello from " + d.getFileName() + "\")\n");
                    Files.writeString(d.resolve("README.md"), "# " + d.getFileName() + "\n");
                }
                return o("ok", true, "project", d.getFileName().toString(), "created", fresh);
            }
            case "fs/tree": {
                Path root = project(b, true);
                JSONArray files = new JSONArray(), dirs = new JSONArray();
                for (Path p : entries(root, true)) {
                    if (Files.isDirectory(p)) dirs.put(rel(root, p));
                    else files.put(o("path", rel(root, p), "size", Files.size(p),
                            "mtime", Files.getLastModifiedTime(p).toMillis()));
                }
                return o("files", files, "dirs", dirs);
            }
            case "fs/read": {
                Path root = project(b, true), f = inside(root, b.optString("path", ""));
                if (!Files.isRegularFile(f)) throw new Fail(404, "No such file");
                if (Files.size(f) > 5 << 20) throw new Fail(413, "The file is too large to open here");
                byte[] d = Files.readAllBytes(f);
                boolean bin = binary(d);
                return o("path", rel(root, f), "content", bin ? "" : new String(d, UTF_8),
                        "binary", bin, "size", d.length);
            }
            case "fs/write": {
                Path root = project(b, true), f = inside(root, b.optString("path", ""));
                if (f.equals(root) || Files.isDirectory(f)) throw new Fail(400, "Give a file path");
                Files.createDirectories(f.getParent());
                Files.writeString(f, b.optString("content", ""), UTF_8);
                return o("ok", true, "path", rel(root, f), "size", Files.size(f));
            }
            case "fs/mkdir": {
                Path root = project(b, true), f = inside(root, b.optString("path", ""));
                Files.createDirectories(f);
                return o("ok", true, "path", rel(root, f));
            }
            case "fs/delete": {
                Path root = project(b, true), f = inside(root, b.optString("path", ""));
                if (f.equals(root)) throw new Fail(400, "Give a file or folder to delete");
                if (!Files.exists(f)) throw new Fail(404, "No such file");
                deleteTree(f);
                return o("ok", true, "path", rel(root, f));
            }
            case "ide/git":
                return git(project(b, true), b);
            case "ide/history/list": {
                Path d = checkpoints.resolve(projectName(b));
                List<JSONObject> l = new ArrayList<>();
                if (Files.isDirectory(d)) {
                    try (Stream<Path> s = Files.list(d)) {
                        for (Path c : (Iterable<Path>) s::iterator) {
                            Path m = c.resolve("meta.json");
                            if (!Files.isRegularFile(m)) continue;
                            try {
                                l.add(new JSONObject(Files.readString(m)));
                            } catch (JSONException ignored) { }
                        }
                    }
                }
                l.sort(Comparator.comparingLong((JSONObject x) -> -x.optLong("at")));
                return o("checkpoints", new JSONArray(l));
            }
            case "ide/history/create": {
                Path root = project(b, true);
                long at = System.currentTimeMillis();
                String id = at + "-" + EngineServer.hex(2), label = b.optString("label", "").trim();
                Path cp = checkpoints.resolve(projectName(b)).resolve(id);
                int n = copyTree(root, cp.resolve("files"));
                JSONObject meta = o("id", id, "label", label.isEmpty() ? "Checkpoint" : label, "at", at, "files", n);
                Files.writeString(cp.resolve("meta.json"), meta.toString());
                return o("ok", true, "id", id, "label", meta.optString("label"), "at", at);
            }
            case "ide/history/restore": {
                Path root = project(b, true);
                String id = b.optString("id", "");
                Path cp = checkpoints.resolve(projectName(b)).resolve(id.matches("[\\w-]+") ? id : "-");
                if (!Files.isRegularFile(cp.resolve("meta.json"))) throw new Fail(404, "No such checkpoint");
                replaceWith(root, cp.resolve("files"));
                return o("ok", true, "id", id);
            }
            case "ide/search":
                return search(project(b, true), b.optString("query", ""));
            case "ide/stop": {
                Process p = running.get(projectName(b));
                if (p == null) return o("ok", true, "stopped", false);
                stopped.add(p);
                kill(p);
                return o("ok", true, "stopped", true);
            }
            default:
                throw new Fail(404, "Not found");
        }
    }

    static JSONObject search(Path root, String query) throws IOException {
        String q = query.trim().toLowerCase();
        JSONArray hits = new JSONArray();
        if (q.isEmpty()) return o("files", hits, "query", query);
        for (Path f : entries(root, false)) {
            if (Files.size(f) > 1 << 20) continue;
            byte[] d = Files.readAllBytes(f);
            if (binary(d)) continue;
            String[] lines = new String(d, UTF_8).split("\n", -1);
            for (int k = 0; k < lines.length && hits.length() < 500; k++) {
                if (!lines[k].toLowerCase().contains(q)) continue;
                String t = lines[k].trim();
                hits.put(o("path", rel(root, f), "line", k + 1, "text", t.length() > 200 ? t.substring(0, 200) : t));
            }
        }
        return o("files", hits, "query", query);
    }

    // ---- git ----

    record Out(int code, String out, String err) {
    }

    static Out exec(Path dir, String... cmd) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir.toFile());
        pb.environment().put("GIT_CEILING_DIRECTORIES", dir.getParent().toString());
        pb.environment().put("GIT_TERMINAL_PROMPT", "0");
        pb.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
        Process p = pb.start();
        CompletableFuture<String> err = CompletableFuture.supplyAsync(() -> slurp(p.getErrorStream()));
        String out = slurp(p.getInputStream());
        if (!p.waitFor(30, TimeUnit.SECONDS)) {
            p.destroyForcibly();
            throw new Fail(500, String.join(" ", cmd) + " took too long");
        }
        return new Out(p.exitValue(), out, err.get());
    }

    static String slurp(InputStream in) {
        try (in) {
            return new String(in.readAllBytes(), UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    static JSONObject git(Path dir, JSONObject b) throws Exception {
        String op = b.optString("op", "status");
        boolean repo = Files.exists(dir.resolve(".git"));
        switch (op) {
            case "status": {
                if (!repo) return o("repo", false, "branch", "", "files", new JSONArray());
                String branch = exec(dir, "git", "symbolic-ref", "--short", "-q", "HEAD").out().trim();
                Out st = exec(dir, "git", "-c", "core.quotepath=off", "status", "--porcelain", "--untracked-files=all");
                if (st.code() != 0) throw new Fail(500, st.err().trim());
                JSONArray files = new JSONArray();
                for (String line : st.out().split("\n")) {
                    if (line.length() < 4) continue;
                    String p = line.substring(3);
                    int arrow = p.indexOf(" -> ");
                    if (arrow >= 0) p = p.substring(arrow + 4);
                    if (p.length() > 1 && p.startsWith("\"") && p.endsWith("\"")) p = p.substring(1, p.length() - 1);
                    files.put(o("x", line.substring(0, 1), "y", line.substring(1, 2), "path", p));
                }
                return o("repo", true, "branch", branch, "files", files);
            }
            case "init": {
                if (!repo) {
                    Out r = exec(dir, "git", "init", "-q");
                    if (r.code() != 0) throw new Fail(500, r.err().trim());
                    exec(dir, "git", "symbolic-ref", "HEAD", "refs/heads/main");
                }
                return o("ok", true);
            }
            case "commit": {
                if (!repo) throw new Fail(400, "This project is not a git repository yet");
                if (b.optBoolean("all")) exec(dir, "git", "add", "-A");
                String msg = b.optString("message", "").trim();
                Out c = exec(dir, "git", "-c", "user.name=astro", "-c", "user.email=astro@localhost", "-c",
                        "commit.gpgsign=false", "commit", "-q", "-m", msg.isEmpty() ? "Update from phone" : msg);
                if (c.code() != 0) {
                    String all = c.out() + c.err();
                    throw new Fail(400, all.contains("nothing") ? "Nothing to commit" : all.trim());
                }
                return o("ok", true, "hash", exec(dir, "git", "rev-parse", "HEAD").out().trim());
            }
            default:
                throw new Fail(400, "Unknown git op: " + op);
        }
    }

    // ---- run ----

    static void kill(Process p) {
        p.descendants().forEach(ProcessHandle::destroyForcibly);
        p.destroyForcibly();
    }

    JSONObject run(HttpExchange ex, JSONObject b) throws Exception {
        String name = projectName(b);
        Path root = project(b, true);
        String command = b.optString("command", "").trim(), path = b.optString("path", "").trim();
        List<String> cmd;
        if (!command.isEmpty()) {
            cmd = List.of("sh", "-c", command);
        } else {
            if (path.isEmpty()) throw new Fail(400, "Nothing to run");
            Path f = inside(root, path);
            if (!Files.isRegularFile(f)) throw new Fail(404, "No such file");
            String r = rel(root, f), low = r.toLowerCase();
            if (low.endsWith(".py")) cmd = List.of("python3", r);
            else if (low.endsWith(".js") || low.endsWith(".mjs")) cmd = List.of("node", r);
            else if (low.endsWith(".sh")) cmd = List.of("sh", r);
            else throw new Fail(400, "Don't know how to run " + f.getFileName());
        }
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(root.toFile());
        pb.environment().put("PYTHONUNBUFFERED", "1");
        pb.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
        long t0 = System.currentTimeMillis();
        Process p;
        synchronized (running) {
            if (running.containsKey(name)) throw new Fail(409, "Something is already running in " + name);
            running.put(name, p = pb.start());
        }
        try (EngineServer.Sse sse = new EngineServer.Sse(ex)) {
            sse.send(o("start", command.isEmpty() ? String.join(" ", cmd) : command));
            Thread out = pump(p.getInputStream(), "out", sse), err = pump(p.getErrorStream(), "err", sse);
            String error = null;
            for (long left; !p.waitFor(Math.min(250, left = t0 + 60_000 - System.currentTimeMillis()), TimeUnit.MILLISECONDS); ) {
                if (left <= 250) {
                    kill(p);
                    p.waitFor();
                    error = "Stopped after 60 seconds";
                    break;
                }
                // A comment line every 250 ms: a silent program does not trip the app's read timeout, and once the app
                // has gone (Stop) a write fails within about a second and the finally below ends the command.
                sse.ping();
            }
            out.join(2000);
            err.join(2000);
            if (stopped.remove(p)) error = "Stopped";
            JSONObject exit = o("exit", p.exitValue(), "ms", System.currentTimeMillis() - t0,
                    "stats", o("max_rss_kb", 0));
            if (error != null) EngineServer.put(exit, "error", error);
            sse.send(exit);
        } finally {
            running.remove(name, p);
            if (p.isAlive()) kill(p);
        }
        return null;
    }

    static Thread pump(InputStream in, String key, EngineServer.Sse sse) {
        Thread t = new Thread(() -> {
            boolean gone = false;
            try (Reader r = new InputStreamReader(in, UTF_8)) {
                char[] buf = new char[8192];
                for (int n; (n = r.read(buf)) != -1; ) {
                    if (gone) continue;
                    try {
                        sse.send(o(key, new String(buf, 0, n))); // as written, line ends included
                    } catch (IOException e) {
                        gone = true;
                    }
                }
            } catch (IOException ignored) { }
        });
        t.setDaemon(true);
        t.start();
        return t;
    }

    // ---- preview ----

    /** GET /preview/<key>/<project>/<path>; a folder serves its index.html. */
    JSONObject preview(HttpExchange ex, String path) throws Exception {
        String[] parts = path.split("/", 5);
        if (parts.length < 4) throw new Fail(404, "Not found");
        if (!parts[2].equals(previewKey)) throw new Fail(403, "Wrong preview key");
        Path root = project(o("project", parts[3]), true), f = inside(root, parts.length > 4 ? parts[4] : "");
        if (Files.isDirectory(f)) f = f.resolve("index.html");
        EngineServer.sendFile(ex, f);
        return null;
    }
}
