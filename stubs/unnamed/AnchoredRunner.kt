// Stand-in for a Compose foundation drag internal; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.Continuation

/** Runs an anchored drag (start callback, then body) in continuation form. */
object AnchoredRunner {
    @JvmStatic
    fun drag(onStart: Any?, body: Any?, completion: Continuation<Any?>): Any? = Unit
}
