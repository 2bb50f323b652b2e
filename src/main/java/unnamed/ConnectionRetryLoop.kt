package unnamed

import androidx.compose.runtime.snapshotFlow
import io.github.dranelin.astroai.AstroApp
import io.github.dranelin.astroai.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class ConnectionRetryLoop(private val kind: Byte, private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    /** The form MainActivity launches it in: (activity, no continuation, kind). */
    constructor(activity: MainActivity, unused: Continuation<*>?, kind: Byte) : this(kind, activity)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        if (kind.toInt() == 0) {
            val flow = snapshotFlow { AstroApp.instance.getBackend().getPhase() }
            // Pending crash reports are sent only after the first matching emission.
            flow.first { it == ConnectionPhase.Ready }
            val app = AstroApp.instance
            CrashReporter.sendPendingCrash(app)
            // Reports queued while not connected go out each time the connection is Ready.
            flow.collect { if (it == ConnectionPhase.Ready) PendingReports.sendAll() }
        } else {
            // Every 30 seconds, run the connection check when all conditions hold
            while (true) {
                // Pausing before checking means the first check runs 30 seconds after start. The
                // loop ends only by cancellation.
                delay(30000L)
                if (isReady()) {
                    checkConnection()
                }
            }
        }
    }

    private fun isReady(): Boolean {
        val app: AstroApp = AstroApp.instance
        return app.getPrefs().syncOn.get() &&
               app.getBackend().isPcMode() &&
               app.getBackend().getPhase() === ConnectionPhase.Ready &&
               !app.getChat().isBusy()
    }

    private suspend fun checkConnection() {
        try {
            // Failures are swallowed so one failed check does not end the loop.
            // The check is the automatic sync with the computer; sync() blocks, so it runs on IO.
            withContext(Dispatchers.IO) { AstroApp.instance.getStore().sync() }
        } catch (ignored: Exception) {
        }
    }
}
