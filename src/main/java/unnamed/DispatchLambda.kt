/*
 * Suspend function on a CoroutineScope that calls the delegate with the stored input, then cancels
 * the stored scope rather than the invoke argument: PrimaryScopeSignal for variant 0,
 * SecondaryScopeSignal otherwise.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class DispatchLambda(val delegate: suspend (Any?) -> Any?, val input: Any?, val scope: CoroutineScope, val variant: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(arg: CoroutineScope) {
        delegate(input)
        when (variant.toInt()) {
            0 -> scope.cancel(PrimaryScopeSignal())
            else -> scope.cancel(SecondaryScopeSignal())
        }
    }
}
