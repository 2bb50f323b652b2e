// Stand-in for the app's engine / user's computer server, used for tests and local runs:
// /api/chat/stream and /api/brain/stream, answering from what was sent (no model behind it).
package engine;

import static engine.EngineServer.o;

import com.sun.net.httpserver.HttpExchange;
import java.util.*;
import java.util.regex.*;
import org.json.*;

final class Chat {
    /** Fenced ```actions blocks, and ```json blocks that name a "tool", are passed on verbatim. */
    static final Pattern BLOCK = Pattern.compile("```(actions|json)[^\\n]*\\n.*?```", Pattern.DOTALL);
    static final Pattern WORD = Pattern.compile("\\S+\\s*");

    /** The last user message (messages or history), else the last message, else prompt/message. */
    static String lastUser(JSONObject b) {
        JSONArray a = b.optJSONArray("messages") != null ? b.optJSONArray("messages") : b.optJSONArray("history");
        String last = null;
        for (int k = a == null ? -1 : a.length() - 1; k >= 0; k--) {
            JSONObject m = a.optJSONObject(k);
            String text = m == null ? null : m.isNull("content") ? m.optString("text", "") : m.optString("content");
            if (m != null && "user".equals(m.optString("role", "user"))) return text;
            last = last == null ? text : last;
        }
        return last != null ? last : b.optString("prompt", b.optString("message", ""));
    }

    /** "You said: ..." plus a context line, then the user's tool blocks unchanged. */
    static String answer(String prefix, String user, JSONObject b) {
        List<String> blocks = new ArrayList<>();
        StringBuilder rest = new StringBuilder();
        Matcher m = BLOCK.matcher(user);
        int at = 0;
        while (m.find()) {
            if (m.group(1).equals("json") && !m.group().contains("\"tool\"")) continue;
            blocks.add(m.group());
            rest.append(user, at, m.start());
            at = m.end();
        }
        rest.append(user.substring(at));
        String said = rest.toString().trim().replaceAll("\\n{3,}", "\n\n");
        StringBuilder a = new StringBuilder(prefix).append("You said: ").append(said.isEmpty() ? "(nothing)" : said);
        Object c = b.opt("context");
        String ctx = c == null || c == JSONObject.NULL ? "" : c.toString();
        if (!ctx.isBlank()) {
            String first = "";
            for (String line : ctx.split("\n")) {
                if (!line.isBlank()) {
                    first = line.trim();
                    break;
                }
            }
            if (first.length() > 200) first = first.substring(0, 200) + "...";
            a.append("\n\nI received ").append(ctx.length()).append(" characters of context. It starts: \"")
                    .append(first).append("\"");
        }
        for (String blk : blocks) a.append("\n\n").append(blk);
        return a.toString();
    }

    /** Pieces of about three words each; joined they give back the text exactly. */
    static List<String> pieces(String text) {
        List<String> out = new ArrayList<>();
        Matcher m = WORD.matcher(text);
        int start = 0, words = 0;
        while (m.find()) {
            if (++words % 3 == 0) {
                out.add(text.substring(start, m.end()));
                start = m.end();
            }
        }
        if (start < text.length()) out.add(text.substring(start));
        return out;
    }

    static String servedModel(EngineServer srv, JSONObject b) {
        for (String k : new String[] {"route", "model"}) {
            String v = b.optString(k, "");
            if (srv.modelIds.contains(v)) return v;
        }
        return srv.modelIds.get(0);
    }

    static JSONObject chat(EngineServer srv, HttpExchange ex, JSONObject b) throws Exception {
        String user = lastUser(b), route = b.optString("route", "");
        if (route.isBlank()) route = "auto";
        try (EngineServer.Sse sse = new EngineServer.Sse(ex)) {
            if (user.startsWith("!error")) {
                sse.send(o("error", user.substring(6).isBlank() ? "Test error" : user.substring(6).trim()));
                return null;
            }
            boolean cut = user.startsWith("!cut");
            for (String p : pieces(answer("", cut ? user.substring(4).trim() : user, b))) {
                sse.send(o("text", p, "delta", p));
                Thread.sleep(10);
            }
            if (!cut) sse.send(o("done", true, "model", servedModel(srv, b), "route", route));
        }
        return null;
    }

    static JSONObject brain(EngineServer srv, HttpExchange ex, JSONObject b) throws Exception {
        String user = lastUser(b);
        JSONArray ms = b.optJSONArray("models");
        List<String> models = new ArrayList<>();
        for (int k = 0; ms != null && k < ms.length(); k++) models.add(ms.optString(k, "?"));
        if (models.isEmpty()) models.add(srv.modelIds.get(0));
        try (EngineServer.Sse sse = new EngineServer.Sse(ex)) {
            if (user.startsWith("!error")) {
                String err = user.substring(6).isBlank() ? "Test error" : user.substring(6).trim();
                for (int k = 0; k < models.size(); k++) {
                    sse.send(o("mind", k, "ev", o("error", err)));
                    sse.send(o("mind", k, "end", true));
                }
                return null;
            }
            boolean cut = user.startsWith("!cut");
            List<List<String>> parts = new ArrayList<>();
            for (String id : models) parts.add(pieces(answer("[" + id + "] ", cut ? user.substring(4).trim() : user, b)));
            int rounds = parts.stream().mapToInt(List::size).max().orElse(0);
            for (int r = 0; r < rounds; r++) {
                for (int k = 0; k < models.size(); k++) {
                    List<String> p = parts.get(k);
                    if (r >= p.size()) continue;
                    sse.send(o("mind", k, "ev", o("delta", p.get(r))));
                    if (r == p.size() - 1) {
                        if (!cut) sse.send(o("mind", k, "ev", o("done", true, "model", models.get(k), "route", "brain")));
                        sse.send(o("mind", k, "end", true));
                    }
                }
                Thread.sleep(10);
            }
        }
        return null;
    }
}
