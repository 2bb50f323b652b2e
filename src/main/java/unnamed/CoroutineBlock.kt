/*
 * Runs one of several suspend bodies, chosen by caseIndex, written as a hand-built state machine.
 * invoke asks create for a fresh copy that carries over the captured fields, and for some cases
 * create also stores the receiver in kind; invoke then drives that copy with invokeSuspend. Each
 * body checks startJob to tell a first run from a resumption. On a first run it reads its inputs,
 * sets startJob and starts one suspending call, returning COROUTINE_SUSPENDED if that call
 * suspends; on resumption it takes the delivered result and finishes. kind and label also act as
 * saved locals, so a case writes them before suspending and reads them back when resumed.
 */
package unnamed

import android.graphics.Rect
import android.net.Uri
import android.view.ScrollCaptureSession
import androidx.collection.MutableLongObjectMap
import androidx.compose.runtime.MutableState
import io.github.dranelin.astroai.AstroApp
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.function.Consumer

/**
 * Suspend block shared by several call sites; [caseIndex] selects which body runs and how the
 * captured values in [kind], [label], [thirdArg] and [fourthArg] are read.
 */
class CoroutineBlock : BaseSuspendTask, Function2<Any?, Any?, Any?> {
    // Set once the body has suspended, so the next call resumes instead of starting over.
    var startJob: Boolean = false
    /**
     * Chooses the body in invoke, create and invokeSuspend; every constructor but the last takes
     * it as a parameter, and the last fixes it at 12.
     */
    val caseIndex: Byte
    /**
     * thirdArg and fourthArg are set only at construction and carry a case's captured inputs;
     * unlike label and kind, they are never reassigned to keep values across a suspension.
     */
    val thirdArg: Any?
    val fourthArg: Any?
    var label: Any? = null
    /**
     * Holds the receiver given to create in cases 0, 4, 5, 6, 7 and 12; cases 2, 8 and 11 reuse it
     * to keep the view model or result map while suspended.
     */
    var kind: Any? = null

    /**
     * Two-value form used by cases 4 and 11; label and kind start as null here.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, index: Byte) : super(2, completion) {
        caseIndex = index
        thirdArg = first
        fourthArg = second
    }

    /**
     * Three-value form used by cases 0, 2, 5, 6, 7 and 8; the first value goes to label, so create
     * can pass label, thirdArg and fourthArg back into the same slots.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, index: Byte) : super(2, completion) {
        caseIndex = index
        label = first
        thirdArg = second
        fourthArg = third
    }

    /**
     * Four-value form used by cases 1, 3, 9, 10, 13 and the default case, which copy kind, label,
     * thirdArg and fourthArg unchanged.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: Continuation<*>?, index: Byte) : super(2, completion) {
        caseIndex = index
        kind = first
        label = second
        thirdArg = third
        fourthArg = fourth
    }

    /**
     * Gesture form for case 12: the node and the three-argument handler fill the argument slots,
     * and the callback goes into label, where case 12 reads it back as a Function1.
     */
    constructor(node: PointerInputNode?, handler: Function3<Any?, Any?, Any?, Any?>?, callback: Function1<Any?, Any?>?, completion: Continuation<*>?) : super(2, completion) {
        caseIndex = 12
        thirdArg = node
        fourthArg = handler
        label = callback
    }

