package unnamed

import io.github.dranelin.astroai.AstroApp

/**
 * busy is always cleared when this returns, whether or not the start request succeeded.
 */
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
        val model = prefs.agentModel.get().ifEmpty { "auto" }
        val body = jsonObject(
            "project" to projectId,
            "prompt" to prompt,
            "mode" to mode,
            "model" to model,
            "review" to review.value,
            "isolate" to isolate.value,
            "interactive" to true,
            "max_steps" to 60,
        )
        // The event log and cursor are reset only after the reply arrives, so a failed start
        // leaves the previous session's events untouched.
        val reply = postAgentRequest("start", body)
        // A new session starts with an empty event log.
        AgentSession.events.clear()
        AgentSession.eventCursor = 0L
        applyAgentEvent(reply)
        AgentSession.sessionId.value = jsonString(reply, "id", Int.MAX_VALUE)
        // The draft is cleared only on success, so the prompt survives a failed start.
        draft.value = ""
    } catch (e: Exception) {
        AstroApp.get().shareHelper.showMessage(e.message.orEmpty(), null)
    }
    busy.value = false
}
