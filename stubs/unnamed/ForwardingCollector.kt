// Stand-in for kotlinx distinctUntilChangedBy's collector; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** Passes a value on to [downstream] only when its key ([transform]) differs from the last one. */
class ForwardingCollector(
    @JvmField val last: Ref.ObjectRef<Any?>,
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val transform: (Any?) -> Any?,
    @JvmField val kind: Byte,
) : FlowCollector<Any?> {
    private var seen = false

    override suspend fun emit(value: Any?) {
        val key = transform(value)
        if (!seen || last.element != key) {
            seen = true
            last.element = key
            downstream.emit(value)
        }
    }
}
