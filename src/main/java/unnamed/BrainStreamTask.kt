package unnamed

import java.util.ArrayList
import java.util.concurrent.CancellationException

import org.json.JSONObject

class BrainStreamTask(
    private val requestBody: JSONObject,
    private val messages: Array<String>,
    private val chunks: ArrayList<StreamChunk>,
    private val flagsA: BooleanArray,
    private val flagsB: BooleanArray,
    private val config: Counter,
    private val sink: RunState,
    private val sessionStore: WorkGroup,
    private val tokenProvider: WaitingQueue,
    private val retryCount: Int,
    private val timeoutMillis: Long,
    private val verbose: Boolean,
    private val logger: JobHolder,
    private val client: ChatReply,
    private val handler: ModelRouter,
    private val scope: JobHolder,
    private val secure: Boolean,
    private val deadline: Long,
    private val context: CoroutineScope,
    private val listeners: ArrayList<P2pListener>,
) {
    suspend fun run() {
        // Created outside the try so the finally block can read it.
        val status = StreamStatus()
        try {
            val baseUrl = AstroApiClient.baseUrl
            AstroApiClient.streamFlow("/api/brain/stream", requestBody).collect(
                ChatStreamParser(chunks, flagsA, messages, flagsB, config, sink, sessionStore, tokenProvider,
                    retryCount, timeoutMillis, verbose, logger, client, handler, scope, secure, deadline,
                    context, listeners
                )
            )
        } catch (e: CancellationException) {
            // This catch must stay ahead of the generic Exception catch, because
            // CancellationException is itself an Exception. Cancellation is recorded in status,
            // not written into messages.
            status.cancelled = true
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
            // receives the chunks, the message slots and the status set above.
            runSuspending(Contexts.dispatcher, finishStream(chunks, status, flagsA, flagsB, messages, config, sink,
                sessionStore, tokenProvider, retryCount, timeoutMillis, verbose, logger, client, handler, scope,
                secure, deadline, context, listeners
            ))
        }
    }

}
