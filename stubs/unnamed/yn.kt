// Stand-in for a shrunk (merged) flow collector lambda class (kotlinx transform-latest collector, case 0); library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * A merged flow collector; [variant] picks the body. Case 0 collects the upstream of a
 * transform-latest flow: each new value cancels the transform still running for the previous one
 * (kept in the Ref.ObjectRef [a]) and starts, in scope [b], the transform of ChannelFlowTransformLatest [c] for the new
 * value, writing to the collector [d].
 */
class yn(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val variant: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val latest = a as Ref.ObjectRef<Any?>
                (latest.element as Job?)?.cancelAndJoin()
                @Suppress("UNCHECKED_CAST")
                latest.element = (b as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
                    (c as ChannelFlowTransformLatest).i(d as FlowCollector<Any?>, value)
                }
            }
            else -> throw UnsupportedOperationException("collector case $variant is not rebuilt")
        }
    }
}
