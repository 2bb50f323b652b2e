/*
 * Starts a coding-agent session: the Start action's lambda runs startSession, which posts the
 * project, prompt and form settings, then resets the shared event log from the reply and records
 * the new session id. Failures only show a message, and busy is cleared either way.
 */
package unnamed

import androidx.compose.runtime.MutableState
import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Starts a coding-agent session from the Agent screen's start form (launched by its Start button). */
class StartSessionCoroutine(
    private val prompt: String,
    private val prefs: WorkspacePreferences,
    private val review: MutableState<Boolean>,
    private val isolate: MutableState<Boolean>,
    private val draft: MutableState<String>,
    private val busy: MutableState<Boolean>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = startSession(prompt, prefs, review, isolate, draft, busy)
}

private suspend fun startSession(
    prompt: String,
    prefs: WorkspacePreferences,
    review: MutableState<Boolean>,
    isolate: MutableState<Boolean>,
    draft: MutableState<String>,
    busy: MutableState<Boolean>,
) {
    try {
        val projectId = ProjectManager.initProject()
        val mode = prefs.agentMode.get()
        // An empty saved model is sent as "auto".
        val model = prefs.agentModel.get().ifEmpty { "auto" }
        // Review and isolate take the form toggles' values at the moment of starting.
        val body = JsonUtils.obj(
            "project" to projectId,
            "prompt" to prompt,
            "mode" to mode,
            "model" to model,
            "review" to review.value,
            "isolate" to isolate.value,
            "interactive" to true,
            "max_steps" to 60,
        )
        val reply = AgentApi.send("start", body)
        // A new session starts with an empty event log.
        AgentSession.events.clear()
        AgentSession.eventCursor = 0L
        AgentApi.applyEvents(reply)
        AgentSession.sessionId.value = JsonUtils.text(reply, "id", Int.MAX_VALUE)
        // The draft is cleared only on success, so a failed start keeps the typed prompt.
        draft.value = ""
    } catch (e: Exception) {
        AstroApp.instance.getUi().showMessage(e.message.orEmpty())
    }
    busy.value = false
}
