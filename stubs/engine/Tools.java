// Stand-in for the app's engine / user's computer server, used for tests and local runs:
// helper tools (/api/web/read, /api/web/search, /api/vision, /api/extract) doing real local work.
package engine;

import static engine.EngineServer.o;
import static java.nio.charset.StandardCharsets.UTF_8;

import engine.EngineServer.Fail;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.Charset;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.imageio.ImageIO;
import javax.swing.text.html.parser.DTD;
import javax.swing.text.html.parser.Entity;
import javax.swing.text.html.parser.ParserDelegator;
import org.json.*;

final class Tools {
    static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    static final Pattern ENTITY = Pattern.compile("&(#x[0-9a-fA-F]+|#[0-9]+|[a-zA-Z]+);");
    static final Pattern PDF_TEXT = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)\\s*Tj|\\[((?:\\\\.|[^\\\\\\]])*)\\]\\s*TJ", Pattern.DOTALL);
    static final Pattern PDF_STRING = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)", Pattern.DOTALL);
    static final Pattern MD_TITLE = Pattern.compile("(?m)^# (.+)$");
    static final Set<String> TEXT_TYPES = Set.of("txt", "md", "csv", "json", "html", "htm");
    static final DTD HTML = htmlDtd();

    // ---- web ----

    static boolean local(URL u) {
        String h = u.getHost().toLowerCase(Locale.ROOT);
        return (u.getProtocol().equals("http") || u.getProtocol().equals("https"))
                && (h.equals("127.0.0.1") || h.equals("localhost"));
    }

    static JSONObject webRead(JSONObject b) throws Exception {
        String u = b.optString("url", "").trim();
        if (u.isEmpty()) throw new Fail(400, "No address given");
        int max = b.optInt("max_chars", 12000);
        if (max <= 0) max = 12000;
        URL url;
        try {
            url = new URL(u);
        } catch (MalformedURLException e) {
            return o("error", "That is not a web address", "url", u);
        }
        for (int hop = 0; ; hop++) {
            if (!local(url)) return o("error", "Only pages on this machine can be read here", "url", u);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setInstanceFollowRedirects(false);
            c.setConnectTimeout(10_000);
            c.setReadTimeout(20_000);
            c.setRequestProperty("User-Agent", "astro-engine-stand-in");
            int code;
            try {
                code = c.getResponseCode();
            } catch (IOException e) {
                return o("error", "Could not read the page: " + e.getMessage(), "url", url.toString());
            }
            String loc = c.getHeaderField("Location");
            if (code >= 300 && code < 400 && loc != null && hop < 5) {
                url = new URL(url, loc);
                c.disconnect();
                continue;
            }
            if (code >= 400) return o("error", "The page answered " + code, "url", url.toString());
            byte[] bytes;
            try (InputStream in = c.getInputStream()) {
                bytes = readUpTo(in, 5 << 20);
            }
            String type = c.getContentType() == null ? "" : c.getContentType().toLowerCase(Locale.ROOT);
            Charset cs = UTF_8;
            Matcher cm = Pattern.compile("charset=([\\w-]+)").matcher(type);
            if (cm.find() && Charset.isSupported(cm.group(1))) cs = Charset.forName(cm.group(1));
            String text = new String(bytes, cs), title = "";
            if (type.contains("html") || text.stripLeading().startsWith("<")) {
                String[] t = html(text);
                title = t[0];
                text = t[1];
            }
            if (title.isEmpty()) {
                String p = url.getPath();
                title = p.isEmpty() || p.equals("/") ? url.getHost() : p.substring(p.lastIndexOf('/') + 1);
            }
            boolean cut = text.length() > max;
            return o("title", title, "url", url.toString(), "text", cut ? text.substring(0, max) : text, "truncated", cut);
        }
    }

    static byte[] readUpTo(InputStream in, int max) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; out.size() < max && (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** {title, text} of an HTML page: scripts and styles dropped, tags removed, entities decoded. */
    static String[] html(String h) {
        Matcher tm = TITLE.matcher(h);
        String title = tm.find() ? entities(tm.group(1).replaceAll("<[^>]*>", "")).replaceAll("\\s+", " ").trim() : "";
        String t = h.replaceAll("(?s)<!--.*?-->", " ")
                .replaceAll("(?is)<(script|style|noscript|head|template)\\b.*?</\\1\\s*>", " ")
                .replaceAll("(?i)<br\\s*/?>", "\n")
                .replaceAll("(?i)</(p|div|h[1-6]|li|tr|section|article|pre|blockquote|header|footer|table|ul|ol)\\s*>", "\n")
                .replaceAll("(?s)<[^>]*>", " ");
        StringBuilder sb = new StringBuilder();
        boolean blank = false;
        for (String line : entities(t).split("\n")) {
            line = line.replaceAll("[ \\t\\x0B\\f\\r\\u00a0]+", " ").trim();
            if (line.isEmpty()) {
                blank = sb.length() > 0;
                continue;
            }
            if (sb.length() > 0) sb.append(blank ? "\n\n" : "\n");
            sb.append(line);
            blank = false;
        }
        return new String[] {title, sb.toString()};
    }

    static String entities(String s) {
        return ENTITY.matcher(s).replaceAll(m -> {
            String e = m.group(1), r = m.group();
            try {
                if (e.startsWith("#")) r = new String(Character.toChars(e.startsWith("#x")
                        ? Integer.parseInt(e.substring(2), 16) : Integer.parseInt(e.substring(1))));
            } catch (IllegalArgumentException ignored) { }
            int k = List.of("amp", "lt", "gt", "quot", "apos", "nbsp").indexOf(e);
            Entity named = HTML.getEntity(e);
            if (named != null) r = new String(named.getData());
            return Matcher.quoteReplacement(k < 0 ? r : "&<>\"' ".substring(k, k + 1));
        });
    }

    /** The JDK's HTML DTD (java.desktop), for the named entities (&mdash;, &eacute;, ...); the first ParserDelegator loads it. */
    static DTD htmlDtd() {
        new ParserDelegator();
        try {
            return DTD.getDTD("html32");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Searches the .html/.txt/.md files under webDir; ranked by terms matched, then occurrences. */
    static JSONObject webSearch(Path webDir, int port, JSONObject b) throws IOException {
        String q = b.optString("query", b.optString("q", "")).trim();
        int count = Math.max(1, Math.min(20, b.optInt("count", 6)));
        Set<String> terms = new LinkedHashSet<>();
        for (String t : q.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) if (!t.isEmpty()) terms.add(t);
        List<Object[]> hits = new ArrayList<>();
        List<Path> files = List.of();
        if (Files.isDirectory(webDir)) {
            try (Stream<Path> s = Files.walk(webDir)) {
                files = s.filter(Files::isRegularFile).filter(p -> p.toString().matches("(?i).*\\.(html?|txt|md)$"))
                        .sorted().collect(Collectors.toList());
            }
        }
        for (Path f : terms.isEmpty() ? List.<Path>of() : files) {
            String raw = Files.readString(f, UTF_8), fn = f.getFileName().toString(), title = "", text = raw;
            if (fn.matches("(?i).*\\.html?")) {
                String[] t = html(raw);
                title = t[0];
                text = t[1];
            } else if (fn.toLowerCase(Locale.ROOT).endsWith(".md")) {
                Matcher tm = MD_TITLE.matcher(raw);
                if (tm.find()) title = tm.group(1).trim();
            }
            if (title.isEmpty()) title = fn;
            String low = (title + "\n" + text).toLowerCase(Locale.ROOT), tl = text.toLowerCase(Locale.ROOT);
            int matched = 0, occ = 0, first = -1;
            for (String t : terms) {
                int n = 0;
                for (int k = low.indexOf(t); k >= 0; k = low.indexOf(t, k + t.length())) n++;
                if (n > 0) matched++;
                occ += n;
                int k = tl.indexOf(t);
                if (k >= 0 && (first < 0 || k < first)) first = k;
            }
            if (matched == 0) continue;
            int from = Math.max(0, first - 80), to = Math.min(text.length(), Math.max(first, 0) + 160);
            String snippet = (from > 0 ? "..." : "") + text.substring(from, to).replaceAll("\\s+", " ").trim()
                    + (to < text.length() ? "..." : "");
            StringBuilder url = new StringBuilder("http://127.0.0.1:" + port + "/web");
            for (String seg : webDir.relativize(f).toString().split("[/\\\\]")) {
                url.append('/').append(URLEncoder.encode(seg, UTF_8).replace("+", "%20"));
            }
            hits.add(new Object[] {matched, occ, o("title", title, "url", url.toString(), "snippet", snippet)});
        }
        hits.sort(Comparator.comparingInt((Object[] x) -> -(Integer) x[0]).thenComparingInt(x -> -(Integer) x[1]));
        JSONArray res = new JSONArray();
        for (int k = 0; k < Math.min(count, hits.size()); k++) res.put(hits.get(k)[2]);
        if (res.length() == 0) return o("results", res, "error", q.isEmpty() ? "Type something to search for" : "Nothing found", "engine", "local files");
        return o("results", res, "engine", "local files");
    }

    // ---- vision, extract ----

    static byte[] base64(String s) throws Fail {
        int k = s.indexOf("base64,");
        if (k >= 0) s = s.substring(k + 7);
        try {
            return Base64.getMimeDecoder().decode(s.trim());
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "The data is not valid base64");
        }
    }

    static JSONObject vision(JSONObject b) throws Fail {
        byte[] img = base64(b.optString("image", ""));
        if (img.length == 0) throw new Fail(400, "No image was sent");
        String size = "An image of " + img.length + " bytes.";
        try {
            BufferedImage bi = ImageIO.read(new ByteArrayInputStream(img));
            if (bi != null) size = "An image of " + bi.getWidth() + "x" + bi.getHeight() + " pixels (" + img.length + " bytes).";
        } catch (IOException | RuntimeException ignored) { }
        String prompt = b.optString("prompt", "").trim();
        return o("text", size + (prompt.isEmpty() ? "" : " You asked: " + prompt), "model", "local:vision");
    }

    static JSONObject extract(JSONObject b) throws Fail {
        String fn = b.optString("filename", "file");
        String ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        byte[] d = base64(b.optString("data_base64", ""));
        String text = "";
        if (TEXT_TYPES.contains(ext)) {
            text = new String(d, UTF_8);
            if (ext.startsWith("htm")) text = html(text)[1];
        } else if (ext.equals("pdf")) {
            text = pdfText(d);
        }
        return o("text", text, "filename", fn, "chars", text.length());
    }

    /** Text of simple uncompressed PDF content: (..) Tj and [(..) ..] TJ strings, one line each. */
    static String pdfText(byte[] d) {
        Matcher m = PDF_TEXT.matcher(new String(d, java.nio.charset.StandardCharsets.ISO_8859_1));
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String line;
            if (m.group(1) != null) {
                line = pdfString(m.group(1));
            } else {
                StringBuilder l = new StringBuilder();
                Matcher sm = PDF_STRING.matcher(m.group(2));
                while (sm.find()) l.append(pdfString(sm.group(1)));
                line = l.toString();
            }
            if (sb.length() > 0) sb.append('\n');
            sb.append(line);
        }
        return sb.toString();
    }

    static String pdfString(String s) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            if (c != '\\' || k + 1 >= s.length()) {
                sb.append(c);
                continue;
            }
            char n = s.charAt(++k);
            int j = k, v = 0;
            while (j < s.length() && j < k + 3 && s.charAt(j) >= '0' && s.charAt(j) <= '7') v = v * 8 + s.charAt(j++) - '0';
            if (j > k) {
                sb.append((char) v);
                k = j - 1;
            } else if (n != '\n') {
                int e = "nrtbf".indexOf(n);
                sb.append(e < 0 ? n : "\n\r\t\b\f".charAt(e));
            }
        }
        return sb.toString();
    }
}
