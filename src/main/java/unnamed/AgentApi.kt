package unnamed

import org.json.JSONObject

/**
 * The coding agent's API: each action (start, list, models, diff, merge, undo, stop, reply,
 * approve, discard) is a POST to `/api/agent/<action>`. Replies may carry the session's new events.
 */
object AgentApi {
    @JvmStatic
    suspend fun send(action: String, body: JSONObject): JSONObject = Api.post("/api/agent/$action", body)

    /** Appends the reply's "events" to the open session's log and moves the cursor past them. */
    @JvmStatic
    fun applyEvents(reply: JSONObject) {
        val events = JsonUtils.objects(reply.optJSONArray("events"))
        AgentSession.events.addAll(events)
        AgentSession.eventCursor += events.size
    }
}
