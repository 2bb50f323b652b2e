package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

// Marks the node busy while the update runs under its mutex and always resets the flags afterwards.
fun runScopedTask(node: uw, target: k72, spec: kl, offset: Long): suspend CoroutineScope.() -> Unit = {
    val requests = node.x
    val job = coroutineContext.job
    var cancellation: CancellationException? = null
    try {
        node.A = true
        node.t.g(DispatchPriority.Default, updateTarget(target, node, spec, offset, job))
        requests.b()
    } catch (e: CancellationException) {
        // Kept so requests.a receives it. It stays null on normal completion or other failures.
        cancellation = e
        throw e
    } finally {
        // Runs after failure or cancellation too, so the flags are always reset.
        node.A = false
        requests.a(cancellation)
        node.y = false
    }
}
