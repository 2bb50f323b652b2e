package unnamed;

import android.os.Build;
import android.view.View;

import org.json.JSONObject;

public final class EventHandler implements ba0 {
    public final byte kind;
    public final Object target;

    public EventHandler(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Object m(Object input, hx continuation) {
        try {
            byte b = this.kind;
            t50 open = t50.Open;
            Object unit = a72.a;
            Object target = this.target;
            switch (b) {
                case 0: {
                    lj0 session = (lj0) target;
                    // The handwriting call runs only on SDK 34 and above; on lower versions this
                    // case does nothing.
                    if (Build.VERSION.SDK_INT >= 34) {
                        session.s().startStylusHandwriting((View) session.e);
                    }
                    return unit;
                }
                case 1: {
                    float floatValue = ((Number) input).floatValue();
                    ((ty0) target).g.i(floatValue);
                    return unit;
                }
                case 2: {
                    boolean booleanValue = (Boolean) input;
                    s50 state = (s50) target;
                    py suspended = py.COROUTINE_SUSPENDED;
                    Object result;
                    if (booleanValue) {
                        state.getClass();
                        // If the suspension marker comes back, it must be returned so the
                        // coroutine resumes later. Any other result is reported as unit.
                        result = s50.a(state, open, state.d, continuation);
                        if (result != suspended) {
                            result = unit;
                        }
                        if (result != suspended) {
                            return unit;
                        }
                    } else {
                        result = state.b(continuation);
                        if (result != suspended) {
                            return unit;
                        }
                    }
                    return result;
                }
                case 3: {
                    t50 visibilityState = (t50) input;
                    // Only Open maps to true; every other visibility state sets false.
                    boolean z = visibilityState == open;
                    ((ShareHelper) target).expanded.setValue(z);
                    return unit;
                }
                default: {
                    JSONObject jSONObject = (JSONObject) input;
                    // Only the first matching key is handled, in the order start, out, err, exit.
                    // "start" is printed only when target has "file".
                    if ((jSONObject.opt("start") instanceof String) && ((JSONObject) target).has("file")) {
                        ProjectManager projectManager = ProjectManager.INSTANCE;
                        ProjectManager.appendOutput("sys", "$ " + jSONObject.getString("start"));
                    } else if (jSONObject.opt("out") instanceof String) {
                        ProjectManager projectManager2 = ProjectManager.INSTANCE;
                        String outText = jSONObject.getString("out");
                        outText.getClass();
                        ProjectManager.appendOutput("out", outText);
                    } else if (jSONObject.opt("err") instanceof String) {
                        ProjectManager projectManager3 = ProjectManager.INSTANCE;
                        String errText = jSONObject.getString("err");
                        errText.getClass();
                        ProjectManager.appendOutput("err", errText);
                    } else if (jSONObject.has("exit")) {
                        int code = (int) JsonBuilder.h(jSONObject, "exit", 0.0d);
                        JSONObject stats = jSONObject.optJSONObject("stats");
                        String mem;
                        if (stats != null) {
                            long maxRssKb = (long) JsonBuilder.h(stats, "max_rss_kb", 0.0d);
                            Long rss = maxRssKb;
                            // A missing or non-positive max_rss_kb drops the memory part. KB
                            // becomes MB by integer division: 2560 gives " · 2 MB".
                            if (rss.longValue() <= 0L) {
                                rss = null;
                            }
                            if (rss != null) {
                                mem = " \u00b7 " + rss.longValue() / 1024L + " MB";
                            } else {
                                mem = "";
                            }
                        } else {
                            mem = "";
                        }
                        ProjectManager projectManager4 = ProjectManager.INSTANCE;
                        // Exit code 0 reports only the elapsed time; any other code reports the
                        // code and the time.
                        String t = code == 0
                                ? StringPrefix.S("Finished in #", AgentUiKt.Y((long) JsonBuilder.h(jSONObject, "ms", 0.0d)))
                                : StringPrefix.S("Exit code # \u00b7 #", code,
                                        AgentUiKt.Y((long) JsonBuilder.h(jSONObject, "ms", 0.0d)));
                        String err = JsonBuilder.j(jSONObject, "error", Integer.MAX_VALUE);
                        // An empty error string adds no suffix.
                        String suffix = err.length() > 0 ? err : null;
                        ProjectManager.appendOutput("exit", t + mem + (suffix != null ? " \u00b7 ".concat(suffix) : ""));
                    }
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked at runtime, so the original throwable escapes as it is. The return
        // type only lets callers write `throw`.
        throw (T) thrown;
    }
}
