/*
 * Implements one suspend-lambda class whose `variant` byte picks one of nine coroutine bodies,
 * each written as a resumable state machine. `label` records where to resume, and the `first`,
 * `second` and `third` slots hold the locals that must survive a suspension. `invoke` receives a
 * CoroutineScope, clones the task through `create`, which copies the captured values and may place
 * the receiver in a slot, and then runs `invokeSuspend` on the clone. Before each suspending call
 * a body stores its next label and live values, and it returns COROUTINE_SUSPENDED when that call
 * suspends. On resumption the body reads `result` and the slots back. The bodies send agent
 * actions, save a snippet, dispatch start/end events, share a flow, drive frames, create a text
 * classifier lazily, keep only the newest job, read or search the web, and loop over a channel.
 */
package unnamed

import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Runs a source-form suspend call from a compiled-form body: returns its result, or
 * COROUTINE_SUSPENDED when it suspended, and [completion] is resumed with the result later.
 */
private fun callSuspend(completion: Continuation<Any?>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(completion)

/**
 * Suspend lambda shared by several call sites; [variant] selects which body runs,
 * [label] is the resume point inside that body.
 */
class SuspendTask : BaseSuspendTask, Function2<Any?, Any?, Any?> {

    // Each body sets this just before a suspending call. On resumption it dispatches on the value,
    // and any value it does not expect raises IllegalStateException.
    @JvmField
    var label: Byte = 0

    // Fixed at construction. The two typed constructors set 0 and 3, and the others take it as an
    // argument. Any value `create` does not match becomes 8, and `invokeSuspend` sends every value
    // above 7 to the channel worker body.
    @JvmField
    val variant: Byte

    // Slot whose meaning depends on the variant: the action name (0), the saved project (1), the
    // event holder (2), the sharing policy (3), the progress ref (4), the lock (5), the receiver
    // scope or running ActiveJob (6), or the page address (7). Bodies set it to null when nothing
    // needs it across the next suspension.
    @JvmField
    var first: Any? = null

    // Second variant-specific slot: the message id (0), the saved path (1), the upstream flow (3),
    // the receiver scope (4), the holder (5), the job factory (6), the query (7) or the worker
    // target (8).
    @JvmField
    var second: Any? = null

    // Third variant-specific slot. Variants 2 and 8 keep their scope here, variant 0 its message,
    // and variant 1 the file extension. Variants 3, 4, 5, 6 and 7 keep the shared flow, the state,
    // the helper, the AtomicReference or the error state here.
    @JvmField
    var third: Any? = null

    // Value fixed for the lifetime of the task and passed unchanged to every copy made by
    // `create`. It is read in a different type by each variant, for example a JSONObject, an
    // EventProcessor, an initial value or a Function2.
    @JvmField
    val captured: Any?

    constructor(captured: Any?, completion: Continuation<*>?, variant: Byte) : super(2, completion) {
        // Used by `create` for variants 2 and 8. Their remaining slots start null and are filled
        // later from the receiver and from the body.
        this.variant = variant
        this.captured = captured
    }

    constructor(third: Any?, captured: Any?, completion: Continuation<*>?, variant: Byte) : super(2, completion) {
        // Used by `create` for variants 1, 4 and 5, which each need one extra value kept in
        // `third`.
        this.variant = variant
        this.third = third
        this.captured = captured
    }

    constructor(second: Any?, third: Any?, captured: Any?, completion: Continuation<*>?, variant: Byte) : super(2, completion) {
        // Used by `create` for variants 6 and 7, which keep two extra values in `second` and
        // `third`.
        this.variant = variant
        this.second = second
        this.third = third
        this.captured = captured
    }

    constructor(action: String?, payload: JSONObject?, id: String?, message: String?, completion: Continuation<*>?) : super(2, completion) {
        // Variant 0 keeps the action, id and message in slots, and the JSON payload as the
        // captured value.
        variant = 0
        first = action
        captured = payload
        second = id
        third = message
    }

    constructor(policy: SharingStarted?, upstream: Flow<Any?>?, shared: MutableSharedFlow<Any?>?, initialValue: Any?, completion: Continuation<*>?) : super(2, completion) {
        // Variant 3 keeps the policy, upstream and shared flow in slots, and the value emitted on
        // a replay reset as the captured value.
        variant = 3
        first = policy
        second = upstream
        third = shared
        captured = initialValue
    }

    // Each call works on a fresh copy from `create`, so this instance can be invoked repeatedly
    // without runs sharing their `label` or slots. The cast of the receiver to CoroutineScope is
    // where the scope that bodies 2, 4, 6 and 8 use comes from.
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val scope = receiver as CoroutineScope?
        val continuation = completion as Continuation<*>?
        val task = create(continuation, scope) as SuspendTask
        if (variant.toInt() == 4) {
            // this body never returns normally
            task.invokeSuspend(Unit)
            return COROUTINE_SUSPENDED
        }
        return task.invokeSuspend(Unit)
    }

    // Builds the per-run copy from this instance's slots. The receiver `value` is stored where
    // each body reads its scope: `third` for variants 2 and 8, `second` for variant 4 and `first`
    // for variant 6. Variants 0, 1, 3, 5 and 7 ignore the receiver.
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        val captured = this.captured
        return when (variant.toInt()) {
            0 -> SuspendTask(first as String?, captured as JSONObject?, second as String?, third as String?, completion)
            1 -> SuspendTask(third as String?, captured as String?, completion, 1.toByte())
            2 -> {
                val task = SuspendTask(captured as EventProcessor?, completion, 2.toByte())
                task.third = value
                task
            }
            3 -> SuspendTask(first as SharingStarted?, second as Flow<Any?>?, third as MutableSharedFlow<Any?>?, captured, completion)
            4 -> {
                val task = SuspendTask(third as MutableState<*>?, captured as FrameInput?, completion, 4.toByte())
                task.second = value
                task
            }
            5 -> SuspendTask(third as TextClassificationHelper?, captured as Function2<*, *, *>?, completion, 5.toByte())
            6 -> {
                val task = SuspendTask(second as Function1<*, *>?, third as AtomicReference<*>?, captured as Function2<*, *, *>?, completion, 6.toByte())
                task.first = value
                task
            }
            7 -> SuspendTask(second as String?, third as MutableState<*>?, captured as MutableState<*>?, completion, 7.toByte())
            else -> {
                val task = SuspendTask(captured as ChannelWorker?, completion, 8.toByte())
                task.third = value
                task
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                val message = third as String?
                val action = first as String?
                val suspended = COROUTINE_SUSPENDED
                // Label 1 resumes after the send and label 2 after the project reload. `first`,
                // `second`, `third` and `captured` keep their constructor values throughout, so
                // nothing needs restoring.
                val step = label.toInt()
                if (step == 2) {
                    // a failed project refresh is ignored
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (ignored: Exception) {
                    }
                    return Unit
                }
                // Only labels 0 and 1 reach the send path. Label 2 has already returned above.
                if (step != 0 && step != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (step == 0) {
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    val response: Any?
                    if (step == 0) {
                        // `put` adds or replaces "id" on the captured JSONObject itself and
                        // returns that same object. Every run of a task built from this payload
                        // therefore writes into one shared object.
                        val body = (captured as JSONObject).put("id", second as String?)
                        label = 1
                        response = callSuspend(this) { AgentApi.send(action!!, body) }
                        if (response === suspended) {
                            return suspended
                        }
                    } else {
                        ResultChecks.throwOnFailure(result)
                        response = result
                    }
                    // A response that is not a JSONObject throws inside the try, so it is reported
                    // through the error message like a failed send.
                    val json = response as JSONObject
                    if (json.has("events")) {
                        AgentApi.applyEvents(json)
                    }
                    // A non-empty message is shown only after the send succeeded. An empty one
                    // shows nothing.
                    if (message!!.isNotEmpty()) {
                        ShareHelper.showMessage(AstroApp.instance.getUi(), message, null, null, 14)
                    }
                    // Only "merge" and "undo" go on to reload the project. Every other action ends
                    // here.
                    if (action!! != "merge" && action != "undo") {
                        return Unit
                    }
                } catch (e: Exception) {
                    // Any exception from sending or from applying events shows its message, or an
                    // empty string when it has none, and ends the task without a reload.
                    ShareHelper.showMessage(AstroApp.instance.getUi(), e.message ?: "", null, null, 12)
                    return Unit
                }
                try {
                    // Label 2 is set before the reload, so a suspended reload resumes in the
                    // step-2 branch, where its failure is swallowed just as it is here.
                    label = 2
                    if (callSuspend(this) { ProjectManager.reload() } === suspended) {
                        return suspended
                    }
                } catch (ignored: Exception) {
                }
                return Unit
            }
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                // Label 1 resumes after `initProject`, and label 2 after the file write. Label 2
                // reads the project and path back from `first` and `second`.
                val step = label.toInt()
                if (step != 0 && step != 1 && step != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                var project: String? = null
                var path: String? = null
                if (step == 2) {
                    path = second as String?
                    project = first as String?
                } else if (step == 0) {
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    if (step == 2) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        val projectResult: Any?
                        if (step == 0) {
                            label = 1
                            projectResult = callSuspend(this) { ProjectManager.initProject() }
                            if (projectResult === suspended) {
                                return suspended
                            }
                        } else {
                            ResultChecks.throwOnFailure(result)
                            projectResult = result
                        }
                        project = projectResult as String?
                        path = "snippet-" + System.currentTimeMillis() % 100000L + "." + (third as String?)
                        // The captured text is trimmed of leading and trailing whitespace and
                        // given exactly one trailing newline before it is written.
                        val payload = JsonUtils.obj(
                            Pair("project", project),
                            Pair("path", path),
                            Pair("content", (captured as String).trim() + "\n"),
                        )
                        // Both values are saved in slots because the code after the write needs
                        // them to select the file and build the message.
                        first = project
                        second = path
                        label = 2
                        // The file write goes through the API client with its suspended marker
                        // checked. Its result is not used beyond the failure check in the step-2
                        // branch.
                        if (AstroApiClient.post(4, this, "/api/fs/write", payload) === suspended) {
                            return suspended
                        }
                    }
                    // After a successful write, the new file is selected and the UI is switched on
                    // the main thread. `expanded` is set to false and the route to "workspace",
                    // and the saved path and project are then reported.
                    ProjectManager.setSelectedPath(path)
                    val ui = AstroApp.instance.getUi()
                    ui.runOnMain { ui.expanded.value = false; ui.route.value = "workspace" }
                    ShareHelper.showMessage(AstroApp.instance.getUi(), I18n.tr("Saved as # in #", path, project), null, null, 14)
                } catch (e: Exception) {
                    // A failure in project setup, in the write or in the follow-up UI calls only
                    // shows the exception message, and the task still ends with Unit.
                    ShareHelper.showMessage(AstroApp.instance.getUi(), e.message ?: "", null, null, 12)
                }
                return Unit
            }
            2 -> {
                // The body loops: it receives an event, and a StartEvent makes it call `onStart`.
                // It then runs the guarded block until an end or cancel event, and afterwards
                // calls `onEnd` or `onCancel` and starts over.
                val processor = captured as EventProcessor
                val suspended = COROUTINE_SUSPENDED
                val scope: CoroutineScope?
                var holder: Ref.ObjectRef<Any?>? = null
                var received: Any? = null
                // 0: check the scope and receive, 1: event received, 2: run the block,
                // 3: inspect how the block ended, else: cancel
                var state: Int
                // The label says which call completed, and maps onto a loop state: after a receive
                // (1), after `onStart` (2 → run block), after `runGuarded` (3), after `onEnd` or
                // `onCancel` (back to 0), or after a cancellation-triggered `onCancel` (6).
                when (label.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        scope = third as CoroutineScope?
                        state = 0
                    }
                    1 -> {
                        holder = first as Ref.ObjectRef<Any?>?
                        scope = third as CoroutineScope?
                        ResultChecks.throwOnFailure(result)
                        received = result
                        state = 1
                    }
                    2 -> {
                        holder = first as Ref.ObjectRef<Any?>?
                        scope = third as CoroutineScope?
                        ResultChecks.throwOnFailure(result)
                        state = 2
                    }
                    3 -> {
                        holder = first as Ref.ObjectRef<Any?>?
                        scope = third as CoroutineScope?
                        state = try {
                            ResultChecks.throwOnFailure(result)
                            3
                        } catch (ignored: CancellationException) {
                            5
                        }
                    }
                    // After `onEnd` or a normal `onCancel`, the loop receives again. If that
                    // handler was itself cancelled, `onCancel` runs once more.
                    4, 5 -> {
                        scope = third as CoroutineScope?
                        state = try {
                            ResultChecks.throwOnFailure(result)
                            0
                        } catch (ignored: CancellationException) {
                            5
                        }
                    }
                    6 -> {
                        scope = third as CoroutineScope?
                        ResultChecks.throwOnFailure(result)
                        state = 0
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    when (state) {
                        0 -> {
                            // The loop ends only here, with Unit, once the receiver scope is no
                            // longer active. It is checked before every receive.
                            if (!scope!!.isActive) {
                                return Unit
                            }
                            // Each round gets a new holder, so the end or cancel event left by
                            // `runGuarded` is never mixed with the previous round's event.
                            val fresh = Ref.ObjectRef<Any?>()
                            holder = fresh
                            val events = processor.events
                            if (events != null) {
                                third = scope
                                first = fresh
                                second = fresh
                                label = 1
                                // The holder is stored in both `first` and `second` before
                                // receiving, and label 1 restores it from `first`.
                                received = callSuspend(this) { events.receive() }
                                if (received === suspended) {
                                    return suspended
                                }
                            } else {
                                received = null
                            }
                            state = 1
                        }
                        1 -> {
                            val current = holder!!
                            current.element = received
                            val event = current.element
                            // Only a StartEvent begins a round. Any other received value,
                            // including null, is dropped and the loop waits for the next event.
                            if (event is StartEvent) {
                                third = scope
                                first = current
                                second = null
                                label = 2
                                if (processor.onStart(event, this) === suspended) {
                                    return suspended
                                }
                                state = 2
                            } else {
                                state = 0
                            }
                        }
                        2 -> {
                            state = try {
                                // The drag runs until an end or cancel event, which it leaves in
                                // the holder.
                                third = scope
                                first = holder
                                label = 3
                                if (processor.runGuarded(holder!!, this) === suspended) {
                                    return suspended
                                }
                                3
                            } catch (ignored: CancellationException) {
                                5
                            }
                        }
                        3 -> {
                            state = try {
                                // The holder now contains whatever event ended the guarded block.
                                // Any other type calls neither handler and goes straight back to
                                // receiving.
                                val event = holder!!.element
                                if (event is EndEvent) {
                                    third = scope
                                    first = null
                                    label = 4
                                    if (processor.onEnd(event, this) === suspended) {
                                        return suspended
                                    }
                                } else if (event is CancelEvent) {
                                    third = scope
                                    first = null
                                    label = 5
                                    if (processor.onCancel(this) === suspended) {
                                        return suspended
                                    }
                                }
                                0
                            } catch (ignored: CancellationException) {
                                5
                            }
                        }
                        else -> {
                            // State 5 is reached only through a cancellation. It calls `onCancel`
                            // with label 6, and label 6 resumes into state 0.
                            third = scope
                            first = null
                            label = 6
                            if (processor.onCancel(this) === suspended) {
                                return suspended
                            }
                            state = 0
                        }
                    }
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val upstream = second as Flow<Any?>
                @Suppress("UNCHECKED_CAST")
                val shared = third as MutableSharedFlow<Any?>
                val suspended = COROUTINE_SUSPENDED
                // Label 0 chooses the strategy from the policy. Labels 1, 3 and 4 mean collection
                // has finished, and label 2 means the first subscriber has appeared.
                when (label.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val policy = first as SharingStarted?
                        if (policy === SharingStarted.Eagerly) {
                            label = 1
                            if (callSuspend(this) { upstream.collect(shared) } === suspended) {
                                return suspended
                            }
                            return Unit
                        }
                        // Any policy other than eager or lazy is driven by its commands over the
                        // subscriber count. `distinctUntilChanged` drops repeated commands, and
                        // `collectLatest` cancels the running block whenever a new command
                        // arrives, so STOP ends an active collection.
                        if (policy !== SharingStarted.Lazily) {
                            val counts = shared.subscriptionCount
                            val commands = policy!!.command(counts)
                            val changes = commands.distinctUntilChanged()
                            val initialValue = captured
                            label = 4
                            val collected = callSuspend(this) {
                                changes.collectLatest { command ->
                                    when (command) {
                                        SharingCommand.START -> upstream.collect(shared)
                                        SharingCommand.STOP -> {}
                                        // On a reset, a null initial value clears the replay
                                        // cache, and any other value is offered with `tryEmit`.
                                        // For example, with initial value 0 the flow replays 0
                                        // after the reset.
                                        SharingCommand.STOP_AND_RESET_REPLAY_CACHE ->
                                            if (initialValue == null) shared.resetReplayCache() else shared.tryEmit(initialValue)
                                    }
                                }
                            }
                            if (collected === suspended) {
                                return suspended
                            }
                            return Unit
                        }
                        // lazy: wait for the first subscriber before collecting
                        val counts = shared.subscriptionCount
                        label = 2
                        // With a lazy policy, the body waits for the subscriber count to exceed
                        // zero and then falls through to a collection that is never stopped.
                        if (callSuspend(this) { counts.first { it > 0 } } === suspended) {
                            return suspended
                        }
                    }
                    1, 3, 4 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    // Resuming after the wait reaches the same collection below as label 0 does.
                    2 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                label = 3
                if (callSuspend(this) { upstream.collect(shared) } === suspended) {
                    return suspended
                }
                return Unit
            }
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                // `progress` holds the last value returned by `onFrame`. Zero means there is no
                // more work to animate.
                val progress: Ref.FloatRef
                val scope: CoroutineScope?
                var framed: Boolean
                when (label.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        scope = second as CoroutineScope?
                        progress = Ref.FloatRef()
                        progress.element = 1.0f
                        framed = false
                    }
                    1 -> {
                        progress = first as Ref.FloatRef
                        scope = second as CoroutineScope?
                        ResultChecks.throwOnFailure(result)
                        framed = true
                    }
                    2 -> {
                        progress = first as Ref.FloatRef
                        scope = second as CoroutineScope?
                        ResultChecks.throwOnFailure(result)
                        framed = false
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    if (framed) {
                        // After a frame, a non-zero progress requests another frame straight away.
                        if (progress.element != 0.0f) {
                            framed = false
                            continue
                        }
                        // idle: wait until the observed state asks for frames again
                        val input = captured as FrameInput
                        // `snapshotFlow` re-reads `pending()` whenever the snapshot state it reads
                        // changes. The wait ends at the first non-zero value, and then frames
                        // resume.
                        val values = snapshotFlow { input.pending() }
                        second = scope
                        first = progress
                        label = 2
                        if (callSuspend(this) { values.first { it != 0.0f } } === suspended) {
                            return suspended
                        }
                        framed = false
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val state = third as MutableState<Any?>?
                        val input = captured as FrameInput
                        // The frame callback stores `onFrame`'s return value, for the frame time
                        // and the captured state, as the new progress.
                        val frame = { frameTime: Long -> progress.element = input.onFrame(frameTime, state) }
                        second = scope
                        first = progress
                        label = 1
                        // The body throws UnsupportedOperationException when the context holds a
                        // `ContextKeys.GUARD` element.
                        if (context.get(ContextKeys.GUARD) != null) {
                            throw UnsupportedOperationException()
                        }
                        // A MonotonicFrameClock must be present in the coroutine context, or the
                        // `!!` throws.
                        val clock = context[MonotonicFrameClock]!!
                        if (callSuspend(this) { clock.withFrameNanos(frame) } === suspended) {
                            return suspended
                        }
                        framed = true
                    }
                }
            }
            5 -> {
                val unit = DurationUnit.MILLISECONDS
                val suspended = COROUTINE_SUSPENDED
                val mutex: ChannelLock
                var classifier: TextClassifier? = null
                when (label.toInt()) {
                    // Label 3 comes after the classification call. Its result is returned as is,
                    // which is null when the 200 ms timeout expired.
                    3 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    0, 1 -> {
                        val holder: TextClassificationHelper
                        if (label.toInt() == 0) {
                            ResultChecks.throwOnFailure(result)
                            holder = third as TextClassificationHelper
                            // The helper's lock is held while the classifier is checked and
                            // possibly created, so concurrent callers cannot create two sessions.
                            mutex = holder.mutex
                            first = mutex
                            second = holder
                            label = 1
                            if (mutex.lock(this) === suspended) {
                                return suspended
                            }
                        } else {
                            holder = second as TextClassificationHelper
                            mutex = first as ChannelLock
                            ResultChecks.throwOnFailure(result)
                        }
                        try {
                            classifier = holder.classifier
                            // A missing or destroyed classifier is replaced. A live one is reused
                            // without any system call.
                            if (classifier == null || classifier.isDestroyed) {
                                val timeout = 300L.toDuration(unit)
                                // A new classification session of the system's classifier, kept
                                // in the holder.
                                val loader: suspend () -> Any? = {
                                    val manager = holder.context.getSystemService(TextClassificationManager::class.java)
                                    val session = manager?.createTextClassificationSession(
                                        TextClassificationContext.Builder(holder.context.packageName, TextClassifier.WIDGET_TYPE_EDITTEXT).build()
                                    )
                                    holder.classifier = session
                                    session
                                }
                                first = mutex
                                second = null
                                label = 2
                                // Creation is limited to 300 ms. On timeout the result is null,
                                // and the action below then receives a null classifier.
                                val loaded = callSuspend(this) { withTimeoutOrNull(timeout) { loader() } }
                                if (loaded === suspended) {
                                    return suspended
                                }
                                classifier = loaded as TextClassifier?
                            }
                        } catch (e: Throwable) {
                            // Any failure while the lock is held releases it before rethrowing, so
                            // later callers are not blocked.
                            mutex.unlock(null)
                            throw e
                        }
                    }
                    2 -> {
                        mutex = first as ChannelLock
                        try {
                            ResultChecks.throwOnFailure(result)
                            classifier = result as TextClassifier?
                        } catch (e: Throwable) {
                            mutex.unlock(null)
                            throw e
                        }
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The lock is released before classifying, so only creation is serialized, not the
                // classification calls themselves.
                mutex.unlock(null)
                val timeout = 200L.toDuration(unit)
                @Suppress("UNCHECKED_CAST")
                val action = captured as Function2<Any?, Any?, Any?>
                // The classification is the captured compiled-form lambda applied to the classifier.
                val task: suspend () -> Any? = {
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> action.invoke(classifier, continuation) }
                }
                first = null
                second = null
                label = 3
                // The action runs under a 200 ms limit, and its result or null is returned
                // directly. When it suspends, label 3 handles the resumption.
                return callSuspend(this) { withTimeoutOrNull(timeout) { task() } }
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val latest = third as AtomicReference<ActiveJob?>
                val suspended = COROUTINE_SUSPENDED
                val active: ActiveJob?
                when (label.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val scope = first as CoroutineScope
                        @Suppress("UNCHECKED_CAST")
                        active = ActiveJob(scope.coroutineContext.job, (second as Function1<CoroutineScope, Any?>).invoke(scope))
                        // cancel the previous run and wait for it to finish
                        val previous = latest.getAndSet(active)
                        // Any previous run is cancelled and then joined, so it has fully finished
                        // before the action starts. With no previous run, the action starts at
                        // once.
                        if (previous != null) {
                            val job = previous.job
                            first = active
                            label = 1
                            job.cancel(null)
                            if (callSuspend(this) { job.join() } === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> {
                        active = first as ActiveJob?
                        ResultChecks.throwOnFailure(result)
                    }
                    2 -> {
                        active = first as ActiveJob?
                        val value = try {
                            ResultChecks.throwOnFailure(result)
                            result
                        } catch (e: Throwable) {
                            // Whether it returns normally or throws, the run clears the reference
                            // only while it still holds this ActiveJob. The loop retries a failed
                            // compare-and-set unless another run has already replaced it.
                            while (!latest.compareAndSet(active, null) && latest.get() === active) {
                            }
                            throw e
                        }
                        while (!latest.compareAndSet(active, null) && latest.get() === active) {
                        }
                        return value
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val value = try {
                    @Suppress("UNCHECKED_CAST")
                    val action = captured as Function2<Any?, Any?, Any?>
                    // The captured action receives the factory's value, and label 2 resumes here
                    // with its result.
                    val argument = active!!.value
                    first = active
                    label = 2
                    action.invoke(argument, this)
                } catch (e: Throwable) {
                    // clear the slot only while it still holds this run
                    while (!latest.compareAndSet(active, null) && latest.get() === active) {
                    }
                    throw e
                }
                if (value === suspended) {
                    return suspended
                }
                // On a direct return the reference is cleared in the same conditional way before
                // the value is returned.
                while (!latest.compareAndSet(active, null) && latest.get() === active) {
                }
                return value
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val errorState = third as MutableState<String>
                // Label 1 means a page read is in progress, and label 2 means a search. Label 1
                // restores the possibly prefixed address from `first`.
                var query = second as String?
                val suspended = COROUTINE_SUSPENDED
                val step = label.toInt()
                if (step != 0 && step != 1 && step != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (step == 0) {
                    ResultChecks.throwOnFailure(result)
                }
                if (step == 1) {
                    query = first as String?
                }
                try {
                    val response: Any?
                    val isPage: Boolean
                    if (step == 0) {
                        // a bare address is read as a page, anything else is searched
                        val pattern = Pattern.compile("^(https?://)?[\\w-]+(\\.[\\w-]+)+(:\\d+)?(/\\S*)?$")
                        if (pattern.matcher(query).matches()) {
                            if (!query!!.startsWith("http", false)) {
                                query = "https://" + query
                            }
                            val payload = JsonUtils.obj(
                                Pair("url", query),
                                Pair("max_chars", 60000),
                            )
                            // The prefixed address is saved because the result handling uses it as
                            // the fallback title and URL.
                            first = query
                            label = 1
                            response = AstroApiClient.post(60000, this, "/api/web/read", payload)
                            if (response === suspended) {
                                return suspended
                            }
                            isPage = true
                        } else {
                            val payload = JsonUtils.obj(
                                Pair("query", query),
                                Pair("count", 8),
                            )
                            label = 2
                            response = AstroApiClient.post(40000, this, "/api/web/search", payload)
                            if (response === suspended) {
                                return suspended
                            }
                            isPage = false
                        }
                    } else {
                        ResultChecks.throwOnFailure(result)
                        response = result
                        // The step decides how the response is read: label 1 as a page, label 2 as
                        // a search result.
                        isPage = step == 1
                    }
                    if (isPage) {
                        val json = response as JSONObject
                        // An error fails the read only when the page has no text. Text that
                        // arrives together with an error is still shown.
                        if (JsonUtils.text(json, "error", Int.MAX_VALUE).isNotEmpty()
                            && JsonUtils.text(json, "text", Int.MAX_VALUE).isEmpty()
                        ) {
                            throw IllegalStateException(JsonUtils.text(json, "error", Int.MAX_VALUE))
                        }
                        val title = JsonUtils.text(json, "title", Int.MAX_VALUE)
                        // An empty title or URL falls back to the requested address.
                        val shownTitle = if (title.isEmpty()) query else title
                        val url = JsonUtils.text(json, "url", Int.MAX_VALUE)
                        val shownUrl = if (url.isNotEmpty()) url else query
                        val text = JsonUtils.text(json, "text", Int.MAX_VALUE)
                        // Showing a page clears the search items, so only one kind of result is
                        // visible at a time.
                        WebResults.page.value = WebPage(shownTitle!!, shownUrl!!, text)
                        WebResults.items.clear()
                    } else {
                        val json = response as JSONObject
                        val items = WebResults.items
                        items.clear()
                        // A missing "results" array leaves the list empty, which then shows the
                        // server's error or the "Nothing found" text.
                        val array = json.optJSONArray("results")
                        val found = if (array != null) JsonUtils.objects(array) else null
                        items.addAll(found ?: emptyList())
                        WebResults.page.value = null
                        if (items.isEmpty()) {
                            val error = JsonUtils.text(json, "error", Int.MAX_VALUE)
                            errorState.value = if (error.isEmpty()) I18n.tr("Nothing found") else error
                        }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Other failures, including a non-JSON response, put the exception message or
                    // a fallback text into the error state.
                    errorState.value = e.message ?: I18n.tr("Could not open it")
                }
                // The captured boolean state is set to false after success and after a handled
                // failure alike.
                @Suppress("UNCHECKED_CAST")
                (captured as MutableState<Boolean>).value = false
                return Unit
            }
            else -> {
                // The worker loop receives items from the worker's channel and passes each one,
                // together with the target read before the receive, to `handle`. It stops when the
                // scope becomes inactive.
                val worker = captured as ChannelWorker
                val suspended = COROUTINE_SUSPENDED
                val scope: CoroutineScope?
                var target: Any? = null
                var owner: ChannelWorker? = null
                var received: Any? = null
                var handling: Boolean
                when (label.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        scope = third as CoroutineScope?
                        handling = false
                    }
                    // Label 1 resumes with a received item, and label 2 after `handle`. A failure
                    // in either case clears `activeJob` before it is rethrown.
                    1 -> {
                        target = second
                        owner = first as ChannelWorker?
                        scope = third as CoroutineScope?
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            worker.activeJob = null
                            throw e
                        }
                        received = result
                        handling = true
                    }
                    2 -> {
                        scope = third as CoroutineScope?
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            worker.activeJob = null
                            throw e
                        }
                        handling = false
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    while (true) {
                        if (handling) {
                            val item = received
                            third = scope
                            first = null
                            second = null
                            label = 2
                            // The handler runs before the next receive, so items are handled
                            // strictly one at a time in order of arrival.
                            if (owner!!.handle(target, item, this) === suspended) {
                                return suspended
                            }
                            handling = false
                        } else {
                            if (!scope!!.isActive) {
                                break
                            }
                            // The target is read again before every receive, so a change to
                            // `worker.target` applies to the next item.
                            target = worker.target
                            val channel = worker.channel
                            third = scope
                            first = worker
                            second = target
                            label = 1
                            received = callSuspend(this) { channel.receive() }
                            if (received === suspended) {
                                return suspended
                            }
                            owner = worker
                            handling = true
                        }
                    }
                } catch (e: Throwable) {
                    // `activeJob` is cleared on every way out of the loop, whether through an
                    // exception or through the inactive scope.
                    worker.activeJob = null
                    throw e
                }
                worker.activeJob = null
                return Unit
            }
        }
    }
}
