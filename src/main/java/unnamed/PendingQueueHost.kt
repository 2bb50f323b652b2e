/*
 * Keeps at most one open pending entry, driven by pointer events on the main pass: type 4
 * publishes a new entry unless one is already open, and type 5 publishes its release. The pending
 * field is set or cleared only after the publish call.
 */
package unnamed

import kotlinx.coroutines.launch

class PendingQueueHost : LabelBase(), PointerListener {
    lateinit var producer: Completion
    var pending: PendingEntry? = null

    override fun onPointerEvent(event: PointerEventData, pass: PointerPass, bounds: Long) {
        if (pass==PointerPass.Main) {
            // Event type 4 opens the pending entry, type 5 releases it.
            when (event.type) {
                4 -> scope().launch { ensurePending() }
                5 -> scope().launch { releasePending() }
            }
        }
    }

    override fun onDetach() {
        cancelPending()
    }

    suspend fun ensurePending() {
        if (pending==null) {
            val h=PendingEntry()
            producer.publish(h)
            pending=h
        }
    }

    suspend fun releasePending() {
        val token=pending ?: return
        val a=PendingRelease(token)
        producer.publish(a)
        pending=null
    }

    fun cancelPending() {
        val token=pending ?: return
        val a=PendingRelease(token)
        // The detach and input-cancel paths cannot suspend, so this publish call does not suspend;
        // pending is cleared whatever tryPublish returns.
        producer.tryPublish(a)
        pending=null
    }

    override fun onCancelInput() {
        cancelPending()
    }
}
