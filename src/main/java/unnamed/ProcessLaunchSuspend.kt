package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** For every new value: cancel and join the previous job, then launch [body] for the value. */
class ProcessLaunchSuspend(
    val jobHolder: JobHolder,
    val scope: CoroutineScope,
    val body: ComposableLambda2,
    val mode: Byte,
) : SuspendBlock {
    override suspend fun invokeSuspend(item: Any): Any {
        val value = item
        val holder = jobHolder
        val previous = holder.job as Job?
        if (previous != null) {
            if (mode.toInt() == 0) {
                previous.cancel(ProcessLaunchMarkerA())
            } else {
                previous.cancel(ProcessLaunchMarkerB())
            }
            previous.join()
        }
        val block = body
        val launchScope = scope
        val task = DispatchLambda(block, value, launchScope, mode)
        holder.job = launchScope.launch(block = task)
        return Unit
    }
}
