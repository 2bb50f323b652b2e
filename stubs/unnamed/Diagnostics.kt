// Stand-in for Compose UI's internal error log; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.util.Log

/** Logs an internal inconsistency. */
object Diagnostics {
    @JvmStatic fun report(message: String) {
        Log.e("Compose", message)
    }
}
