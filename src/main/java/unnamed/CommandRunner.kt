package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import kotlin.coroutines.coroutineContext

/**
 * Runs a workspace command on the server: streams `/api/ide/run` with [body] ({project, path,
 * command}) and writes each event ({start}, {out}, {err}, {exit, ms, stats}) to the console through
 * [EventHandler] case 4. When the stream ends, fails or is stopped, [ProjectManager.running] is
 * cleared (unless a newer run has taken over).
 */
object CommandRunner {
    suspend fun execute(body: JSONObject) {
        try {
            Api.stream("/api/ide/run", body).collect(EventHandler(body, 4.toByte()) as Any as FlowCollector<JSONObject>)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed request (no project, nothing to run, already running) shows in the console.
            ProjectManager.appendOutput("err", e.message ?: "")
        } finally {
            // A run replaced by a newer one (runCommand cancels it) leaves the flag to the newer run.
            val current = ProjectManager.job
            if (current == null || current === coroutineContext[Job] || !current.isActive) {
                ProjectManager.running.value = false
            }
        }
    }
}
