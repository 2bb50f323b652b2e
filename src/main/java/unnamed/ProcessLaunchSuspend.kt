/*
 * Collects a flow so that only the newest value's work runs: each emit cancels the job kept in the
 * shared holder, waits for it to end, then launches a fresh job for the new value and stores it
 * back.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/** For every new value: cancel and join the previous job, then launch [body] for the value. */
class ProcessLaunchSuspend(
    val jobHolder: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val body: suspend (Any?) -> Any?,
    val mode: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        execute(value)
    }

    suspend fun execute(item: Any?): Any {
        val value = item
        val holder = jobHolder
        val previous = holder.element
        if (previous != null) {
            if (mode.toInt() == 0) {
                previous.cancel(ProcessLaunchMarkerA())
            } else {
                previous.cancel(ProcessLaunchMarkerB())
            }
            // Waiting here keeps the old and new bodies from ever running at once.
            previous.join()
        }
        val block = body
        val launchScope = scope
        val task = DispatchLambda(block, value, launchScope, mode)
        holder.element = launchScope.launch(block = task)
        return Unit
    }
}