    /**
     * Called when the block is used as a two-argument function. The body runs on a new copy built
     * by create rather than on this instance, so repeated calls never share startJob or the saved
     * locals. receiver reaches the copy only through create's value.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val unit = Unit
        when (caseIndex.toInt()) {
            0 -> {
                (create(completion as Continuation<*>, receiver) as CoroutineBlock).invokeSuspend(unit)
                // This body never returns normally, so the caller is always told it suspended.
                return COROUTINE_SUSPENDED
            }

            else -> return (create(completion as Continuation<*>, receiver) as CoroutineBlock).invokeSuspend(unit)
        }
    }

    /**
     * Rebuilds the block for the same case and puts each captured value in the slot that case's
     * body reads. In cases 0, 4, 5, 6, 7 and 12 it also stores value in kind, which those bodies
     * use as their scope, callback or command.
     */
    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        val fourth = fourthArg
        val third = thirdArg
        return when (caseIndex.toInt()) {
            0 -> {
                // label is passed first so that it lands in label again in the copy.
                val block = CoroutineBlock(label, third, fourth, completion, 0.toByte())
                block.kind = value
                block
            }

            1 -> CoroutineBlock(kind, label, third, fourth, completion, 1.toByte())
            2 -> CoroutineBlock(label, third, fourth, completion, 2.toByte())
            3 -> CoroutineBlock(kind, label, third, fourth, completion, 3.toByte())
            4 -> {
                val block = CoroutineBlock(third, fourth, completion, 4.toByte())
                block.kind = value
                block
            }

            5 -> {
                val block = CoroutineBlock(label, third, fourth, completion, 5.toByte())
                block.kind = value
                block
            }

            6 -> {
                val block = CoroutineBlock(label, third, fourth, completion, 6.toByte())
                block.kind = value
                block
            }

            7 -> {
                val block = CoroutineBlock(label, third, fourth, completion, 7.toByte())
                block.kind = value
                block
            }

            8 -> CoroutineBlock(label, third, fourth, completion, 8.toByte())
            9 -> CoroutineBlock(kind, label, third, fourth, completion, 9.toByte())
            10 -> CoroutineBlock(kind, label, third, fourth, completion, 10.toByte())
            11 -> CoroutineBlock(third, fourth, completion, 11.toByte())
            12 -> {
                // The callback is taken from label and passed as the third argument, so it returns
                // to label in the copy.
                val block = CoroutineBlock(
                    third as PointerInputNode?,
                    fourth as Function3<Any?, Any?, Any?, Any?>?,
                    label as Function1<Any?, Any?>?,
                    completion,
                )
                block.kind = value
                block
            }

            13 -> CoroutineBlock(kind, label, third, fourth, completion, 13.toByte())
            else -> CoroutineBlock(kind, label, third, fourth, completion, 14.toByte())
        }
    }

    /**
     * Runs the selected body. result is Unit on the first run from invoke, or the value of the
     * awaited call on resumption; each case passes it to ResultChecks.throwOnFailure before using
     * it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex.toInt()) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The EventScope from kind, label's function and the two captured values make
                    // up the ScopedTask, which is run inside coroutineScope.
                    val scope = kind as EventScope
                    val task = ScopedTask(
                        scope,
                        label as Function1<Any?, Any?>,
                        thirdArg as EventTarget,
                        fourthArg as EventState,
                        null,
                        0.toByte(),
                    )
                    // Set before the call, so that if the call suspends, the resumption goes
                    // through the first branch instead of starting a second task.
                    startJob = true
                    if (callSuspending(this) { coroutineScope(task as suspend CoroutineScope.() -> Any?) } === suspended) {
                        return suspended
                    }
                }
                // A direct return and a resumption both end here, so this case ends only by
                // throwing or by staying suspended.
                throw IllegalStateException("unreachable")
            }

            1 -> {
                val target = kind
                val animated = label as AnimatedValue
                val suspended = COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // If the animation already has this target, the body returns at once, without
                    // animating and without calling the callback.
                    if (target == animated.targetState.value) {
                        return Unit
                    }
                    // The settings and the callback are both read from MutableState when the body
                    // runs, so it uses the values current then rather than those present when the
                    // block was created.
                    val settingsState = thirdArg as MutableState<Any?>
                    val settings = settingsState.value as AnimationSettings
                    startJob = true
                    if (AnimatedValue.animateTo(animated, target, settings, this, 12) === suspended) {
                        return suspended
                    }
                }
                // Reached directly or after animateTo resumes, so the callback, if one is set,
                // gets the value current once animateTo has returned.
                val callbackState = fourthArg as MutableState<Any?>
                val callback = callbackState.value as Function1<Any?, Any?>?
                if (callback != null) {
                    callback.invoke(animated.currentValue())
                }
                return Unit
            }

            2 -> {
                val status = thirdArg as MutableState<Any?>
                val suspended = COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The status text is shown before loading starts and is cleared after the try
                    // block, so it is reset whether loading works or fails.
                    val preparing = I18n.tr("Preparing the photo\u2026")
                    status.value = preparing
                }
                try {
                    val store: ChatViewModel
                    val loaded: Any?
                    if (resumed) {
                        store = kind as ChatViewModel
                        ResultChecks.throwOnFailure(result)
                        loaded = result
                    } else {
                        store = label as ChatViewModel
                        val task = UriLoadTask(fourthArg as Uri, null, 1.toByte())
                        // The view model is kept in kind, and the resumed run takes it from there.
                        kind = store
                        startJob = true
                        // UriLoadTask reads the Uri on Dispatchers.IO, which keeps the blocking
                        // read off the calling thread.
                        loaded = callSuspending(this) { withContext(Dispatchers.IO, task as suspend CoroutineScope.() -> Any?) }
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    // The loaded pair, possibly null, becomes the chat's pending image. Any
                    // Exception, including a failed result on resumption, shows its message, or a
                    // translated fallback if there is none, through ShareHelper.
                    val photo = loaded as Pair<String, String>?
                    store.pendingImage.value = photo
                } catch (e: Exception) {
                    val messages = AstroApp.instance.getUi()
                    val message = e.message
                    ShareHelper.showMessage(messages, message ?: I18n.tr("Could not open the photo"), null, null, 12)
                }
                status.value = ""
                return Unit
            }

            3 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = startJob
                val captured: Any?
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                    captured = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handler = kind as ScrollCaptureHandler
                    val session = label as ScrollCaptureSession
                    val rect = thirdArg as Rect
                    // The platform Rect is turned into IntBounds for captureRect, and the bounds
                    // it returns are turned back into a Rect for the Consumer.
                    val requested = IntBounds(rect.left, rect.top, rect.right, rect.bottom)
                    startJob = true
                    captured = handler.captureRect(session, requested, this)
                    if (captured === suspended) {
                        return suspended
                    }
                }
                // The Consumer is called only when the capture completes; a failed result throws
                // before this point.
                val bounds = captured as IntBounds
                (fourthArg as Consumer<Rect>).accept(Rect(bounds.left, bounds.top, bounds.right, bounds.bottom))
                return Unit
            }

            4 -> {
                // eventRef holds the current drag event across loop passes and suspensions; the
                // first pass uses whatever event the caller stored in it.
                val eventRef = thirdArg as Ref.ObjectRef<Any?>
                val suspended = COROUTINE_SUSPENDED
                val resumed = startJob
                val onDelta: Function1<Any?, Any?>
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resumption the received event is written through label, which holds
                    // eventRef, so the loop treats it as the current event.
                    val pendingRef = label as Ref.ObjectRef<Any?>
                    onDelta = kind as Function1<Any?, Any?>
                    ResultChecks.throwOnFailure(result)
                    pendingRef.element = result as DragEvent?
                } else {
                    ResultChecks.throwOnFailure(result)
                    onDelta = kind as Function1<Any?, Any?>
                }
                // Forward deltas until the drag stops or is cancelled.
                while (true) {
                    val event = eventRef.element
                    // A stop or cancel event ends the body. Any other event that is not a delta,
                    // null included, is skipped without calling onDelta.
                    if (event is DragStoppedEvent || event is DragCancelledEvent) {
                        return Unit
                    }
                    val delta: DragDeltaEvent?
                    if (event is DragDeltaEvent) {
                        delta = event
                    } else {
                        delta = null
                    }
                    if (delta != null) {
                        onDelta.invoke(delta)
                    }
                    val channel = (fourthArg as DraggableNode).events
                    val next: DragEvent?
                    if (channel != null) {
                        // onDelta and eventRef are parked in kind and label, so the resumed run
                        // can rebuild its locals from them.
                        kind = onDelta
                        label = eventRef
                        startJob = true
                        val received = callSuspending(this) { channel.receive() }
                        if (received === suspended) {
                            return suspended
                        }
                        next = received as DragEvent?
                    } else {
                        next = null
                    }
                    eventRef.element = next
                }
            }

            5 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = kind as DragScope
                    val block = label as CoroutineBlock
                    val node = thirdArg as DraggableElementNode
                    val orientation = fourthArg as DragOrientation
                    // The DragHandler wraps the scope, node and orientation. It is passed as the
                    // receiver to the nested CoroutineBlock held in label, which runs with this
                    // block as its completion.
                    val handler = DragHandler(scope, node, orientation, 9.toByte())
                    startJob = true
                    if (block.invoke(handler, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            6 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = kind as CoroutineScope
                    val node = label as DraggableElementNode
                    val onStopped = node.onDragStopped
                    val velocity = (thirdArg as DragStoppedEvent).velocity
                    // The stop velocity goes through VelocityMath.scaled with -1 when
                    // reverseDirection is set and 1 otherwise. Only its y component is passed on
                    // for a vertical orientation, and its x component for any other.
                    val adjusted = VelocityMath.scaled(if (node.reverseDirection) -1.0f else 1.0f, velocity)
                    val orientation = fourthArg as DragOrientation
                    val speed = if (orientation == DragOrientation.Vertical) VelocityMath.yComponent(adjusted) else VelocityMath.xComponent(adjusted)
                    startJob = true
                    if (onStopped.invoke(scope, speed, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            7 -> {
                val holder = thirdArg as MutableStateFlow<Any?>
                val suspended = COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // kind is a SharingCommand. Ordinal 0 (START) collects the source flow into
                    // holder, 1 (STOP) does nothing, and 2 (STOP_AND_RESET_REPLAY_CACHE) puts the
                    // initial value back.
                    val ordinal = (kind as SharingCommand).ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw NoWhenBranchMatchedException()
                            }
                            val initial = fourthArg
                            // When fourthArg is Sentinels.NO_VALUE there is no initial value to
                            // reset to, so the reset is refused with an exception.
                            if (initial === Sentinels.NO_VALUE) {
                                throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                            }
                            holder.value = initial
                        }
                    } else {
                        val source = label as Flow<Any?>
                        startJob = true
                        if (callSuspending(this) { source.collect(holder) } === suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }

            8 -> {
                // draft is optional text put back into the UI message after the photo attempt,
                // whether or not loading failed; a null or blank draft leaves the message alone.
                val draft = thirdArg as String?
                val suspended = COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    val store: ChatViewModel
                    val loaded: Any?
                    if (resumed) {
                        store = kind as ChatViewModel
                        ResultChecks.throwOnFailure(result)
                        loaded = result
                    } else {
                        // Unlike case 2, the view model comes from AstroApp instead of label, and
                        // no status text is shown.
                        store = AstroApp.instance.getChat()
                        val task = UriLoadTask(fourthArg as Uri, null, 2.toByte())
                        kind = store
                        startJob = true
                        loaded = callSuspending(this) { withContext(Dispatchers.IO, task as suspend CoroutineScope.() -> Any?) }
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    val photo = loaded as Pair<String, String>?
                    store.pendingImage.value = photo
                } catch (e: Exception) {
                    val messages = AstroApp.instance.getUi()
                    val message = e.message
                    // An error with no message is shown as an empty string here.
                    ShareHelper.showMessage(messages, message ?: "", null, null, 12)
                }
                if (draft != null && !draft.isBlank()) {
                    AstroApp.instance.getUi().message.value = draft
                }
                return Unit
            }

            9 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val store = (kind as PhotoController).photoState
                    val item = label as PhotoItem
                    val request = thirdArg as PhotoRequest
                    val otherItem = fourthArg as PhotoItem
                    // The handler takes the two items in the reverse order of their slots,
                    // fourthArg first and label second.
                    val handler = PhotoResultHandler(otherItem, item, 1.toByte())
                    startJob = true
                    // submit gets this block as its continuation; its return value is used only to
                    // detect a suspension.
                    if (store.submit(item, request, handler, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            10 -> {
                val unit = Unit
                // The range, text and selectable id arrive in Ref holders. The resolved range is
                // later compared with rangeRef's element as it stands at that moment, and the
                // selectable is looked up by idRef's current id.
                val rangeRef = thirdArg as Ref.ObjectRef<Any?>
                val textRef = label as Ref.ObjectRef<Any?>
                val idRef = fourthArg as Ref.LongRef
                val manager = kind as SelectionManager
                val registry = manager.registry
                val suspended = COROUTINE_SUSPENDED
                val resumed = startJob
                val resolved: TextRangeValue?
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                    resolved = result as TextRangeValue?
                } else {
                    ResultChecks.throwOnFailure(result)
                    val resolver = manager.resolver
                    // With no resolver, with empty text or with a collapsed range, nothing is
                    // resolved and the selection stays as it was.
                    if (resolver == null) {
                        resolved = null
                    } else {
                        val text = textRef.element as CharSequence
                        val range = (rangeRef.element as TextRangeValue).packed
                        startJob = true
                        val defaultResolver = resolver as DefaultSelectionResolver
                        val pending: Any?
                        if (text.length == 0 || TextRangeValue.isCollapsed(range)) {
                            pending = null
                        } else {
                            // The range is resolved inside withContext on the resolver's own
                            // context.
                            val task = ResolveRangeTask(range, null, defaultResolver, text)
                            val resolverTask = ResolverTask(defaultResolver, task, null, 5.toByte())
                            pending = callSuspending(this) {
                                withContext(defaultResolver.context, resolverTask as suspend CoroutineScope.() -> Any?)
                            }
                        }
                        if (pending === suspended) {
                            return suspended
                        }
                        resolved = pending as TextRangeValue?
                    }
                }
                if (resolved != null) {
                    val packed = resolved.packed
                    // The selection is replaced only if the resolved range differs, the selectable
                    // with that id still exists and still shows the same text object, and a layout
                    // is available; otherwise the result is dropped.
                    if (!TextRangeValue.sameAs(packed, rangeRef.element)) {
                        val selectable = registry.selectables.get(idRef.element) as Selectable?
                        if (selectable != null && selectable.currentText() === textRef.element) {
                            val layout = selectable.layoutProvider.invoke() as LayoutSnapshot?
                            if (layout != null) {
                                // The packed range keeps the start offset in the high 32 bits and the end in the low 32 bits.
                                val start = (packed shr 32).toInt()
                                // For example, a packed value of (3 shl 32) or 10 gives start 3
                                // and end 10, and each end gets its direction from the layout.
                                val end = (packed and 0xffffffffL).toInt()
                                val startAnchor = SelectionAnchor(LayoutUtils.resolveDirection(layout, start), start, idRef.element)
                                val selectableId = idRef.element
                                val endAnchor = SelectionAnchor(LayoutUtils.resolveDirection(layout, end), end, selectableId)
                                val selection = SelectionRange(startAnchor, endAnchor, false)
                                // The new map holds only this selectable's range, so any other
                                // subselection is dropped; dragAnchor is cleared after the change
                                // callback has run.
                                val selections = MutableLongObjectMap<Any?>()
                                selections.set(selectableId, selection)
                                registry.subselections.value = selections
                                manager.onSelectionChange.invoke(selection)
                                manager.dragAnchor = null
                            }
                        }
                    }
                }
                return unit
            }

            11 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = startJob
                val provider: String
                val results: MutableMap<String, String>
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    provider = label as String
                    results = kind as MutableMap<String, String>
                } else {
                    ResultChecks.throwOnFailure(result)
                    results = thirdArg as MutableMap<String, String>
                    provider = fourthArg as String
                }
                // Once the request ends, the provider's entry in results gets one of three things:
                // the model name in the "Works (#)" template on success, the returned error or a
                // translated "Failed" if that error is empty, or the exception message, empty if
                // there is none.
                val status: String = try {
                    val response: Any?
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        response = result
                    } else {
                        // Posts the provider name to /api/keys/test with a timeout value of 60000.
                        // results and provider are parked in kind and label first, so the resumed
                        // run can find them.
                        val body = JsonUtils.obj("provider" to provider)
                        kind = results
                        label = provider
                        startJob = true
                        response = AstroApiClient.postWithTimeout(60000, this, "/api/keys/test", body)
                        if (response === suspended) {
                            return suspended
                        }
                    }
                    val json = response as JSONObject
                    if (JsonUtils.flag("ok", json)) {
                        I18n.tr("Works (#)", JsonUtils.text(json, "model", Int.MAX_VALUE))
                    } else {
                        val error = JsonUtils.text(json, "error", Int.MAX_VALUE)
                        if (error.length == 0) I18n.tr("Failed") else error
                    }
                } catch (e: Exception) {
                    val message = e.message
                    message ?: ""
                }
                results.put(provider, status)
                return Unit
            }

            12 -> {
                val node = thirdArg as PointerInputNode
                val suspended = COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = kind as CoroutineScope
                    // PressScope wraps the node. The task gets the scope, the handler from
                    // fourthArg and the callback from label, and it is passed to
                    // PointerInputNode.awaitEachGesture with this block as its continuation.
                    val pressScope = PressScope(node)
                    val task = PressGestureTask(scope, pressScope, fourthArg as Function3<Any?, Any?, Any?, Any?>, label as Function1<Any?, Any?>, null)
                    startJob = true
                    if (PointerInputNode.awaitEachGesture(node, task, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            13 -> {
                // The listener is removed from the host's registry when the sync completes, when a
                // failed result arrives on resumption, and when starting the sync throws.
                val listener = fourthArg as SyncListener
                val host = thirdArg as SyncHost
                val unit = Unit
                val session = label as SyncSession
                val suspended = COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        host.registry().unregister(listener)
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // If the caller holds a snapshot, it gets a copy of the session's pending
                    // items before syncing starts, so later changes to the session's list do not
                    // reach it.
                    val snapshot = (kind as Ref.ObjectRef<Any?>).element as SyncSnapshot?
                    if (snapshot != null) {
                        snapshot.items = session.pendingItems.toMutableList()
                    }
                    try {
                        startJob = true
                        val task = SyncTask(session, null)
                        // The current Job is handed to the ScopedTask, and the task runs under the
                        // session's own context.
                        val job = context[Job]
                        val scoped = ScopedTask(session, task, job, null, 3.toByte())
                        var outcome = callSuspending(this) {
                            withContext(session.context, scoped as suspend CoroutineScope.() -> Any?)
                        }
                        if (outcome !== suspended) {
                            outcome = unit
                        }
                        if ((if (outcome !== suspended) unit else outcome) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        host.registry().unregister(listener)
                        throw e
                    }
                }
                host.registry().unregister(listener)
                return unit
            }

            else -> {
                // label holds the text to write and kind holds the path; the project is read from
                // ProjectManager when the body runs.
                val content = label as String
                val suspended = COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        val project = ProjectManager.getCurrentProject()
                        val path = kind as String
                        val body = JsonUtils.obj("project" to project, "path" to path, "content" to content)
                        startJob = true
                        // The saved state takes the new content, and onSaved runs, only after the
                        // write call returns, either directly or by resumption. An Exception from
                        // the write instead shows its message and leaves both untouched.
                        if (AstroApiClient.post(4, this, "/api/fs/write", body) === suspended) {
                            return suspended
                        }
                    }
                    val saved = fourthArg as MutableState<Any?>
                    saved.value = content
                    val onSaved = thirdArg as Function0<*>?
                    if (onSaved != null) {
                        onSaved.invoke()
                    }
                } catch (e: Exception) {
                    val messages = AstroApp.instance.getUi()
                    val message = e.message
                    ShareHelper.showMessage(messages, message ?: "", null, null, 12)
                }
                return Unit
            }
        }
    }
}

/**
 * Calls a suspend [block] in compiled form from a body that is not itself suspend: returns the
 * block's result, or COROUTINE_SUSPENDED, after which [completion] is resumed with it.
 */
@Suppress("UNCHECKED_CAST")
private fun callSuspending(completion: Continuation<*>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
