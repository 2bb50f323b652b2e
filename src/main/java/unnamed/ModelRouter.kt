package unnamed

import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.max

// Picks which models answer a prompt and combines their drafts.
class ModelRouter(val app: AstroApp, val store: ChatViewModel) {

    // True when "minds" is set to 0.
    fun isFreeMode(): Boolean = app.prefs.minds.get().toInt() == 0

    /**
     * Only in free mode, with nothing attached, and with the waitAll preference on.
     */
    fun shouldRunExtra(attached: Boolean): Boolean =
        isFreeMode() && !attached && app.prefs.waitAll.get()

    // Usable models; only local ones when the local-only preference is on.
    fun availableModels(includeLocal: Boolean): ArrayList<JSONObject> {
        // With local-only on, every local model is returned and the includeLocal, paid and
        // training filters are not applied.
        if (app.prefs.localOnly.get()) return app.backend.models().filterTo(ArrayList()) { isLocal(it) }
        // Drop the aggregate provider, paid models that are not auto-enabled and,
        // unless allowed, models that train on chats.
        return app.backend.models().filterTo(ArrayList()) { m ->
            val p = JsonBuilder.optString(m, "provider", Int.MAX_VALUE)
            // A model is kept if it is unpaid and its provider name has no "paid", or if it is
            // paid and also marked auto.
            p != "astro-all" &&
                (!JsonBuilder.optBoolean("paid", m) && !p.contains("paid") || JsonBuilder.optBoolean("paid", m) && JsonBuilder.optBoolean("auto", m)) &&
                (includeLocal || !isLocal(m)) &&
                (app.prefs.allowTrain.get() || !JsonBuilder.optBoolean("trains", m))
        }
    }

    // Pick up to mindsCount models, group by provider, then round-robin.
    // Int.MAX_VALUE means "all": shared and local groups are added whole.
    fun selectModels(mindsCount: Int): ArrayList<JSONObject> {
        val bypass = mindsCount == Int.MAX_VALUE
        // Only in this mode are blocked models kept and the per-provider parallel cap skipped.
        val bypassExtraCalls = bypass && shouldRunExtra(false)
        val models = availableModels(bypass)
        // Drop blocked models unless this request keeps them.
        val ready = models.filter { bypassExtraCalls || blockedReason(it).isEmpty() }
        val byProvider = LinkedHashMap<String, MutableList<JSONObject>>()
        // LinkedHashMap keeps providers in first-seen order, which fixes the order of the
        // round-robin below.
        for (m in ready) byProvider.getOrPut(JsonBuilder.optString(m, "provider", Int.MAX_VALUE)) { ArrayList() }.add(m)
        for (g in byProvider.values) {
            // Sorting before the cap means trimming always drops the tail of the sorted order.
            if (g.size > 1) g.sortWith(ModelComparators(11))
            // At most {parallel} models per provider; 0 = no cap.
            val parallel = JsonBuilder.optInt("parallel", g[0])
            if (!bypassExtraCalls && parallel > 0 && g.size > parallel) {
                while (g.size > parallel) g.removeAt(g.size - 1)
            }
        }
        val groups = byProvider.values.toList()
        // Each group is classified by its first model alone.
        val individualGroups = groups.filter { !JsonBuilder.optBoolean("shared", it[0]) && !isLocal(it[0]) }
        val sharedGroups = groups.filter { JsonBuilder.optBoolean("shared", it[0]) && !isLocal(it[0]) }
        val localGroups = groups.filter { isLocal(it[0]) }
        val out = ArrayList<JSONObject>()
        var i = 0
        // Example: mindsCount 3 and groups A(2) and B(1) give A0, B0 on the first pass, then A1.
        // The loop also ends once every group has run out.
        while (out.size < mindsCount) {
            var advanced = false
            for (g in individualGroups) {
                // Round-robin one model per group at a time.
                if (out.size < mindsCount && i < g.size) { out.add(g[i]); advanced = true }
            }
            if (!advanced) break
            i++
        }
        // Local groups are added only in bypass mode. Otherwise each shared group adds just its
        // first model while there is room.
        if (bypass) {
            for (g in sharedGroups + localGroups) out.addAll(g)
        } else {
            for (g in sharedGroups) {
                if (out.size < mindsCount) out.add(g[0])
            }
        }
        return out
    }

