// Stand-in for a Compose foundation flow collector of text layout updates; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Receives each new value for [owner]; the stand-in keeps the last one. */
class LayoutUpdateCollector(
    @JvmField val owner: TextLayoutStateRef,
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    @JvmField var last: Any? = null

    override suspend fun emit(value: Any?) {
        last = value
    }
}
