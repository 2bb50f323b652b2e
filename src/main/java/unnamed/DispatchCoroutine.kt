/*
 * Suspending helpers that drive UI effects: restartable chat and sheet effects, a floating action
 * mode that lives until its tracker's waiter completes, and an action published to a holder while
 * it waits. Each one clears its state in a finally block, so cancellation is cleaned up as well.
 */
package unnamed

import android.os.Looper
import android.view.ActionMode
import kotlin.math.abs

private suspend fun dispatchChat(vm: DragEffectRunner, effect: Function3<Any?, Any?, Any?, Any?>) {
    runRestartable({ vm.setup() }) { vm.runEffect(effect) }
}

private suspend fun settleSheet(sheet: SwipeSheet, effect: Function3<Any?, Any?, Any?, Any?>) {
    runRestartable({ sheet.refreshAnchors() }) { sheet.settle(effect) }
    // Snap to the nearest anchor once the offset has come to rest on it.
    val closest = sheet.anchors.closestAnchor(sheet.offset.floatValue)
    if (closest != null) {
        val position = sheet.anchors.positionOf(closest)
        // The 0.5 tolerance absorbs float drift. For example, an offset of 99.7 against an anchor
        // at 100 snaps and 99.4 does not, and confirmValueChange can still refuse the change.
        if (abs(sheet.offset.floatValue - position) < 0.5f && sheet.confirmValueChange(closest)) {
            sheet.settledValue.value = closest
            sheet.currentValue.value = closest
        }
    }
}

private suspend fun dispatchActionMode(host: ActionModeHost, source: ActionSource) {
    val deferred = host.deferred
    val anchor = host.anchor
    val tracker = Tracker()
    var callback = TrackedCallback(
        tracker = tracker,
        onFinish = { host.firePrimary(source) },
        onCancel = { host.fireSecondary(source) },
        anchor = anchor,
    )
    host.mapper?.let { mapper ->
        mapper(callback)?.let { callback = it }
    }
    // The action mode is started on the anchor's looper. From any other thread the start is posted
    // as a TaskRunner cached on the host.
    if (Looper.myLooper() != anchor.handler?.looper) {
        val run = host.runner ?: TaskRunner(host, callback, tracker, 0).also { host.runner = it }
        anchor.post(run)
    } else {
        val mode = anchor.startActionMode(ActionModeCallback(callback), ActionMode.TYPE_FLOATING)
            ?: run {
                // No mode was started, so deferred is closed and the wait is skipped.
                deferred.close()
                return
            }
        host.actionMode = mode
    }
    try {
        tracker.waiter.await()
    } finally {
        deferred.close()
        if (Looper.myLooper() != anchor.handler?.looper) {
            val reset = host.resetTask ?: ActionModeFinisher(host).also { host.resetTask = it }
            anchor.post(reset)
        } else {
            host.actionMode?.finish()
        }
        // Removes a start that may still be queued if the wait ended before it ran.
        host.runner?.let(anchor::removeCallbacks)
        host.actionMode = null
    }
}

private suspend fun runAction(holder: StateHolderBox, action: PendingAction) {
    try {
        holder.state.value = action
        // The holder exposes the action until done completes. The finally clears it on
        // cancellation too.
        action.done.await()
    } finally {
        holder.state.value = null
    }
}