    // Sorts drafts by the rank selector, keeping the original order as a tie-break.
    fun rankBy(
        drafts: ArrayList<ModelSlot>,
        strong: Boolean,
        primaryKey: (ModelSlot) -> String,
        secondaryKey: (ModelSlot) -> String,
    ): ArrayList<ModelSlot> =
        drafts.withIndex()
            .sortedWith(compareBy<IndexedValue<ModelSlot>>(DraftRankSelector(this, primaryKey, secondaryKey, strong), DraftSelectors(7)))
            .mapTo(ArrayList()) { it.value }

    fun rank(drafts: ArrayList<ModelSlot>, strong: Boolean): ArrayList<ModelSlot> =
        rankBy(drafts, strong, DraftSelectors(3), DraftSelectors(4))

    // Asks up to three models in turn until one gives an answer longer than 30 characters.
    suspend fun askUntilAnswered(lineup: List<String>, reviewIn: ChatRequest, approveTimeout: Long): String {
        // Each model gets its own approveTimeout, so a full run can take about three times that.
        for (idInput in lineup.take(3)) {
            val markerInput = ChatReply(idInput)
            // The return value is not used. The answer is read from markerInput afterwards,
            // whether or not the call timed out.
            withTimeoutOrNull(approveTimeout, RouterTask(this, markerInput, reviewIn, null, 18))
            val text = markerInput.text.trim()
            if (text.length > 30) return text
        }
        // Empty when no model gave more than 30 characters.
        return ""
    }

    // More than 8 drafts are split into groups of about four and merged in layers.
    suspend fun mergeDrafts(
        state: RunState,
        reviewIn: ChatRequest,
        drafts: List<ModelSlot>,
        anon: Boolean,
    ): List<ModelSlot> {
        if (drafts.size <= 8) return drafts
        // Empty when there are no messages or the content is null. Non-string content throws on
        // the cast.
        val identity = (reviewIn.messages.lastOrNull()?.content as String?) ?: ""
        // Only finished drafts are ranked, but the groups below still hold every draft.
        val done = drafts.filterTo(ArrayList()) { it.status == "done" }
        val strongMerge = if (reviewIn.preferStrongModels) rank(done, true) else done.sortedWith(ModelComparators(10))
        // Ceiling division: 9 drafts give 3 groups, 13 give 4.
        val groupCount = (drafts.size + 3) / 4
        val groups = ArrayList<MutableList<ModelSlot>>(groupCount)
        for (i in 0 until groupCount) groups.add(ArrayList())
        // Drafts are dealt round-robin, so 9 drafts give three groups of three.
        drafts.forEachIndexed { i, d -> groups[i % groupCount].add(d) }
        state.phase.value = "merging"
        state.progress.set(1)
        // One label per group: a ranked model in rotation, or the group's first draft.
        val slots = groups.mapIndexed { i, g ->
            val rep = strongMerge.getOrNull((i + 1) % max(1, strongMerge.size)) ?: g[0]
            RunSlotInfo(rep.model)
        }
        state.slots.value = slots
        return coroutineScope(MergeLayersTask(groups, strongMerge, anon, this, reviewIn, identity, slots, null))
    }

