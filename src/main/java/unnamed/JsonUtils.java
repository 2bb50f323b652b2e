package unnamed;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Pair;

/** Small JSON helpers shared by the store, the API client and the chat code. */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** The string under key (empty when missing or null), cut to max characters. */
    public static String text(JSONObject o, String key, int max) {
        if (o == null || o.isNull(key)) return "";
        return clip(o.optString(key, ""), max);
    }

    /** The whole string under key (empty when missing or null). */
    public static String text(String key, JSONObject o) {
        return text(o, key, Integer.MAX_VALUE);
    }

    /** The array under key, or an empty array. */
    public static JSONArray array(String key, JSONObject o) {
        JSONArray a = o == null ? null : o.optJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    /** The object under key, or an empty object. */
    public static JSONObject child(String key, JSONObject o) {
        JSONObject c = o == null ? null : o.optJSONObject(key);
        return c == null ? new JSONObject() : c;
    }

    public static boolean flag(String key, JSONObject o) {
        return o != null && o.optBoolean(key, false);
    }

    public static double number(JSONObject o, String key, double fallback) {
        return o == null ? fallback : o.optDouble(key, fallback);
    }

    public static String clip(String s, int max) {
        return s.length() <= max ? s : s.substring(0, max);
    }

    /** A JSON object holding the pairs in order; list and map values become JSON arrays and objects. */
    public static JSONObject obj(Pair... pairs) {
        JSONObject o = new JSONObject();
        try {
            for (Pair p : pairs) {
                Object v = p.getSecond();
                o.put((String) p.getFirst(), v == null ? JSONObject.NULL : JSONObject.wrap(v));
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    /** The object elements of the array; other elements are skipped. */
    public static ArrayList<JSONObject> objects(JSONArray a) {
        ArrayList<JSONObject> out = new ArrayList<>();
        if (a == null) return out;
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null) out.add(o);
        }
        return out;
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }

    /** The string elements of the array; other elements are skipped. */
    public static java.util.List<String> strings(JSONArray a) {
        ArrayList<String> out = new ArrayList<>();
        if (a == null) return out;
        for (int i = 0; i < a.length(); i++) {
            Object v = a.opt(i);
            if (v instanceof String) out.add((String) v);
        }
        return out;
    }
}
