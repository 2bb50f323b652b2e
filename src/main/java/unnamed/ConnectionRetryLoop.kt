package unnamed

import io.github.dranelin.astroai.AstroApp
import io.github.dranelin.astroai.MainActivity

class ConnectionRetryLoop(private val kind: Byte, private val activity: MainActivity) {
    suspend fun execute() {
        if (kind == 0) {
            val flow = ColorOps.observe(Launcher(activity, 12))
            // Pending crash reports are sent only after the first matching emission.
            ProbeRunner.awaitMatch(flow, Retry(2, null, 1))
            val app = AppContainer.getApp()
            CrashReporter.instance.sendPendingCrash(app)
        } else {
            // Every 30 seconds, run the connection check when all conditions hold
            while (true) {
                // Pausing before checking means the first check runs 30 seconds after start. The
                // loop ends only by cancellation.
                Delay.pause(30000L)
                if (isReady()) {
                    checkConnection()
                }
            }
        }
    }

    private fun isReady(): Boolean {
        val app: AstroApp = AppContainer.getApp()
        return app.getPrefs().autoConnect.get() &&
               app.getBackend().isEnabled() &&
               app.getBackend().getState() === ConnectionState.Ready &&
               !app.getChat().isBusy()
    }

    private suspend fun checkConnection() {
        try {
            // Failures are swallowed so one failed check does not end the loop.
            AgentUiKt.runSuspending(IoContext.instance, ConnectionCheck(activity, null, 2))
        } catch (ignored: Exception) {
        }
    }
}
