package unnamed

class MergeMindsJob(
    val candidates: List<ModelSlot>, val index: Int, val results: List<ModelSlot>,
    val compact: Boolean, val request: ChatRequest, val repository: ModelRouter,
    val query: String, val states: ArrayList<SlotState>,
) : SuspendBlock() {
    override suspend operator fun invoke(arg: Any?): Any? {
        // Takes the candidate after index, wrapping; maxOf avoids modulo by zero. With 3
        // candidates, index 2 picks candidate 0; no candidates falls back to results[0].
        val synthesizer = candidates.getOrNull((index + 1) % maxOf(1, candidates.size)) ?: results[0]
        val session = ChatReply(synthesizer.model.ifEmpty { synthesizer.id }, "")
        val maxTokens = if (compact) 320 else if (request.longForm) 4000 else 1100
        val messages = request.messages.toList()
        val merged = ModelRouter.buildMergePrompt(
            query, results, "",
            if (request.longForm) 20000 else 10400,
        )
        repository.client.stream(
            session,
            request.copy(
                messages = messages + JsonPair("user", merged),
                reasoningEffort = "synth",
                stream = false,
                maxTokens = maxTokens,
            ),
            SlotProgressCallback(2, index, states, session),
        )
        // A merge counts only if done with over 40 characters after trimming.
        val ok = session.status() == "done" && session.text().trim().length > 40
        states[index].status.setValue(if (ok) "done" else "failed")
        if (ok) return ModelSlot(synthesizer.id, "${synthesizer.label} · merged ${results.size} minds", "").also {
            it.statusState.setValue("done")
            it.textState.setValue(session.text())
            it.elapsedState.i(session.elapsedState.h())
            it.model = session.model
        }
        // Otherwise returns the longest finished result, or the first result when none finished.
        return results.filter { it.status() == "done" }.maxByOrNull { it.text().length } ?: results[0]
    }
}
