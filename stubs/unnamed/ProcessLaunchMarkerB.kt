// Stand-in for kotlinx.coroutines' internal ChildCancelledException (cancels the previous job of a latest-value collector); library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlinx.coroutines.CancellationException

class ProcessLaunchMarkerB : CancellationException("Child of the scoped flow was cancelled")
