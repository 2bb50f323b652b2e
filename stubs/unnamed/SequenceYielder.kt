// Stand-in for the stdlib sequence builder's yield (SequenceScope.yield in compiled form); library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.Continuation

/** Receives each element a sequence body yields; the body resumes through [continuation]. */
interface SequenceYielder {
    fun yieldValue(value: Any?, continuation: Continuation<*>): Any?
}
