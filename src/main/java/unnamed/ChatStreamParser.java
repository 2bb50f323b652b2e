package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Handles one JSON stream event per call, routed by its "mind" index to a slot. All fields are
 * passed on to AnswerPipeline.runSlot when that slot ends.
 */
public final class ChatStreamParser implements SuspendBlock {
    public final ArrayList states;
    public final boolean[] finished;
    public final String[] errors;
    public final boolean[] done;
    public final Counter transcript;
    public final RunState scope;
    public final WorkGroup repository;
    public final TokenProvider settings;
    public final int maxIndex;
    public final long timeoutMs;
    public final boolean strict;
    public final JobHolder onSuccess;
    public final ChatReply state;
    public final ModelRouter options;
    public final JobHolder onError;
    public final boolean retry;
    public final long delayMs;
    public final CoroutineScope listener;
    public final ArrayList history;
    public ChatStreamParser(ArrayList states, boolean[] finished, String[] errors, boolean[] done, Counter transcript, RunState scope, WorkGroup repository, TokenProvider settings, int maxIndex, long timeoutMs, boolean strict, JobHolder onSuccess, ChatReply state, ModelRouter options, JobHolder onError, boolean retry, long delayMs, CoroutineScope listener, ArrayList history) { this.states = states; this.finished = finished; this.errors = errors; this.done = done; this.transcript = transcript; this.scope = scope; this.repository = repository; this.settings = settings; this.maxIndex = maxIndex; this.timeoutMs = timeoutMs; this.strict = strict; this.onSuccess = onSuccess; this.state = state; this.options = options; this.onError = onError; this.retry = retry; this.delayMs = delayMs; this.listener = listener; this.history = history; }
    @Override
    public final Object handle(Object event, Continuation completion) {
        Unit unit = Unit.INSTANCE;
        try {
            JSONObject json = (JSONObject) event;
            int mindIndex = json.optInt("mind", -1);
            // A missing "mind" becomes −1. Out-of-range indexes and finished slots drop the event.
            if (mindIndex < 0 || mindIndex >= this.states.size() || this.finished[mindIndex]) return unit;
            SlotEntry entry = (SlotEntry) this.states.get(mindIndex);
            ModelSlot slot = (ModelSlot) entry.second;
            ChatReply reply = (ChatReply) entry.third;
            // "end" hands the slot to runSlot before "ev" is looked at.
            if (JsonBuilder.isTrue("end", json)) {
                AnswerPipeline.runSlot(this.finished, this.states, this.done, this.errors, this.transcript, this.scope, this.repository, this.settings, this.maxIndex, this.timeoutMs, this.strict, this.onSuccess, this.state, this.options, this.onError, this.retry, this.delayMs, this.listener, this.history, mindIndex, false);
                return unit;
            }
            JSONObject ev = json.optJSONObject("ev");
            if (ev == null) return unit;
            // Checks run in order and the first match returns, so an event carrying both delta and
            // done updates only the text.
            Object delta = ev.opt("delta");
            if (delta instanceof String) {
                // Appended text goes through truncate with a limit of 60000.
                String full = JsonBuilder.truncate(reply.text() + delta, 60000);
                reply.textState.setValue(full);
                AnswerPipeline.applySlotOutput(slot, reply);
                return unit;
            }
            // Thinking events are dropped.
            if (ev.has("thinking")) {
                return unit;
            }
            if (ev.opt("notice") instanceof String) {
                String notice = ev.getString("notice");
                reply.noticeState.setValue(notice);
                AnswerPipeline.applySlotOutput(slot, reply);
                return unit;
            }
            // An "error" whose value equals Boolean.FALSE is not recorded. Any other value is
            // stored for this slot without ending it.
            if (ev.has("error") && !AgentUiKt.equalsNullable(ev.opt("error"), Boolean.FALSE)) {
                this.errors[mindIndex] = JsonBuilder.optString(ev, "error", Integer.MAX_VALUE);
                return unit;
            }
            // Marks the slot done and stores model and route, each read with a limit of 200.
            if (JsonBuilder.isTrue("done", ev)) {
                this.done[mindIndex] = true;
                String optString = JsonBuilder.optString(ev, "model", 200);
                reply.getClass();
                reply.modelState.setValue(optString);
                reply.route = JsonBuilder.optString(ev, "route", 200);
            }
            return unit;
        } catch (Throwable th) {
            // Any throwable, checked ones included, propagates unchanged.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
