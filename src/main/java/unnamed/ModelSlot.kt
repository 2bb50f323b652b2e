package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * One mind of a One Brain run: a model, its streamed draft and how it ended (thinking, writing,
 * done, partial, cut, failed or resting).
 */
class ModelSlot(@JvmField val id: String, @JvmField val name: String, @JvmField val provider: String) {
    var status: String by mutableStateOf("thinking")
    var text: String by mutableStateOf("")
    var error: String by mutableStateOf("")
    var elapsedMs: Long by mutableLongStateOf(0L)
    /** Error text of the stream while no text came. */
    @JvmField var streamError: String = ""
    /** Model id the server actually used. */
    @JvmField var servedModel: String = ""
    /** Set when the run stopped waiting for this mind. */
    @JvmField var cut: Boolean = false
}

/** Progress of a One Brain run, shown under the answer and saved with the chat. */
class RunState(
    @JvmField val waitForAll: Boolean,
    @JvmField val expert: Boolean,
    @JvmField val count: Int,
    @JvmField val startedAt: Long,
) {
    @JvmField val slots = mutableStateListOf<ModelSlot>()
    /** minds, merging, review, final or done. */
    @JvmField val phase = mutableStateOf("minds")
    /** Layered merge: groups done so far and one entry per group. */
    @JvmField val progress = java.util.concurrent.atomic.AtomicInteger(0)
    @JvmField val mergeSlots = mutableStateOf<List<RunSlotInfo>>(emptyList())
    /** Ends the minds stage early (the Stop button). */
    @JvmField var cancel: (() -> Unit)? = null
    @JvmField var notes: String? = null
    @JvmField var noteLevel: Int = 0
    /** Name of the mind that wrote the final merge. */
    var leadName: String by mutableStateOf("")
    /** True when no merge was done and one answer is shown as it is. */
    var fallback: Boolean by mutableStateOf(false)
    var elapsedMs: Long by mutableLongStateOf(0L)

    fun finish(stage: String) {
        phase.value = stage
    }
}

/** One group of a layered merge: the model that merges it and its status. */
class RunSlotInfo(@JvmField val model: String) {
    @JvmField val status = mutableStateOf("merging")
}

/** An app action that a tool call ran from an answer (shown as a card with undo or confirm). */
class ActionEntry(
    @JvmField val tool: String,
    title: String,
    @JvmField val sub: String,
    status: String,
    @JvmField val undo: Any? = null,
    @JvmField val confirm: Any? = null,
    @JvmField val confirmLabel: String = "",
    @JvmField val url: String = "",
    @JvmField val extra: Any? = null,
) {
    @JvmField val text = mutableStateOf(title)
    @JvmField val statusState = mutableStateOf(status)

    fun status(): String = statusState.value
}
