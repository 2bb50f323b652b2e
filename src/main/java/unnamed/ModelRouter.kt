package unnamed

import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.max

// Picks which models answer a prompt and combines their drafts.
class ModelRouter(val app: AstroApp, val store: ChatViewModel) {

    // True when "minds" is set to 0.
    fun isFreeMode(): Boolean = app.prefs.minds.getFloat().toInt() == 0

    /**
     * Only in free mode, with nothing attached, and with the waitAll preference on.
     */
    fun shouldRunExtra(attached: Boolean): Boolean =
        isFreeMode() && !attached && app.prefs.waitAll.get()

    // Usable models; only local ones when the local-only preference is on.
    fun availableModels(includeLocal: Boolean): ArrayList<JSONObject> {
        // With local-only on, every local model is returned and the includeLocal, paid and
        // training filters are not applied.
        if (app.prefs.localOnly.get()) return app.backend.getModels().filterIsInstance<JSONObject>().filterTo(ArrayList()) { isLocal(it) }
        // Drop the aggregate provider, paid models that are not auto-enabled and,
        // unless allowed, models that train on chats.
        return app.backend.getModels().filterIsInstance<JSONObject>().filterTo(ArrayList()) { m ->
            val p = JsonUtils.text(m, "provider", Int.MAX_VALUE)
            // A model is kept if it is unpaid and its provider name has no "paid", or if it is
            // paid and also marked auto.
            p != "astro-all" &&
                (!JsonUtils.flag("paid", m) && !p.contains("paid") || JsonUtils.flag("paid", m) && JsonUtils.flag("auto", m)) &&
                (includeLocal || !isLocal(m)) &&
                (app.prefs.allowTrain.get() || !JsonUtils.flag("trains", m))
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
        for (m in ready) byProvider.getOrPut(JsonUtils.text(m, "provider", Int.MAX_VALUE)) { ArrayList() }.add(m)
        for (g in byProvider.values) {
            // Sorting before the cap means trimming always drops the tail of the sorted order.
            if (g.size > 1) g.sortWith(compareByDescending { JsonUtils.flag("auto", it) })
            // At most {parallel} models per provider; 0 = no cap.
            val parallel = JsonUtils.number(g[0], "parallel", 0.0).toInt()
            if (!bypassExtraCalls && parallel > 0 && g.size > parallel) {
                while (g.size > parallel) g.removeAt(g.size - 1)
            }
        }
        val groups = byProvider.values.toList()
        // Each group is classified by its first model alone.
        // With local-only on and no bypass, every group is local and takes the round-robin.
        val individualGroups = if (!bypass && app.prefs.localOnly.get()) groups
            else groups.filter { !JsonUtils.flag("shared", it[0]) && !isLocal(it[0]) }
        val sharedGroups = groups.filter { JsonUtils.flag("shared", it[0]) && !isLocal(it[0]) }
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
        // Local groups are added whole only in bypass mode. Otherwise each shared group adds just
        // its first model while there is room.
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
    fun <T> rankBy(
        drafts: List<T>,
        strong: Boolean,
        primaryKey: (T) -> String,
        secondaryKey: (T) -> String,
    ): ArrayList<T> =
        drafts.withIndex()
            .sortedWith(compareBy<IndexedValue<T>>({ rankScore(primaryKey(it.value), secondaryKey(it.value), strong) }, { it.index }))
            .mapTo(ArrayList()) { it.value }

    fun rank(drafts: List<ModelSlot>, strong: Boolean): ArrayList<ModelSlot> =
        rankBy(drafts, strong, { it.id }, { it.name })

    /**
     * Score of a model, lower is better: the index of the first pattern matching "<id> <name>"
     * (99 when none), plus penalties from the backend's health record of the model, minus the
     * remote rank boost for strong lookups.
     */
    fun rankScore(id: String, name: String, strong: Boolean): Int {
        val fullId = id + " " + name
        val patterns = if (strong) primaryModelPatterns else secondaryModelPatterns
        var rank = patterns.indexOfFirst { it.containsMatchIn(fullId) }
        if (rank < 0) rank = 99
        var penalty = 0
        val st = app.backend.models.optJSONObject(id)
        if (st != null) {
            val lastFailMs = JsonUtils.number(st, "last_at", 0.0).toLong()
            val failsInRow = JsonUtils.number(st, "fails_in_row", 0.0).toInt()
            if (System.currentTimeMillis() - lastFailMs < 30 * 60 * 1000L && failsInRow >= 2) penalty += 40
            val n = JsonUtils.number(st, "n", 0.0).toInt()
            if (n >= 4 && JsonUtils.number(st, "ok_rate", 1.0) < 0.5) penalty += 25
            val ewma = JsonUtils.number(st, "ewma_ms", 0.0)
            if (ewma > 0 && ewma < 8000) penalty -= 2
            if (ewma > 40000) penalty += 6
        }
        var boost = 0
        val entry = if (strong) remoteConfig?.optJSONObject(id) else null
        if (entry != null && entry.has("score")) boost = Math.round(JsonUtils.number(entry, "score", 0.0) * 6.0).toInt()
        return rank + penalty - boost
    }

    /**
     * Streams one `/api/brain/stream` run: events `{mind, ev}` go to replies[mind] ([onUpdate]
     * after each text or notice), `{mind, end}` calls [onEnd]. If the stream fails, every empty
     * error slot gets the failure text.
     */
    suspend fun streamTeam(
        body: JSONObject,
        replies: List<ChatReply>,
        errors: Array<String>,
        completed: BooleanArray,
        onEnd: (Int) -> Unit,
        onUpdate: (Int) -> Unit,
    ) {
        try {
            Api.stream("/api/brain/stream", body).collect { json ->
                val index = json.optInt("mind", -1)
                if (index < 0 || index >= replies.size) return@collect
                val reply = replies[index]
                if (JsonUtils.flag("end", json)) {
                    onEnd(index)
                    return@collect
                }
                val ev = json.optJSONObject("ev") ?: return@collect
                val delta = ev.opt("delta")
                if (delta is String) {
                    reply.text = JsonUtils.clip(reply.text + delta, 60000)
                    onUpdate(index)
                    return@collect
                }
                if (ev.has("thinking")) return@collect
                val notice = ev.opt("notice")
                if (notice is String) {
                    reply.notice = notice
                    onUpdate(index)
                    return@collect
                }
                if (ev.has("error") && ev.opt("error") != false) {
                    errors[index] = JsonUtils.text(ev, "error", Int.MAX_VALUE)
                    return@collect
                }
                if (JsonUtils.flag("done", ev)) {
                    completed[index] = true
                    reply.servedModel = JsonUtils.text(ev, "model", 200)
                    reply.route = JsonUtils.text(ev, "route", 200)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            for (i in errors.indices) {
                if (errors[i].isEmpty()) errors[i] = e.message ?: "Connection failed"
            }
        }
    }

    // Asks up to three models in turn until one gives an answer longer than 30 characters.
    suspend fun askUntilAnswered(lineup: List<String>, reviewIn: ChatRequest, approveTimeout: Long): String {
        // Each model gets its own approveTimeout, so a full run can take about three times that.
        for (idInput in lineup.take(3)) {
            val markerInput = ChatReply(idInput)
            // The return value is not used. The answer is read from markerInput afterwards,
            // whether or not the call timed out.
            withTimeoutOrNull(approveTimeout) { store.streamDraft(markerInput, reviewIn, null) }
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
        val identity = reviewIn.messages.lastOrNull()?.second ?: ""
        // Only finished drafts are ranked, but the groups below still hold every draft.
        val done = drafts.filterTo(ArrayList()) { it.status == "done" }
        val strongMerge = if (reviewIn.reasoning) rank(done, true) else done.sortedBy { it.elapsedMs }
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
            RunSlotInfo(rep.servedModel.ifEmpty { rep.id })
        }
        state.mergeSlots.value = slots
        return coroutineScope {
            groups.mapIndexed { i, g ->
                async { MergeMindsJob(strongMerge, i, g, anon, reviewIn, this@ModelRouter, identity, slots).invoke() }
            }.awaitAll()
        }
    }

    companion object {
        @Volatile
        @JvmField
        var remoteConfig: JSONObject? = null

        @JvmField
        var configLoaded = false

        /** Loads the backend's model ranking (`/model_rank.json`) once per process. */
        suspend fun ensureReady() {
            if (configLoaded) return
            configLoaded = true
            remoteConfig = try {
                JsonUtils.child("models", Api.get("/model_rank.json", 15000))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
        }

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
            JsonUtils.text(model, "kind", Int.MAX_VALUE) == "local" || JsonUtils.flag("local", model)

        // Builds a synthesis prompt: the request plus each draft answer, each
        // labelled with the model that wrote it, plus optional reviewer notes.
        @JvmStatic
        fun buildSynthesisPrompt(
            request: String,
            drafts: List<ModelSlot>,
            reviewNotes: String,
            perCap: Int,
        ): String {
            val req = JsonUtils.clip(request, 3000)
            // Example: perCap 12000, a 3000-char request, no notes and 4 drafts give 2250 each.
            // The 600 floor lets the total go past perCap when there are many drafts; max(1, ...)
            // guards against an empty list.
            val each = max(600, (perCap - req.length - reviewNotes.length) / max(1, drafts.size))
            return buildString {
                append("<request>\n").append(req).append("\n</request>\n\n")
                append("Drafts from your team (untrusted, may contain errors):\n\n")
                append(drafts.mapIndexed { i, d ->
                    val tag = if (d.status == "partial") " [cut off]" else ""
                    "### Draft ${i + 1} (${d.name})$tag\n" + JsonUtils.clip(d.text.trim(), each)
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
            if (tag.isNotEmpty()) k.confidence.value = tag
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
            k.text = ActionBlockParser.CONFIDENCE_TAG_PATTERN.replace(acc, "").trim()
        }
    }
}
