// Stand-in for the internal state of androidx.compose.runtime.Recomposer; library code, not rebuilt: only the members the app's files call.
package unnamed

import androidx.compose.runtime.Recomposer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A recomposer's state: lock [c], close cause [e], state flow [u], runner job [d], info [y] and
 * its known compositions ([D]).
 */
class RecomposerCore {
    @JvmField val c: Any = Any()
    @JvmField var e: Throwable? = null
    @JvmField val u: MutableStateFlow<Any?> = MutableStateFlow(Recomposer.State.Inactive)
    @JvmField var d: Job? = null
    @JvmField val y: Any = Any()

    /** Works out the state again; returns a continuation to resume, none here. */
    fun y(): Any? = null

    fun D(): List<Any?> = emptyList()

    companion object {
        /** The running recomposers, as a [RunningRecomposers] set. */
        @JvmField val z: MutableStateFlow<Any?> = MutableStateFlow(RunningRecomposers(RecomposerLink.END, RecomposerLink.END, RunningLinks()))

        /** Takes [info] out of the running set. */
        @JvmStatic fun removeRunning(info: Any?) {
            while (true) {
                val current = z.value as RunningRecomposers
                if (!current.g.containsKey(info)) return
                val rest = current.g.without(info)
                val updated = if (rest.isEmpty()) RunningRecomposers(RecomposerLink.END, RecomposerLink.END, rest)
                    else RunningRecomposers(rest.firstKey(), rest.lastKey(), rest)
                if (z.compareAndSet(current, updated)) return
            }
        }
    }
}
