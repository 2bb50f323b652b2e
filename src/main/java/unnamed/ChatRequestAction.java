package unnamed;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import org.json.JSONObject;

/**
 * For each model, registers a slot, launches its runner on the scope, and records the slot and job
 * pair in results.
 * The slot registration and the runner live in AnswerPipeline.run (addSlot and the launched stream
 * block, local functions there): they come in as register (model -> Pair(slot, reply)) and runner
 * ((slot, reply, model) -> the coroutine block). The other values are carried for them.
 */
public final class ChatRequestAction implements Function1 {
    public final CoroutineScope scope;
    public final ArrayList results;

    public final RunState provider;
    public final Object request;
    public final ModelRouter repository;
    public final ChatRequest cache;
    public final Object parser;
    public final Object logger;
    public final int limit;
    public final long timeoutMillis;
    public final boolean streaming;
    public final Object prompt;
    public final ChatReply options;
    public final Object systemPrompt;
    public final boolean verbose;
    public final long startTime;
    public final Function1<JSONObject, Pair<ModelSlot, ChatReply>> register;
    public final SlotRunnerFactory runner;

    /** Makes the coroutine block that streams one model into its slot. */
    public interface SlotRunnerFactory {
        Function2 create(ModelSlot slot, ChatReply reply, JSONObject model);
    }

    public ChatRequestAction(CoroutineScope coroutineScope, ArrayList targetSlots, RunState request, Object block, ModelRouter slot, ChatRequest context, Object localFrame, Object chatHeader, int i, long targetSnippet, boolean z, Object group, ChatReply sourceFrame, Object flowStateHolder, boolean nodeHeader, long j, Function1<JSONObject, Pair<ModelSlot, ChatReply>> register, SlotRunnerFactory runner) {
        this.scope = coroutineScope;
        this.results = targetSlots;
        this.provider = request;
        this.request = block;
        this.repository = slot;
        this.cache = context;
        this.parser = localFrame;
        this.logger = chatHeader;
        this.limit = i;
        this.timeoutMillis = targetSnippet;
        this.streaming = z;
        this.prompt = group;
        this.options = sourceFrame;
        this.systemPrompt = flowStateHolder;
        this.verbose = nodeHeader;
        this.startTime = j;
        this.register = register;
        this.runner = runner;
    }

    @Override
    public final Object invoke(Object job) {
        JSONObject model = (JSONObject) job;

        RunState provider = this.provider;
        // The pair's first value is the slot and its second value the parsed reply handed to the
        // runner.
        Pair<ModelSlot, ChatReply> jsonPair = register.invoke(model);
        ModelSlot modelSlot = jsonPair.getFirst();
        ChatReply parsedModelSlot = jsonPair.getSecond();

        CoroutineScope scope = this.scope;
        ArrayList results = this.results;
        Function2 jobBlock = runner.create(modelSlot, parsedModelSlot, model);
        Job job2 = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, jobBlock);
        // The pair is added only after launch returns. Pairs in results follow the order of map
        // calls.
        results.add(new Pair(modelSlot, job2));

        return Unit.INSTANCE;
    }
}
