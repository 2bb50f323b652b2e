// Stand-in for a kotlinx.coroutines internal cancellation signal (ends the collecting scope once the block is done); library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlinx.coroutines.CancellationException

class SecondaryScopeSignal : CancellationException("Flow was aborted, no more elements needed")
