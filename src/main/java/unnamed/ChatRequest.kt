package unnamed

import org.json.JSONArray
import org.json.JSONObject

/**
 * One request to the chat API: the (role, content) history plus the context and options the chat
 * screen, One Brain and the tool loop put on it. [toJson] writes the body of `/api/chat/stream`
 * (and of `/api/brain/stream`, which adds `models`).
 */
data class ChatRequest(
    val messages: List<Pair<String, String>>,
    val context: String = "",
    val mode: String = "general",
    val style: String = "",
    val shareContext: Boolean = false,
    val appContext: String = "",
    val voice: Boolean = false,
    val coding: Boolean = false,
    /** One Brain step: plan, team, expert, review or synth; "" for a plain chat. */
    val purpose: String = "",
    val stream: Boolean = true,
    /** Token limit; null leaves it to the server. */
    val maxTokens: Int? = null,
    /** Role prompts of the minds of a team run, one per model. */
    val roles: List<String>? = null,
    val longRun: Boolean = false,
    val reasoning: Boolean = false,
    val task: String = "",
    /** Extra instructions sent with the tool loop's follow-up. */
    val systemPrompt: String = "",
    val apiKey: String = "",
    val model: String = "",
) {
    /** The request body; [route] is "auto", "brain" or a model id, [actions] whether app actions are on. */
    fun toJson(route: String = "auto", actions: Boolean = false): JSONObject {
        val list = JSONArray()
        for ((role, content) in messages) {
            list.put(JSONObject().put("role", role).put("content", content))
        }
        val json = JSONObject()
            .put("messages", list)
            .put("context", context)
            .put("mode", mode)
            .put("style", style)
            .put("app_context", appContext)
            .put("voice", voice)
            .put("coding", coding)
            .put("route", route)
            .put("purpose", purpose)
            .put("stream", stream)
            .put("roles", JSONArray(roles ?: emptyList<String>()))
            .put("long_run", longRun)
            .put("reasoning", reasoning)
            .put("task", task)
            .put("actions", actions)
        if (maxTokens != null) json.put("max_tokens", maxTokens)
        if (systemPrompt.isNotEmpty()) json.put("system", systemPrompt)
        if (apiKey.isNotEmpty()) json.put("api_key", apiKey)
        if (model.isNotEmpty()) json.put("model", model)
        return json
    }
}
