/*
 * Flow collector whose emit picks its action from the kind byte fixed at construction, and casts
 * target and the emitted value to match. Kinds 0 to 3 start stylus handwriting, hand a float to
 * the target's g field, open or close a session, or copy a drawer state into a flag. Any other
 * kind reads JSON events from a run and appends console lines through ProjectManager.appendOutput.
 * Every throwable leaves emit unchanged through rethrow, checked ones included.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class EventHandler implements FlowCollector {
    /**
     * Selects the branch in emit; any value above 3 falls into the JSON branch.
     */
    public final byte kind;
    public final Object target;

    public EventHandler(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Object emit(Object input, Continuation continuation) {
        try {
            byte b = this.kind;
            DrawerValue open = DrawerValue.Open;
            Object unit = Unit.INSTANCE;
            Object target = this.target;
            switch (b) {
                case 0: {
                    HandwritingSession session = (HandwritingSession) target;
                    // startStylusHandwriting exists from API level 34; on older devices the event
                    // is ignored and Unit is returned.
                    if (Build.VERSION.SDK_INT >= 34) {
                        session.s().startStylusHandwriting((View) session.e);
                    }
                    return unit;
                }
                case 1: {
                    float floatValue = ((Number) input).floatValue();
                    ((FloatTarget) target).g.i(floatValue);
                    return unit;
                }
                case 2: {
                    boolean booleanValue = (Boolean) input;
                    SessionRef state = (SessionRef) target;
                    // If open or close returns this marker, emit returns it so the collector
                    // suspends; any other result becomes Unit.
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    Object result;
                    if (booleanValue) {
                        state.getClass();
                        result = state.open(continuation);
                        if (result != suspended) {
                            result = unit;
                        }
                        if (result != suspended) {
                            return unit;
                        }
                    } else {
                        result = state.close(continuation);
                        if (result != suspended) {
                            return unit;
                        }
                    }
                    return result;
                }
                case 3: {
                    DrawerValue visibilityState = (DrawerValue) input;
                    // The flag is true only for DrawerValue.Open; every other state writes false.
                    boolean z = visibilityState == open;
                    ((ShareHelper) target).expanded.setValue(z);
                    return unit;
                }
                default: {
                    JSONObject jSONObject = (JSONObject) input;
                    // A start command is echoed as a "$ " line on the sys stream only when target
                    // also has a file key; otherwise the event falls through to the out, err and
                    // exit checks.
                    if ((jSONObject.opt("start") instanceof String) && ((JSONObject) target).has("file")) {
                        ProjectManager.appendOutput("sys", "$ " + jSONObject.getString("start"));
                    } else if (jSONObject.opt("out") instanceof String) {
                        String outText = jSONObject.getString("out");
                        outText.getClass();
                        ProjectManager.appendOutput("out", outText);
                    } else if (jSONObject.opt("err") instanceof String) {
                        String errText = jSONObject.getString("err");
                        errText.getClass();
                        ProjectManager.appendOutput("err", errText);
                    } else if (jSONObject.has("exit")) {
                        int code = (int) JsonUtils.number(jSONObject, "exit", 0.0d);
                        JSONObject stats = jSONObject.optJSONObject("stats");
                        String mem;
                        if (stats != null) {
                            long maxRssKb = (long) JsonUtils.number(stats, "max_rss_kb", 0.0d);
                            Long rss = maxRssKb;
                            // A zero or negative peak drops the memory part. Otherwise the peak is
                            // shown in whole megabytes by integer division, so 2048 kB gives " · 2
                            // MB" and 1000 kB gives " · 0 MB".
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
                        // Exit code 0 fills the single # with the formatted ms; any other code
                        // fills two, first the code and then the duration.
                        String t = code == 0
                                ? I18n.tr("Finished in #", AgentUiKt.formatDuration((long) JsonUtils.number(jSONObject, "ms", 0.0d)))
                                : I18n.tr("Exit code # \u00b7 #", code,
                                        AgentUiKt.formatDuration((long) JsonUtils.number(jSONObject, "ms", 0.0d)));
                        // An empty error text adds nothing. A non-empty one is appended after a
                        // middle dot, so exit 1 with error "killed" ends in " · killed".
                        String err = JsonUtils.text(jSONObject, "error", Integer.MAX_VALUE);
                        String suffix = err.length() > 0 ? err : null;
                        ProjectManager.appendOutput("exit", t + mem + (suffix != null ? " \u00b7 ".concat(suffix) : ""));
                    }
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // Nothing is wrapped: the caught throwable itself propagates to the caller of emit.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
