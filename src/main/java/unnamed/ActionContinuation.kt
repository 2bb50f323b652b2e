package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** Passes [entid] to the handler [ChannelFlowTransformLatest.i] of [lc]. */
fun deliverValue(lc: ChannelFlowTransformLatest, site: FlowCollector<Any?>, entid: Any?): suspend CoroutineScope.() -> Unit = {
    lc.i(site, entid)
}

/** Collects the values of [ChannelFlowTransformLatest.h] in this scope. */
fun collectValues(lc: ChannelFlowTransformLatest, site: FlowCollector<Any?>): suspend CoroutineScope.() -> Unit = {
    val latest = Ref.ObjectRef<Any?>()
    lc.h.collect(yn(latest, this, lc, site, 0))
}
