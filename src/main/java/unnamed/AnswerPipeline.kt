/*
 * Answers one chat request with several models at once: it picks candidate models, streams a draft
 * from each into a ModelSlot held by a shared RunState, then merges the finished drafts,
 * optionally asks reviewers to critique them, and has a lead model write the final answer into
 * slotText. If there are fewer than two candidates, or no draft finishes, it falls back to one
 * ordinary streamed answer on the auto route. The drafting stage ends only through finishAll,
 * which is reached by the watchdog timeout, a grace timer started by the first finished model, the
 * RunState cancel hook, or the last active model finishing. The local functions share the counters
 * active, stopTimer and waiting, and every launched job ends in finishSlot. Each run's elapsed
 * time is appended to a short history in preferences.
 */
package unnamed

import android.os.SystemClock

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import org.json.JSONArray
import org.json.JSONObject

/**
 * slotText is the reply the caller shows; every outcome path writes its result into it instead of
 * returning a value.
 */
class AnswerPipeline(
    private val owner: ModelRouter,
    private val deep: Boolean,
    private val slotText: ChatReply,
    private val request: ChatRequest,
) {

    suspend fun run(scope: CoroutineScope) {
        ModelRouter.ensureReady()
        val store = owner.store
        val app = owner.app

        val minds = app.getPrefs().minds.getFloat().toInt()
        // A minds setting of 0 removes the cap, and deep mode caps it at 3. For example, minds 5
        // gives 3 in deep mode and 5 otherwise.
        val maxParallel = if (minds == 0) Int.MAX_VALUE else if (deep) minOf(3, minds) else minds
        // Four extra candidates are fetched beyond the cap so failed models can be replaced from
        // the waiting queue; free mode takes every candidate.
        val candidates = owner.selectModels(if (owner.isFreeMode()) Int.MAX_VALUE else maxParallel + 4)
        // With fewer than two usable models there is nothing to combine, so the request is
        // streamed as a single answer.
        if (candidates.size < 2) {
            slotText.requestedRoute = "auto"
            store.streamDraft(slotText, request, null)
            return
        }
        val selected = if (owner.isFreeMode()) candidates else candidates.take(maxParallel)
        // In free mode every candidate is already selected, so the queue stays empty and failures
        // are never replaced.
        val waiting = ArrayDeque(if (owner.isFreeMode()) emptyList() else candidates.drop(maxParallel))
        val startedAt = SystemClock.elapsedRealtime()
        // Team mode needs free mode plus shouldRunExtra; expert mode needs a non-deep run with at
        // least three selected models.
        val teamFlag = owner.isFreeMode() && owner.shouldRunExtra(deep)
        val expertFlag = !deep && selected.size >= 3
        val runState = RunState(teamFlag, expertFlag, selected.size, startedAt)
        slotText.brain.value = runState

        // The prompt is the text of the last message, or empty when there are no messages.
        val prompt = request.messages.lastOrNull()?.second ?: ""
        var history = request.messages
        if (expertFlag) {
            // A lead model writes a brief that is appended to the last user message
            val open = selected.filter { ModelRouter.blockedReason(it).isEmpty() }
            // Only models with no blocked reason can plan; askUntilAnswered gets their ids in
            // ranked order with a 45000 limit and a 500 token cap.
            val planners = owner.rankBy(
                open,
                request.reasoning,
                { JsonUtils.text(it, "id", Int.MAX_VALUE) },
                { JsonUtils.text(it, "name", Int.MAX_VALUE) },
            )
            val plannerIds = planners.map { JsonUtils.text(it, "id", Int.MAX_VALUE) }
            val brief = owner.askUntilAnswered(
                plannerIds,
                request.copy(purpose = "plan", stream = false, maxTokens = 500),
                45000L,
            )
            // An empty brief leaves the history unchanged; otherwise the brief is clipped to 2500
            // characters and wrapped in a team_brief tag.
            if (brief.isNotEmpty()) {
                history = request.messages.dropLast(1) + ("user" to (prompt + "\n\n<team_brief from=\"lead\">\n" +
                    JsonUtils.clip(brief, 2500) + "\n</team_brief>"))
            }
            runState.phase.value = "minds"
        }

        val purpose = if (expertFlag) "team" else "expert"
        val roles = if (expertFlag) {
            val pool = if (!request.reasoning && request.coding) ModelRouter.draftRoles else ModelRouter.reasonerRoles
            // Roles cycle through the pool by index, so with a pool of two and three models the
            // roles are pool[0], pool[1], pool[0].
            List(selected.size) { pool[it % pool.size] }
        } else {
            null
        }
        // Deep runs get short drafts, and reasoning runs get the largest budget.
        val mindsTokens = if (deep) 360 else if (request.reasoning) 5000 else 1400
        val mindsRequest = request.copy(
            messages = history,
            purpose = purpose,
            stream = true,
            maxTokens = mindsTokens,
            roles = roles,
            longRun = teamFlag,
        )
        // The grace setting is in seconds and deep mode caps it at 3. For example, a grace of 10
        // gives 3000 ms in deep mode and 10000 ms otherwise.
        val graceMs = (if (deep) minOf(3, app.getPrefs().getGrace()) else app.getPrefs().getGrace()) * 1000L
        // Team runs get the longest watchdog, because their drafts are marked as long running.
        val timeoutMs = if (teamFlag) 1200000L else if (deep) 25000L else if (owner.isFreeMode()) 50000L else 70000L

        val done = CompletableDeferred<Unit>()
        val jobs = ArrayList<Pair<ModelSlot, Job>>()
        var active = 0
        var stopTimer: Job? = null
        // lateinit because finishSlot calls launchOne to start replacements; it is assigned before
        // any model is launched.
        lateinit var launchOne: (JSONObject) -> Unit

        // Ends the minds stage once; models still working are marked as cut and cancelled
        fun finishAll() {
            if (!done.isCompleted) {
                done.complete(Unit)
                stopTimer?.cancel()
                for ((slot, job) in jobs) {
                    // Only slots still thinking or writing are marked cut, so finished or failed
                    // slots keep their status.
                    if (slot.status != "thinking" && slot.status != "writing") {
                        continue
                    }
                    slot.cut = true
                    job.cancel()
                }
            }
        }

        // Each call registers a slot and raises active by one; one finishSlot call per slot must
        // lower it again, or finishAll waits for the watchdog.
        fun addSlot(obj: JSONObject): Pair<ModelSlot, ChatReply> {
            val id = JsonUtils.text(obj, "id", Int.MAX_VALUE)
            val name = JsonUtils.text(obj, "name", Int.MAX_VALUE).ifEmpty { JsonUtils.text(obj, "label", Int.MAX_VALUE) }
            val provider = JsonUtils.text(obj, "provider_name", Int.MAX_VALUE)
            val slot = ModelSlot(id, name, provider)
            runState.slots.add(slot)
            active++
            val reply = ChatReply(JsonUtils.text(obj, "id", Int.MAX_VALUE), "")
            return slot to reply
        }

        fun syncSlot(slot: ModelSlot, reply: ChatReply) {
            slot.text = reply.text
            // A stream error is shown only while the slot has no text.
            slot.streamError = if (reply.text.isEmpty()) reply.error else ""
            if (reply.text.isNotEmpty() && slot.status == "thinking") {
                slot.status = "writing"
            }
        }

        // Picks the final status. For example, a cut slot with 350 characters becomes partial,
        // while one with 100 characters becomes cut with the "too slow" message.
        fun finishSlot(obj: JSONObject, slot: ModelSlot, reply: ChatReply) {
            active--
            slot.elapsedMs = reply.elapsedMs
            slot.text = reply.text
            slot.servedModel = reply.servedModel.ifEmpty { JsonUtils.text(obj, "id", Int.MAX_VALUE) }
            if (reply.status == "done") {
                slot.status = "done"
            } else if (slot.cut && reply.text.length > 200) {
                slot.status = "partial"
            } else {
                slot.status = if (slot.cut) "cut" else "failed"
                slot.error = if (slot.cut) {
                    I18n.tr("too slow, skipped")
                } else {
                    JsonUtils.clip(reply.error.ifEmpty { "failed" }, 160)
                }
                // Only thinking, writing and done slots count toward the cap, so failed and cut
                // slots free their places.
                val working = runState.slots.count { it.status in listOf("thinking", "writing", "done") }
                // A failed model hands its place to the next waiting one while there is still time
                if (!done.isCompleted && !slot.cut && waiting.isNotEmpty() && working < maxParallel &&
                    SystemClock.elapsedRealtime() - startedAt < (if (deep) 8000 else 20000)
                ) {
                    // A replacement always streams on its own through launchOne, even when the
                    // first models shared one group request.
                    launchOne(waiting.removeFirst())
                }
            }
            // Only the first finished slot with more than 40 trimmed characters becomes the early
            // answer, and only when fastFirst is on.
            if (slot.status == "done" && slotText.earlyAnswer == null) {
                if (app.getPrefs().fastFirst.get() && slot.text.trim().length > 40) {
                    slotText.earlyAnswer = slot.name to slot.text
                }
            }
            // The first finished model starts the grace timer once, except in team runs. In a free
            // non-deep run started 10000 ms ago with a 3000 ms grace, the deadline is startedAt +
            // 30000, so the timer waits 20000 ms.
            if (slot.status == "done" && stopTimer == null && !done.isCompleted && !teamFlag) {
                val deadline = maxOf(
                    SystemClock.elapsedRealtime() + graceMs,
                    if (owner.isFreeMode() && !deep) startedAt + 30000L else 0L,
                )
                stopTimer = scope.launch {
                    delay(deadline - SystemClock.elapsedRealtime())
                    finishAll()
                }
            }
            // When no model is still running, the stage ends at once instead of waiting for a
            // timer.
            if (active == 0) {
                finishAll()
            }
        }

        // Cancelling from the RunState ends the stage the same way a timeout does.
        runState.cancel = { finishAll() }
        val watchdog = scope.launch {
            delay(timeoutMs)
            finishAll()
        }
        launchOne = { obj ->
            val (slot, reply) = addSlot(obj)
            val job = scope.launch {
                try {
                    // The finally block makes finishSlot run even when the job is cancelled, so
                    // active always drops back.
                    store.streamDraft(reply, mindsRequest) { syncSlot(slot, reply) }
                } finally {
                    finishSlot(obj, slot, reply)
                }
            }
            jobs.add(slot to job)
        }

        // With several models, one streamTeam call serves all of them, and each model reports
        // through its own index.
        if (selected.size > 1) {
            // All selected models are asked in one combined request
            val entries = selected.map { obj ->
                val slot = addSlot(obj).first
                Triple(obj, slot, ChatReply(JsonUtils.text(obj, "id", Int.MAX_VALUE), ""))
            }
            // finishedFlags stops an index from finishing twice; errors and completedFlags are
            // handed to streamTeam and read back by finishIndex.
            val finishedFlags = BooleanArray(entries.size)
            val errors = Array(entries.size) { "" }
            val completedFlags = BooleanArray(entries.size)
            val ids = JSONArray()
            for (entry in entries) {
                ids.put(JsonUtils.text(entry.first, "id", Int.MAX_VALUE))
            }
            val body = mindsRequest.toJson().put("models", ids)

            // The status rules are: text with completion is done, text without completion is
            // stopped, and no text is an error.
            fun finishIndex(index: Int, stopped: Boolean) {
                if (finishedFlags[index]) {
                    return
                }
                finishedFlags[index] = true
                val (obj, slot, reply) = entries[index]
                reply.elapsedMs = SystemClock.elapsedRealtime() - reply.startedAt
                if (reply.text.isNotEmpty() && completedFlags[index]) {
                    reply.status = "done"
                } else if (reply.text.isNotEmpty()) {
                    reply.status = "stopped"
                    reply.stopReason = errors[index].ifEmpty { "interrupted" }
                } else {
                    reply.status = "error"
                    reply.error = errors[index].ifEmpty {
                        if (stopped) "Stopped" else I18n.tr("The model returned an empty answer.")
                    }
                }
                finishSlot(obj, slot, reply)
            }

            val groupJob = scope.launch {
                try {
                    owner.streamTeam(body, entries.map { it.third }, errors, completedFlags, { index -> finishIndex(index, false) }) { index ->
                        syncSlot(entries[index].second, entries[index].third)
                    }
                } finally {
                    // Every index not yet finished is closed here; when the stage already ended,
                    // an empty reply reports "Stopped" instead of an empty answer.
                    for (index in entries.indices) {
                        finishIndex(index, done.isCompleted)
                    }
                }
            }
            for (entry in entries) {
                // All slots share groupJob, so cutting any one of them cancels the whole group
                // request.
                jobs.add(entry.second to groupJob)
            }
        } else {
            for (obj in selected) {
                launchOne(obj)
            }
        }

        // Blocked models are listed as resting only in free mode when no extra run is made.
        val resting = if (owner.isFreeMode() && !owner.shouldRunExtra(false)) {
            owner.availableModels(true).filter { ModelRouter.blockedReason(it).isNotEmpty() }
        } else {
            emptyList()
        }
        // Models that cannot take part are listed as resting with their reason
        for (obj in resting) {
            val id = JsonUtils.text(obj, "id", Int.MAX_VALUE)
            val name = JsonUtils.text(obj, "name", Int.MAX_VALUE).ifEmpty { JsonUtils.text(obj, "label", Int.MAX_VALUE) }
            val slot = ModelSlot(id, name, JsonUtils.text(obj, "provider_name", Int.MAX_VALUE))
            slot.status = "resting"
            slot.error = JsonUtils.clip(ModelRouter.blockedReason(obj).ifEmpty { "resting" }, 160)
            runState.slots.add(slot)
        }

        // After the stage ends, the timers are cancelled and the jobs get up to 5000 ms to run
        // their finally blocks.
        done.await()
        watchdog.cancel()
        stopTimer?.cancel()
        withTimeoutOrNull(5000L) {
            for ((_, job) in jobs) {
                job.join()
            }
        }

        // Only done or partial slots with non-blank text count as usable drafts.
        val completed = runState.slots.filter {
            (it.status == "done" || it.status == "partial") && !it.text.isBlank()
        }
        if (completed.isEmpty()) {
            runState.finish("done")
            runState.fallback = true
            slotText.notice = I18n.tr("No mind of the brain could answer, so A.S.T.R.O AI switched to the fastest available route")
            slotText.requestedRoute = "auto"
            store.streamDraft(slotText, request, null)
            return
        }
        // A single usable draft becomes the answer directly, with no merge or synthesis.
        if (completed.size == 1) {
            runState.finish("done")
            runState.fallback = true
            runState.elapsedMs = SystemClock.elapsedRealtime() - startedAt
            slotText.text = completed[0].text
            slotText.modelName = completed[0].name
            slotText.servedModel = completed[0].servedModel
            slotText.status = "done"
            slotText.elapsedMs = runState.elapsedMs
            return
        }

        // Done drafts rank before partial ones, and longer text ranks first within each group.
        val ranked = completed.sortedWith(
            compareByDescending<ModelSlot> { it.status == "done" }.thenByDescending { it.text.length }
        )
        val reasoning = request.reasoning
        // The lead is the best ranked done draft, or the top ranked partial draft when none
        // finished.
        var lead = owner.rank(ranked.filter { it.status == "done" }, reasoning).firstOrNull() ?: ranked[0]
        var merged = owner.mergeDrafts(runState, request, ranked, deep)
        // Merging repeats until at most eight drafts remain.
        while (merged.size > 8) {
            merged = owner.mergeDrafts(runState, request, merged, deep)
        }
        val reviewBudget = if (reasoning) 22000 else 14000
        // Reviews are made only in expert mode when at least two merged drafts remain.
        val reviews = if (!expertFlag || merged.size < 2) {
            ""
        } else {
            runState.finish("review")
            val others = ranked.filter { it.status == "done" && it !== lead }
            val reviewers = owner.rank(others, reasoning).take(2)
            val reviewRequest = request.copy(
                messages = request.messages.dropLast(1) +
                    ("user" to ModelRouter.buildSynthesisPrompt(prompt, merged, "", reviewBudget)),
                purpose = "review",
                stream = false,
                maxTokens = if (reasoning) 900 else 700,
            )
            // Up to two reviewers run at the same time; empty reviews are dropped before
            // numbering, so the numbers stay consecutive.
            val answers = reviewers.map { reviewer ->
                scope.async {
                    val reply = ChatReply(reviewer.servedModel.ifEmpty { reviewer.id })
                    store.streamDraft(reply, reviewRequest, null)
                    reply.text
                }
            }.awaitAll()
            answers.filter { it.isNotEmpty() }
                .mapIndexed { index, text -> "### Reviewer " + (index + 1) + "\n" + JsonUtils.clip(text, 2500) }
                .joinToString("\n\n")
        }

        runState.finish("final")
        runState.noteLevel = if (runState.notes != null) 2 else 0
        runState.leadName = lead.name
        // A null budget leaves the synthesis length to the request's own default.
        val synthTokens: Int? = if (deep) 420 else if (request.reasoning) 8000 else null
        val synthRequest = request.copy(
            messages = request.messages.dropLast(1) +
                ("user" to ModelRouter.buildSynthesisPrompt(prompt, merged, reviews, reviewBudget)),
            purpose = "synth",
            stream = false,
            maxTokens = synthTokens,
        )
        // The synthesis goes to the lead's served model, or to its id when none was recorded.
        slotText.requestedRoute = lead.servedModel.ifEmpty { lead.id }
        slotText.text = ""
        val synthText = ChatReply(slotText.requestedRoute)
        // The callback mirrors partial text into slotText while streaming; the final fields are
        // copied in afterwards.
        store.streamDraft(synthText, synthRequest) { slotText.text = synthText.text }
        slotText.text = synthText.text
        slotText.status = synthText.status
        slotText.error = synthText.error
        slotText.modelName = synthText.modelName
        slotText.servedModel = synthText.servedModel
        slotText.meta = synthText.meta
        ModelRouter.cleanResponse(slotText)
        // The early answer is cleared once the final text is in place.
        slotText.earlyAnswer = null
        runState.elapsedMs = SystemClock.elapsedRealtime() - startedAt

        // With reasoning on, a failed merge is retried once by the next best model
        val backup = if (reasoning && slotText.status == "error") {
            owner.rank(ranked.filter { it.status == "done" && it !== lead }, true).firstOrNull()
        } else {
            null
        }
        if (backup != null) {
            val fallbackText = ChatReply(backup.servedModel.ifEmpty { backup.id })
            runState.leadName = backup.name
            // The retry is limited to 120000 ms, and its result is used only when it is done and
            // not blank.
            withTimeoutOrNull(120000L) {
                store.streamDraft(fallbackText, synthRequest) { slotText.text = fallbackText.text }
            }
            if (fallbackText.status == "done" && !fallbackText.text.isBlank()) {
                slotText.text = fallbackText.text
                slotText.status = "done"
                slotText.error = ""
                slotText.modelName = fallbackText.modelName
                slotText.servedModel = fallbackText.servedModel
                slotText.meta = fallbackText.meta
                ModelRouter.cleanResponse(slotText)
            }
        }

        if (slotText.status == "error") {
            // The lead's own draft is kept only in reasoning runs where it finished with text;
            // otherwise the longest done draft among the merged ones is used, starting from
            // merged[0].
            if (!reasoning || lead.status != "done" || lead.text.isEmpty()) {
                var best = merged[0]
                for (slot in merged) {
                    if (slot.status == "done" && slot.text.length > best.text.length) {
                        best = slot
                    }
                }
                lead = best
            }
            slotText.text = lead.text
            slotText.status = "done"
            slotText.error = ""
            slotText.modelName = lead.name
            runState.fallback = true
            slotText.notice = I18n.tr("The final merge failed, so this is the strongest merged or single answer")
        }

        runState.finish("done")
        val elapsed = runState.elapsedMs
        // Stored times outside 501 to 1199999 are dropped, unreadable history counts as empty, and
        // once the new time is appended only the last 20 entries are kept.
        if (elapsed > 500L) {
            // Keeps the last 20 plausible run times
            val prefs = app.getPrefs()
            val recent: Collection<Long> = try {
                val array = JSONArray(app.getPrefs().brainTimes.get())
                (0 until array.length()).map { array.getLong(it) }.filter { it in 501L until 1200000L }
            } catch (e: Exception) {
                emptyList()
            }
            prefs.brainTimes.set(JSONArray((recent + elapsed).takeLast(20)).toString())
        }
    }
}
