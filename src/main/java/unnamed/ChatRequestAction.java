package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * For each model, registers a slot, launches its runner on the scope, and records the slot and job
 * pair in results.
 */
public final class ChatRequestAction implements Mapper {
    public final UiScope scope;
    public final ArrayList results;

    public final RunState provider;
    public final BrainConfig request;
    public final ModelRouter repository;
    public final ChatRequest cache;
    public final ReplyParser parser;
    public final Counter logger;
    public final int limit;
    public final long timeoutMillis;
    public final boolean streaming;
    public final JobHolder prompt;
    public final ChatReply options;
    public final JobHolder systemPrompt;
    public final boolean verbose;
    public final long startTime;

    public ChatRequestAction(UiScope coroutineScope, ArrayList targetSlots, RunState request, BrainConfig block, ModelRouter slot, ChatRequest context, ReplyParser localFrame, Counter chatHeader, int i, long targetSnippet, boolean z, JobHolder group, ChatReply sourceFrame, JobHolder flowStateHolder, boolean nodeHeader, long j) {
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
    }

    @Override
    public final Object map(Object job) {
        JSONObject model = (JSONObject) job;

        RunState provider = this.provider;
        BrainConfig request = this.request;
        // The pair's first value is the slot and its second value the parsed reply handed to the
        // runner.
        JsonPair jsonPair = AnswerPipeline.registerModel(provider, request, model);
        ModelSlot modelSlot = (ModelSlot) jsonPair.first;
        ChatReply parsedModelSlot = (ChatReply) jsonPair.second;

        UiScope scope = this.scope;
        ArrayList results = this.results;
        SlotRunner jobBlock = new SlotRunner(this.repository, parsedModelSlot, cache, modelSlot, model, request, provider, parser, logger, limit, timeoutMillis, streaming, prompt, options, systemPrompt, verbose, startTime, scope, results, null);
        JobRef job2 = AgentUiKt.launch(scope, null, jobBlock, 3);
        // The pair is added only after launch returns. Pairs in results follow the order of map
        // calls.
        results.add(new JsonPair(modelSlot, job2));

        return UnitValue.INSTANCE;
    }
}
