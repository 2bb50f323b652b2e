// Stand-in for the global state of androidx.compose.runtime.snapshots; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The empty read observer [a], the global lock [c] and the apply observers [h]. */
object SnapshotGlobals {
    @JvmField val a: (Any?) -> Unit = {}
    @JvmField val c: Any = Any()
    @JvmField var h: List<Any?> = emptyList()

    /** Advances the global snapshot, calling [observer]; no snapshot records here. */
    @JvmStatic fun b(observer: (Any?) -> Unit) {}
}