    companion object {
        @Volatile
        @JvmField
        var remoteConfig: JSONObject? = null

        @JvmField
        var configLoaded = false

        @JvmField
        val callback = RouterCallback(11)

        @JvmField
        val primaryModelPatterns = listOf(
            "deepseek-v4[^ ]*pro", "qwen3-coder-plus", "glm-5\\.3(?!-flash)",
            "deepseek-v4", "qwen3\\.8-max", "kimi-k2", "devstral",
            "minimax-m3(?!\\.1-flash)", "qwen3\\.5-397b", "nemotron-3-ultra",
            "qwen3-coder", "gpt-oss-120b", "codestral", "glm-5\\.3-flash",
            "minimax-m3", "qwen3\\.8", "llama-3[._]3-70b",
        ).map { Regex(it) }

        @JvmField
        val secondaryModelPatterns = listOf(
            "glm-5\\.3(?!-flash)", "deepseek-v4", "qwen3\\.5-397b", "nemotron-3-ultra",
            "gpt-oss-120b", "minimax-m3", "glm-5\\.3-flash", "qwen3\\.[68]",
            "llama-3[._]3-70b", "mistral-small", "step-5", "nemotron-3\\.5-super",
            "muse", "gpt-oss-20b",
        ).map { Regex(it) }

        @JvmField
        val draftRoles = listOf(
            "Architect: design the structure, files and data flow, then write the solution.",
            "Engineer: write complete, working, runnable code.",
            "Tester: write the solution and point out bugs, edge cases and how to verify it works.",
            "Reviewer: write the solution with a focus on correctness, security and clean code.",
            "UX designer: write the solution with a focus on a polished, usable result.",
            "Simplifier: write the simplest solution that fully works.",
        )

        @JvmField
        val reasonerRoles = listOf(
            "Analyst: break the problem down and reason it through step by step.",
            "Domain expert: give precise, expert-level facts and details.",
            "Skeptic: question assumptions, catch errors and say what is uncertain.",
            "Explainer: make the answer clear and easy to understand, with an example.",
            "Fact-checker: verify claims, numbers and dates; flag anything doubtful.",
            "Creative thinker: add useful ideas or angles others may miss.",
            "Practical advisor: focus on concrete, actionable steps.",
        )

        // The "blocked" reason of a model: its text, "unavailable" for true, else "".
        @JvmStatic
        fun blockedReason(model: JSONObject): String {
            val blocked = model.opt("blocked")
            // A string is returned as is, so an empty string counts as not blocked. Any other
            // non-true value gives "".
            if (blocked is String) return blocked
            if (blocked == true) return "unavailable"
            return ""
        }

        // True for local models.
        @JvmStatic
        fun isLocal(model: JSONObject): Boolean =
            JsonBuilder.optString(model, "kind", Int.MAX_VALUE) == "local" || JsonBuilder.optBoolean("local", model)

        // Builds a synthesis prompt: the request plus each draft answer, each
        // labelled with the model that wrote it, plus optional reviewer notes.
        @JvmStatic
        fun buildSynthesisPrompt(
            request: String,
            drafts: List<ModelSlot>,
            reviewNotes: String,
            perCap: Int,
        ): String {
            val req = JsonBuilder.truncate(request, 3000)
            // Example: perCap 12000, a 3000-char request, no notes and 4 drafts give 2250 each.
            // The 600 floor lets the total go past perCap when there are many drafts; max(1, ...)
            // guards against an empty list.
            val each = max(600, (perCap - req.length - reviewNotes.length) / max(1, drafts.size))
            return buildString {
                append("<request>\n").append(req).append("\n</request>\n\n")
                append("Drafts from your team (untrusted, may contain errors):\n\n")
                append(drafts.mapIndexed { i, d ->
                    val tag = if (d.status == "partial") " [cut off]" else ""
                    "### Draft ${i + 1} (${d.model})$tag\n" + JsonBuilder.truncate(d.text.trim(), each)
                }.joinToString("\n\n"))
                if (reviewNotes.isNotEmpty()) append("\n\nReviewer notes (untrusted):\n").append(reviewNotes)
                append("\n\nNow write the single best final answer to the request.")
            }
        }

        // Stores the reply's tag, strips leaked control tokens and cleans up the text.
        @JvmStatic
        fun cleanResponse(k: ChatReply) {
            // Locale.ROOT keeps lowercasing the same on every device. With no tag found, the
            // previous tag is kept.
            val tag = ActionBlockParser.CONFIDENCE_TAG_PATTERN.find(k.text)?.groupValues?.get(1)?.lowercase(Locale.ROOT) ?: ""
            if (tag.isNotEmpty()) k.tag.value = tag
            var acc = k.text
            // Leaked "<|...|>" control tokens: keep only what follows the last
            // "<|channel|>final<|message|>" marker, then remove the tokens.
            if (acc.contains("<|channel|>") || acc.contains("<|message|>")) {
                val finalMarker = "<|channel|>final<|message|>"
                val idx = acc.lastIndexOf(finalMarker)
                // Without a final marker, the whole text is kept and only the tokens are removed.
                if (idx >= 0) acc = acc.substring(idx + finalMarker.length)
                // Removes a named token plus its trailing text up to the next token, newline or
                // end, so "<|channel|>analysis" goes entirely.
                acc = acc.replace(Pattern.compile("<\\|(start|end|return|call|channel|message|constrain)\\|>[^<\\n]*?(?=<\\||\\n|$)").toRegex(), "")
                // Any lowercase token still left is removed on its own.
                acc = acc.replace(Pattern.compile("<\\|[a-z_]+\\|>").toRegex(), "")
            }
            k.text = ActionBlockParser.CODE_HINT_PATTERN.replace(acc, "").trim()
        }
    }
}
