// Stand-in for the event side of Compose foundation's draggable node; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ReceiveChannel
import kotlin.jvm.internal.Ref

/** Drag events in, drag callbacks out; the callbacks take the caller's continuation (compiled form). */
interface EventProcessor {
    val events: ReceiveChannel<Any?>?

    fun onStart(event: StartEvent, completion: Continuation<Any?>): Any?

    /** Runs the drag, putting each event it receives into [current] until an end or cancel event. */
    fun runGuarded(current: Ref.ObjectRef<Any?>, completion: Continuation<Any?>): Any?

    fun onEnd(event: EndEvent, completion: Continuation<Any?>): Any?

    fun onCancel(completion: Continuation<Any?>): Any?
}
