/*
 * Holds one chat message as Compose state, so the UI redraws when its text, drafts, chosen draft
 * or feedback change, and rebuilds such a message from saved JSON. parseMessage reads the role
 * first. A user message gets its text, file names and image fields. An assistant message gets one
 * ChatReply per saved draft, each with its actions and, if saved, a finished brain run rebuilt
 * from its minds. The chosen draft index, sources and feedback come last.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import org.json.JSONObject

/**
 * One message of the open chat. A user message holds its text, attached file names and image; an
 * assistant message holds its answer drafts ([ChatReply]) and which one is shown.
 */
class ChatTurn(@JvmField val role: String = "assistant", text: String = "") {
    /**
     * Held in a state object so that editing the text recomposes whatever reads text().
     */
    @JvmField val textState: MutableState<String> = mutableStateOf(text)
    @JvmField var imageText: String = ""
    @JvmField var imageName: String = ""
    /** Image data URI waiting to be described by `/api/vision`. */
    @JvmField var imageData: String? = null
    @JvmField val sources = mutableStateListOf<String>()
    @JvmField val files = mutableStateListOf<String>()
    @JvmField val drafts = mutableStateListOf<ChatReply>()
    /**
     * Index into drafts. It may point past the end, and currentDraft then returns null.
     */
    @JvmField val activeIndex = mutableIntStateOf(0)
    @JvmField val feedback: MutableState<String?> = mutableStateOf(null)
    @JvmField val multipleDrafts: MutableState<Boolean> = mutableStateOf(false)

    fun text(): String = textState.value

    /** What the message shows: the text for the user, the shown draft for the assistant. */
    fun displayText(): String = if (role == "user") text() else currentDraft()?.text ?: ""

    /**
     * getOrNull gives null when drafts is empty or the index is out of range, so displayText falls
     * back to "".
     */
    fun currentDraft(): ChatReply? = drafts.getOrNull(activeIndex.intValue)

    /**
     * An index outside drafts is ignored. With two drafts, selectDraft(3) keeps the current
     * choice.
     */
    fun selectDraft(index: Int) {
        if (index in drafts.indices) activeIndex.intValue = index
    }
}

/** Reads back a message that ChatViewModel.saveChat wrote; null for an unknown role. */
fun parseMessage(json: JSONObject): ChatTurn? {
    val role = JsonUtils.text("role", json)
    if (role == "user") {
        val turn = ChatTurn("user", JsonUtils.text("content", json))
        turn.files.addAll(strings(JsonUtils.array("files", json)))
        turn.imageName = JsonUtils.text("imageName", json)
        turn.imageText = JsonUtils.text("imageText", json)
        return turn
    }
    // Any role other than user or assistant yields null, so the caller can drop the entry.
    if (role != "assistant") return null
    val turn = ChatTurn("assistant")
    val drafts = JsonUtils.objects(JsonUtils.array("drafts", json))
    // With no drafts array, or an empty one, the top-level content becomes a single done draft.
    // Every assistant turn therefore has at least one draft.
    if (drafts.isEmpty()) {
        drafts.add(JsonUtils.obj("content" to JsonUtils.text("content", json), "status" to "done"))
    }
    for (d in drafts) {
        val draft = ChatReply(JsonUtils.text("provider", d), JsonUtils.text("rewrite", d))
        draft.text = JsonUtils.text("content", d)
        draft.notice = JsonUtils.text("notice", d)
        draft.modelName = JsonUtils.text("model", d)
        draft.route = JsonUtils.text("route", d)
        // A saved draft with an empty status is read as finished.
        draft.status = JsonUtils.text("status", d).ifEmpty { "done" }
        draft.error = JsonUtils.text("error", d)
        draft.confidence.value = JsonUtils.text("confidence", d)
        for (a in JsonUtils.objects(JsonUtils.array("actions", d))) {
            draft.actions.add(ActionEntry(JsonUtils.text("tool", a), JsonUtils.text("text", a), JsonUtils.text("sub", a),
                JsonUtils.text("status", a), url = JsonUtils.text("url", a)))
        }
        val brain = d.optJSONObject("brain")
        if (brain != null) {
            val minds = JsonUtils.objects(JsonUtils.array("minds", brain))
            val run = RunState(false, false, minds.size, 0L)
            // Each saved mind becomes a ModelSlot with its name, provider, status, content and
            // error.
            for (m in minds) {
                val slot = ModelSlot("", JsonUtils.text("name", m), JsonUtils.text("provider", m))
                slot.status = JsonUtils.text("status", m)
                slot.text = JsonUtils.text("content", m)
                slot.error = JsonUtils.text("error", m)
                run.slots.add(slot)
            }
            run.leadName = JsonUtils.text("mergedBy", brain)
            run.fallback = JsonUtils.flag("single", brain)
            // The rebuilt run is closed at once with "done", because it comes from a save and not
            // from a live answer.
            run.finish("done")
            draft.brain.value = run
        }
        turn.drafts.add(draft)
    }
    // Clamped into the draft range. With 2 drafts, a saved active of 5 becomes 1 and -1 becomes 0.
    // The range is never empty, because of the fallback above.
    turn.activeIndex.intValue = json.optInt("active", 0).coerceIn(0, turn.drafts.size - 1)
    turn.sources.addAll(strings(JsonUtils.array("sources", json)))
    // isNull is true for a missing key as well as an explicit JSON null, and both leave feedback
    // null.
    turn.feedback.value = if (json.isNull("feedback")) null else JsonUtils.text("feedback", json)
    return turn
}

/**
 * Reads each array element as a string, in order.
 */
private fun strings(array: org.json.JSONArray): List<String> = (0 until array.length()).map { array.optString(it) }
