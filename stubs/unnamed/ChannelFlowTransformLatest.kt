// Stand-in for kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest (internal to kotlinx); library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A transform-latest flow: the upstream [h] and the transform [i] runs for each value. */
class ChannelFlowTransformLatest(
    @JvmField val h: Flow<Any?>,
    @JvmField val transform: suspend (FlowCollector<Any?>, Any?) -> Unit,
) {
    suspend fun i(collector: FlowCollector<Any?>, value: Any?) {
        transform(collector, value)
    }
}
