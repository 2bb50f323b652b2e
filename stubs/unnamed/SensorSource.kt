// Stand-in for a Compose foundation source that resumes a stored continuation; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlinx.coroutines.CancellableContinuation

/** Holds the [holder] to enable and the [continuation] its producer resumes. */
class SensorSource(@JvmField val holder: SensorHolder) {
    @JvmField
    var continuation: CancellableContinuation<Any>? = null

    /** Whether the source can produce now (not rebuilt: it throws). */
    fun isReady(): Boolean = throw UnsupportedOperationException("SensorSource is not rebuilt")
}
