package unnamed

import java.util.concurrent.CancellationException

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * One combined One Brain run over `/api/brain/stream` ([ModelRouter.streamTeam]): the events of
 * mind i go to [replies] and [completed], failures to [messages]. [finishStream] then ends every
 * slot, told whether the run was cancelled.
 */
class BrainStreamTask(
    private val requestBody: JSONObject,
    private val messages: Array<String>,
    private val replies: List<ChatReply>,
    private val completed: BooleanArray,
    private val handler: ModelRouter,
    private val onEnd: (Int) -> Unit,
    private val onUpdate: (Int) -> Unit,
    private val finishStream: (cancelled: Boolean) -> Unit,
) {
    suspend fun run() {
        // Created outside the try so the finally block can read it.
        var cancelled = false
        try {
            handler.streamTeam(requestBody, replies, messages, completed, onEnd, onUpdate)
        } catch (e: CancellationException) {
            // This catch must stay ahead of the generic Exception catch, because
            // CancellationException is itself an Exception. Cancellation is recorded in status,
            // not written into messages.
            cancelled = true
        } catch (e: Exception) {
            // Every message slot still empty gets the failure text
            for (i in messages.indices) {
                // Slots that already hold streamed text keep it, and only the empty ones are
                // overwritten.
                if (messages[i].isEmpty()) {
                    messages[i] = e.message ?: "Connection failed"
                }
            }
        } finally {
            // This runs on every exit path, including cancellation, so finishStream always
            // receives the message slots and the status set above.
            withContext(NonCancellable) { finishStream(cancelled) }
        }
    }
}
