// Stand-in for androidx.compose.runtime.snapshots.ObserverHandle; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The registration of [observer]; [b] removes it from the apply observers. */
class ObserverHandleRef(@JvmField val observer: Any?, @JvmField val kind: Int) {
    fun b() {
        synchronized(SnapshotGlobals.c) {
            SnapshotGlobals.h = SnapshotGlobals.h - observer
        }
    }
}
