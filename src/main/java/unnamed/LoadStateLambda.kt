package unnamed

import org.json.JSONObject

/**
 * The type field selects the work: 0 drags a DragState, 1 drags an AnchoredState and then settles
 * it on argument, 2 sends the "_url" of argument with the text in extra and then clears that text.
 */
class LoadStateLambda(
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
    completion: TaskContinuation?,
    @JvmField val type: Byte,
) : BaseSuspendTask(1, completion), OneArgFunction {

    @JvmField
    var resumed = false

    /**
     * Every call builds a new instance from the same fields, so resumed starts false each time.
     */
    override fun invoke(p1: Any?): Any? {
        val unit = UnitValue.INSTANCE
        return when (type.toInt()) {
            0 -> {
                val completion = p1 as TaskContinuation?
                LoadStateLambda(receiver as DragState?, argument, extra as DragBlock?, completion, 0).invokeSuspend(unit)
            }
            1 -> {
                val completion = p1 as TaskContinuation?
                LoadStateLambda(receiver as AnchoredState?, argument, extra as DragBlock?, completion, 1).invokeSuspend(unit)
            }
            else -> {
                val completion = p1 as TaskContinuation?
                @Suppress("UNCHECKED_CAST")
                LoadStateLambda(
                    receiver as MessageSender?,
                    argument as JSONObject?,
                    extra as MutableState2<String>?,
                    completion,
                    2,
                ).invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(state: Any?): Any? {
        var outcome: Any? = UnitValue.INSTANCE
        val value = argument
        val owner = receiver
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val block = extra
        when (type.toInt()) {
            0 -> {
                val dragState = owner as DragState
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(state)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(state)
                    // The target is updated before the drag starts, so the drag body sees the new
                    // value.
                    dragState.updateTarget(value)
                    val onStart = DragStateLambda(dragState, 3)
                    val body = DragBlockLambda(block as DragBlock?, dragState, null, 4)
                    resumed = true
                    if (DragRunner.drag(onStart, body, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val anchoredState = owner as AnchoredState
                val wasResumed = resumed
                if (wasResumed) {
                    if (!wasResumed) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(state)
                } else {
                    ResultChecks.throwOnFailure(state)
                    // Set before the drag starts, for the same reason as the DragState branch.
                    anchoredState.dragTarget.setValue(value)
                    val onStart = AnchoredStateLambda(anchoredState, 2)
                    val body = DragBlockLambda(block as DragBlock?, anchoredState, null, 5)
                    resumed = true
                    if (AnchoredRunner.drag(onStart, body, this) === suspended) {
                        return suspended
                    }
                }
                // Moves to the anchor of the new value once the change is confirmed
                if (anchoredState.confirmChange.invoke(value) as Boolean) {
                    val position = anchoredState.anchors().positionOf(value)
                    anchoredState.dragScope.dragTo(position, anchoredState.lastVelocity.floatValue())
                    // Both values are set only after dragTo returns. When confirmChange returns
                    // false, nothing moves and both keep the values the drag left.
                    anchoredState.currentValue.setValue(value)
                    anchoredState.targetValue.setValue(value)
                }
                return outcome
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val urlState = block as MutableState2<String>
                val wasResumed = resumed
                if (wasResumed) {
                    if (!wasResumed) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(state)
                } else {
                    ResultChecks.throwOnFailure(state)
                    val sender = owner as MessageSender
                    // A single-element list holding the "_url" string of argument.
                    val urls = ListUtils.of(JsonBuilder.readString(value as JSONObject, "_url", Int.MAX_VALUE))
                    val text = urlState.getValue()
                    resumed = true
                    if (sender.send(urls, text, this) === suspended) {
                        return suspended
                    }
                }
                // The text is cleared only after send completes, either directly or on resume. A
                // failed send is rethrown before this line, so the text stays.
                urlState.setValue("")
                return outcome
            }
        }
    }
}
