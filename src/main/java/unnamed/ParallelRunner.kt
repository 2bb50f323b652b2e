package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** Keeps the drawer and the UI state's expanded flag in step; the argument order picks the direction. */
class ParallelRunner(private val kind: Byte, private val session: SessionRef, private val source: ShareHelper) :
    suspend (CoroutineScope) -> Unit {
    /** UI → drawer: opens or closes the drawer when ui.expanded changes. */
    constructor(ui: ShareHelper, session: SessionRef, completion: Continuation<*>?) : this(0, session, ui)

    /** Drawer → UI: ui.expanded follows the drawer's value. */
    constructor(session: SessionRef, ui: ShareHelper, completion: Continuation<*>?) : this(1, session, ui)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    @Suppress("UNCHECKED_CAST")
    suspend fun execute() {
        // Both kinds cross-wire: one side's flow feeds the other's handler.
        if (kind.toInt() == 0) {
            snapshotFlow { source.expanded.value }.collect(EventHandler(session, 2) as Any as FlowCollector<Any?>)
        } else {
            snapshotFlow { session.currentValue }.collect(EventHandler(source, 3) as Any as FlowCollector<Any?>)
        }
    }
}
