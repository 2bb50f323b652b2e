package unnamed

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * One answer draft of a chat message (a message keeps up to 6, one per regenerate or rewrite).
 * [provider] is the requested model ("brain", "auto" or a model id); the streamed text, status,
 * notice and error live in Compose state so the screen follows the stream.
 */
class ChatReply(@JvmField val provider: String, @JvmField val rewrite: String = "") {
    /** Route sent to `/api/chat/stream`; One Brain changes it to "auto" or to one model. */
    @JvmField var requestedRoute: String = provider
    @JvmField val startedAt: Long = SystemClock.elapsedRealtime()
    @JvmField val contentState: MutableState<String> = mutableStateOf("")
    @JvmField val statusState: MutableState<String> = mutableStateOf("streaming")
    @JvmField val noticeState: MutableState<String> = mutableStateOf("")
    @JvmField val errorState: MutableState<String> = mutableStateOf("")
    @JvmField val modelState: MutableState<String> = mutableStateOf("")
    /** "failed" once the background code check found a problem. */
    @JvmField val checkState: MutableState<String> = mutableStateOf("")
    /** high, medium or low from a trailing confidence tag; "" when none. */
    @JvmField val confidence: MutableState<String> = mutableStateOf("")
    /** The One Brain run behind this answer, if any. */
    @JvmField val brain: MutableState<RunState?> = mutableStateOf(null)
    @JvmField val actions = mutableStateListOf<ActionEntry>()
    /** Route the server reported; model id actually served. */
    @JvmField var route: String = ""
    @JvmField var servedModel: String = ""
    @JvmField var meta: String = ""
    @JvmField var stopReason: String = ""
    var text: String by contentState
    /** streaming, done, stopped or error. */
    var status: String by statusState
    var notice: String by noticeState
    var error: String by errorState
    /** Display name of the model (or mind) that wrote the answer. */
    var modelName: String by modelState
    var elapsedMs: Long by mutableLongStateOf(0L)
    /** First finished mind (name, text), shown while One Brain is still merging. */
    var earlyAnswer: Pair<String, String>? by mutableStateOf(null)
}
