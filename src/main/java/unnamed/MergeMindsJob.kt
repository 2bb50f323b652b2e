/*
 * Runs one merge step: picks a synthesizer, sends it a non-streaming synthesis prompt built from
 * the group's results, records done or failed in states[index], and returns either a new merged
 * slot or a fallback result.
 */
package unnamed

/**
 * One group of a layered One Brain merge: a ranked model merges the group's drafts into one
 * draft, or the group's longest finished draft is kept.
 */
class MergeMindsJob(
    val candidates: List<ModelSlot>, val index: Int, val results: List<ModelSlot>,
    val compact: Boolean, val request: ChatRequest, val repository: ModelRouter,
    val query: String, val states: List<RunSlotInfo>,
) {
    suspend fun invoke(): ModelSlot {
        // Takes the candidate after index, wrapping around, so index 2 with 3 candidates picks
        // candidates[0]; with no candidates getOrNull yields null and results[0] is used, so
        // results must not be empty.
        val synthesizer = candidates.getOrNull((index + 1) % maxOf(1, candidates.size)) ?: results[0]
        val session = ChatReply(synthesizer.servedModel.ifEmpty { synthesizer.id }, "")
        // compact takes priority, so a compact reasoning request still gets 320 tokens.
        val maxTokens = if (compact) 320 else if (request.reasoning) 4000 else 1100
        val messages = request.messages.toList()
        val merged = ModelRouter.buildSynthesisPrompt(
            query, results, "",
            if (request.reasoning) 20000 else 10400,
        )
        repository.store.streamDraft(
            session,
            request.copy(
                messages = messages + Pair("user", merged),
                purpose = "synth",
                stream = false,
                maxTokens = maxTokens,
            ),
            null,
        )
        // The merge counts only if the reply finished and has more than 40 characters after
        // trimming.
        val ok = session.status == "done" && session.text.trim().length > 40
        states[index].status.value = if (ok) "done" else "failed"
        if (ok) return ModelSlot(synthesizer.id, "${synthesizer.name} · merged ${results.size} minds", "").also {
            it.status = "done"
            it.text = session.text
            it.elapsedMs = session.elapsedMs
            it.servedModel = session.servedModel
        }
        // Fallback is the longest finished draft, or results[0] when none finished.
        return results.filter { it.status == "done" }.maxByOrNull { it.text.length } ?: results[0]
    }
}
