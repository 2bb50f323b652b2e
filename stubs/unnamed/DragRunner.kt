// Stand-in for a Compose foundation drag internal; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.Continuation

/** Runs a drag (start callback, then body) in continuation form. */
object DragRunner {
    @JvmStatic
    fun drag(onStart: Any?, body: Any?, completion: Continuation<Any?>): Any? = Unit
}
