// Stand-in for the app's engine / user's computer server, used for tests and local runs:
// the coding agent (/api/agent/<action>). It plans but does not edit; diff and undo work on a real snapshot.
package engine;

import static engine.EngineServer.o;

import engine.EngineServer.Fail;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import org.json.*;

final class Agent {
    final EngineServer srv;
    final Workspace ws;
    final Path dir;
    final Map<String, JSONObject> sessions = new LinkedHashMap<>();

    Agent(EngineServer srv, Workspace ws) {
        this.srv = srv;
        this.ws = ws;
        dir = srv.data.resolve("agent");
    }

    synchronized JSONObject handle(String action, JSONObject b) throws Exception {
        switch (action) {
            case "start":
                return start(b);
            case "list": {
                String p = b.has("project") ? Workspace.projectName(b) : null;
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject s : sessions.values()) if (p == null || p.equals(s.optString("project"))) l.add(0, s);
                return o("sessions", new JSONArray(l), "running", 0, "max", 2);
            }
            case "models":
                return o("all", new JSONArray(srv.modelIds), "default", "auto");
            case "diff": {
                JSONObject s = session(b);
                Path root = ws.projects.resolve(s.optString("project"));
                return o("id", s.optString("id"), "diff", diff(dir.resolve(s.optString("id")).resolve("snapshot"), root));
            }
            case "merge", "undo", "stop", "reply", "approve", "discard": {
                JSONObject s = session(b);
                JSONArray ev = s.optJSONArray("events");
                switch (action) {
                    case "undo" -> {
                        Path root = ws.projects.resolve(s.optString("project"));
                        Files.createDirectories(root);
                        Workspace.replaceWith(root, dir.resolve(s.optString("id")).resolve("snapshot"));
                        EngineServer.put(s, "status", "undone");
                    }
                    case "merge" -> { EngineServer.put(s, "status", "merged"); EngineServer.put(s, "merged", true); }
                    case "stop" -> EngineServer.put(s, "status", "stopped");
                    case "discard" -> { EngineServer.put(s, "status", "discarded"); EngineServer.put(s, "discarded", true); }
                    case "reply" -> ev.put(o("type", "user", "text", b.optString("text", b.optString("message", ""))));
                    default -> ev.put(o("type", "message", "text", "Approved"));
                }
                // Merge, undo, stop and discard log the session's new status, and answer with that event.
                JSONArray added = new JSONArray();
                if (!action.equals("reply") && !action.equals("approve")) {
                    JSONObject now = o("type", "status", "text", "Status: " + s.optString("status"));
                    ev.put(now);
                    added.put(now);
                }
                return o("ok", true, "id", s.optString("id"), "status", s.optString("status"), "events", added);
            }
            default:
                System.out.println("agent: unmatched action '" + action + "' body=" + b);
                throw new Fail(404, "Unknown agent action: " + action);
        }
    }

    JSONObject session(JSONObject b) throws Fail {
        JSONObject s = sessions.get(b.optString("id", ""));
        if (s == null) throw new Fail(404, "No such agent session");
        return s;
    }

    JSONObject start(JSONObject b) throws Exception {
        Path root = ws.project(b, true);
        String prompt = b.optString("prompt", "").trim(), mode = b.optString("mode", "auto");
        if (prompt.isEmpty()) throw new Fail(400, "Tell the agent what to do");
        String id = "s" + System.currentTimeMillis() + EngineServer.hex(2);
        int n = Workspace.copyTree(root, dir.resolve(id).resolve("snapshot"));
        List<String> names = new ArrayList<>();
        for (Path p : Workspace.entries(root, false)) if (names.size() < 10) names.add(Workspace.rel(root, p));
        JSONArray ev = new JSONArray();
        ev.put(o("type", "message", "text", "Plan for: " + prompt));
        ev.put(o("type", "message", "text", "The project has " + n + " file(s)"
                + (names.isEmpty() ? "" : ": " + String.join(", ", names)) + "."));
        ev.put(o("type", "done", "text", "Finished without changing any file (mode " + mode + ")."));
        JSONObject s = o("id", id, "project", root.getFileName().toString(), "prompt", prompt, "mode", mode,
                "model", b.optString("model", "auto"), "review", b.optBoolean("review"),
                "isolate", b.optBoolean("isolate"), "isolated", b.optBoolean("isolate"), "status", "done",
                "created", System.currentTimeMillis(), "updated", System.currentTimeMillis(),
                "events", ev);
        sessions.put(id, s);
        return o("id", id, "status", "done", "events", ev);
    }

    // ---- unified diff of a snapshot against the project now ----

    static String diff(Path before, Path after) throws Exception {
        TreeSet<String> paths = new TreeSet<>();
        for (Path p : Workspace.entries(before, false)) paths.add(Workspace.rel(before, p));
        for (Path p : Workspace.entries(after, false)) paths.add(Workspace.rel(after, p));
        StringBuilder sb = new StringBuilder();
        for (String p : paths) {
            byte[] a = read(before.resolve(p)), c = read(after.resolve(p));
            if (a != null && c != null && Arrays.equals(a, c)) continue;
            sb.append("diff --git a/").append(p).append(" b/").append(p).append('\n');
            sb.append("--- ").append(a == null ? "/dev/null" : "a/" + p).append('\n');
            sb.append("+++ ").append(c == null ? "/dev/null" : "b/" + p).append('\n');
            if ((a != null && Workspace.binary(a)) || (c != null && Workspace.binary(c))) {
                sb.append("Binary files differ\n");
                continue;
            }
            hunks(lines(a), lines(c), sb);
        }
        return sb.toString();
    }

    static byte[] read(Path p) throws Exception {
        return Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
    }

    static String[] lines(byte[] d) {
        if (d == null || d.length == 0) return new String[0];
        String s = new String(d, StandardCharsets.UTF_8);
        if (s.endsWith("\n")) s = s.substring(0, s.length() - 1);
        return s.split("\n", -1);
    }

    /** Line edit script from an LCS table, grouped into hunks with three lines of context. */
    static void hunks(String[] a, String[] b, StringBuilder sb) {
        int n = a.length, m = b.length;
        List<int[]> ops = new ArrayList<>(); // {kind: 0 same, 1 removed, 2 added, line in a, line in b}
        if ((long) n * m > 4_000_000L) {
            for (int i = 0; i < n; i++) ops.add(new int[] {1, i, 0});
            for (int j = 0; j < m; j++) ops.add(new int[] {2, n, j});
        } else {
            int[][] L = new int[n + 1][m + 1];
            for (int i = n - 1; i >= 0; i--) {
                for (int j = m - 1; j >= 0; j--) {
                    L[i][j] = a[i].equals(b[j]) ? L[i + 1][j + 1] + 1 : Math.max(L[i + 1][j], L[i][j + 1]);
                }
            }
            int i = 0, j = 0;
            while (i < n || j < m) {
                if (i < n && j < m && a[i].equals(b[j])) ops.add(new int[] {0, i++, j++});
                else if (j >= m || (i < n && L[i + 1][j] >= L[i][j + 1])) ops.add(new int[] {1, i++, j});
                else ops.add(new int[] {2, i, j++});
            }
        }
        int k = 0;
        while (k < ops.size()) {
            if (ops.get(k)[0] == 0) {
                k++;
                continue;
            }
            int last = k;
            for (int q = k; q < ops.size(); q++) {
                if (ops.get(q)[0] == 0) continue;
                if (q - last > 7) break; // more than 6 unchanged lines between
                last = q;
            }
            int from = Math.max(0, k - 3), to = Math.min(ops.size(), last + 4);
            int ac = 0, bc = 0;
            StringBuilder body = new StringBuilder();
            for (int q = from; q < to; q++) {
                int[] op = ops.get(q);
                if (op[0] != 2) ac++;
                if (op[0] != 1) bc++;
                body.append(op[0] == 0 ? ' ' : op[0] == 1 ? '-' : '+').append(op[0] == 2 ? b[op[2]] : a[op[1]]).append('\n');
            }
            int[] f = ops.get(from);
            sb.append("@@ -").append(ac == 0 ? f[1] : f[1] + 1).append(',').append(ac)
                    .append(" +").append(bc == 0 ? f[2] : f[2] + 1).append(',').append(bc).append(" @@\n").append(body);
            k = to;
        }
    }
}
