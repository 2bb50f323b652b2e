// Stand-in for a Compose foundation drag internal; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.Continuation

/** Runs [block] against [state] as the body of a drag; [kind] picks the body. */
class DragBlockLambda(@JvmField val block: DragBlock?, @JvmField val state: Any?, @JvmField val completion: Continuation<*>?, @JvmField val kind: Int)
