/*
 * Consumes the stream one event at a time and writes each event's content into the ChatReply
 * paired with that index in states. An "end" flag goes straight to onEnd. Otherwise the nested
 * "ev" object supplies a text delta, a notice, an error or a done marker. Deltas and notices
 * change the reply and then call applySlotOutput. Errors and done markers only fill the shared
 * errors and done arrays, which the code that handles the slot's end can read.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

import org.json.JSONObject;

/**
 * Handles one JSON stream event per call, routed by its "mind" index to a slot. All fields are
 * passed on to AnswerPipeline.runSlot when that slot ends.
 * AnswerPipeline.run and ModelRouter.streamTeam now do this work in source form; the slot ending
 * (runSlot, finishIndex there) comes in as onEnd, and the slot update (applySlotOutput, syncSlot
 * there) as applySlotOutput. The other values are carried for them.
 */
public final class ChatStreamParser implements FlowCollector {
    public final ArrayList states;
    public final boolean[] finished;
    public final String[] errors;
    public final boolean[] done;
    public final Object transcript;
    public final RunState scope;
    public final Object repository;
    public final Object settings;
    public final int maxIndex;
    public final long timeoutMs;
    public final boolean strict;
    public final Object onSuccess;
    public final ChatReply state;
    public final ModelRouter options;
    public final Object onError;
    public final boolean retry;
    public final long delayMs;
    public final CoroutineScope listener;
    public final ArrayList history;
    public final Function1<Integer, Unit> onEnd;
    public final Function2<ModelSlot, ChatReply, Unit> applySlotOutput;
    public ChatStreamParser(ArrayList states, boolean[] finished, String[] errors, boolean[] done, Object transcript, RunState scope, Object repository, Object settings, int maxIndex, long timeoutMs, boolean strict, Object onSuccess, ChatReply state, ModelRouter options, Object onError, boolean retry, long delayMs, CoroutineScope listener, ArrayList history, Function1<Integer, Unit> onEnd, Function2<ModelSlot, ChatReply, Unit> applySlotOutput) { this.states = states; this.finished = finished; this.errors = errors; this.done = done; this.transcript = transcript; this.scope = scope; this.repository = repository; this.settings = settings; this.maxIndex = maxIndex; this.timeoutMs = timeoutMs; this.strict = strict; this.onSuccess = onSuccess; this.state = state; this.options = options; this.onError = onError; this.retry = retry; this.delayMs = delayMs; this.listener = listener; this.history = history; this.onEnd = onEnd; this.applySlotOutput = applySlotOutput; }
    @Override
    public final Object emit(Object event, Continuation completion) {
        Unit unit = Unit.INSTANCE;
        try {
            JSONObject json = (JSONObject) event;
            // A missing "mind" yields -1, which the range check below rejects.
            int mindIndex = json.optInt("mind", -1);
            // finished is indexed after the states size check, so it needs at least as many
            // entries as states; indexes already marked finished are dropped.
            if (mindIndex < 0 || mindIndex >= this.states.size() || this.finished[mindIndex]) return unit;
            // Each entry is a Triple whose second value is the slot and whose third is the reply
            // it streams into; the first value is not read here.
            Triple entry = (Triple) this.states.get(mindIndex);
            ModelSlot slot = (ModelSlot) entry.getSecond();
            ChatReply reply = (ChatReply) entry.getThird();
            // The end check runs before "ev" is read, so an end event needs no "ev" object, and
            // nothing else in it is applied.
            if (JsonUtils.flag("end", json)) {
                this.onEnd.invoke(mindIndex);
                return unit;
            }
            JSONObject ev = json.optJSONObject("ev");
            if (ev == null) return unit;
            Object delta = ev.opt("delta");
            if (delta instanceof String) {
                // Appends the delta to the reply's current text and passes the result through
                // JsonUtils.clip with 60000 before storing it.
                String full = JsonUtils.clip(reply.getText() + delta, 60000);
                reply.contentState.setValue(full);
                this.applySlotOutput.invoke(slot, reply);
                return unit;
            }
            // A "thinking" event changes nothing; because this test comes after the delta branch,
            // an event with a string delta is applied even if it also has "thinking".
            if (ev.has("thinking")) {
                return unit;
            }
            // Only a string notice is applied; a non-string notice falls through to the error and
            // done checks.
            if (ev.opt("notice") instanceof String) {
                String notice = ev.getString("notice");
                reply.noticeState.setValue(notice);
                this.applySlotOutput.invoke(slot, reply);
                return unit;
            }
            // An "error" value of false is ignored; any other value is stored as text for this
            // index, and the reply is left untouched.
            if (ev.has("error") && !kotlin.jvm.internal.Intrinsics.areEqual(ev.opt("error"), Boolean.FALSE)) {
                this.errors[mindIndex] = JsonUtils.text(ev, "error", Integer.MAX_VALUE);
                return unit;
            }
            // The done marker stores the model name and route, each read through JsonUtils.text
            // with 200; the reply text is not changed.
            if (JsonUtils.flag("done", ev)) {
                this.done[mindIndex] = true;
                String optString = JsonUtils.text(ev, "model", 200);
                reply.getClass();
                reply.modelState.setValue(optString);
                reply.route = JsonUtils.text(ev, "route", 200);
            }
            // Every path returns Unit rather than a suspension marker, so emit completes
            // synchronously.
            return unit;
        } catch (Throwable th) {
            // Any exception, checked or not, reaches the collecting flow with its original type.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
