package unnamed

import android.graphics.Rect
import android.net.Uri
import android.view.ScrollCaptureSession
import org.json.JSONObject
import java.util.function.Consumer

/**
 * Suspend block shared by several call sites; [caseIndex] selects which body runs and how the
 * captured values in [kind], [label], [thirdArg] and [fourthArg] are read.
 */
class CoroutineBlock : BaseSuspendTask, ComposableLambda2 {
    // Set once the body has suspended, so the next call resumes instead of starting over.
    var startJob: Boolean = false
    /**
     * Selects the body run by invokeSuspend and the field layout create copies. create keeps the
     * index, except that any value above 13 is recreated as 14, which also runs the last branch.
     */
    val caseIndex: Byte
    val thirdArg: Any?
    val fourthArg: Any?
    var label: Any? = null
    /**
     * Holds the receiver passed to create in cases 0, 4 to 7 and 12. Cases 2, 4, 8 and 11 also use
     * it to keep a value across a suspension, so its meaning differs before and after the first
     * suspend.
     */
    var kind: Any? = null

    /**
     * label and kind stay null here. Cases that need the receiver set kind after construction in
     * create.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, index: Byte) : super(2, completion) {
        caseIndex = index
        thirdArg = first
        fourthArg = second
    }

    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, index: Byte) : super(2, completion) {
        caseIndex = index
        label = first
        thirdArg = second
        fourthArg = third
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: Continuation<*>?, index: Byte) : super(2, completion) {
        caseIndex = index
        kind = first
        label = second
        thirdArg = third
        fourthArg = fourth
    }

    /**
     * Only case 12 uses this layout: the node goes in thirdArg, the handler in fourthArg and the
     * callback in label.
     */
    constructor(node: PointerInputNode?, handler: ThreeArgCallback?, callback: SingleArgCallback?, completion: Continuation<*>?) : super(2, completion) {
        caseIndex = 12
        thirdArg = node
        fourthArg = handler
        label = callback
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val unit = UnitValue.INSTANCE
        when (caseIndex.toInt()) {
            0 -> {
                (create(completion as Continuation<*>, receiver) as CoroutineBlock).invokeSuspend(unit)
                // This body never returns normally, so the caller is always told it suspended.
                return CoroutineState.COROUTINE_SUSPENDED
            }

            else -> return (create(completion as Continuation<*>, receiver) as CoroutineBlock).invokeSuspend(unit)
        }
    }

    /**
     * Builds a fresh block with the same captured values and case, so each invocation starts with
     * startJob false. The receiver value is kept only where the body reads it from kind; in cases
     * 2 and 8 kind stays null until the body stores the PhotoState there.
     */
    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        val fourth = fourthArg
        val third = thirdArg
        return when (caseIndex.toInt()) {
            0 -> {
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
                val block = CoroutineBlock(
                    third as PointerInputNode?,
                    fourth as ThreeArgCallback?,
                    label as SingleArgCallback?,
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
     * On first entry startJob is false. Each case sets it just before its suspending call, so
     * resuming takes the other branch. There throwOnFailure rethrows a failed result instead of
     * treating it as a value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex.toInt()) {
            0 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        FocusLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ErrorLog.throwOnFailure(result)
                } else {
                    ErrorLog.throwOnFailure(result)
                    val scope = kind as EventScope
                    val task = ScopedTask(
                        scope,
                        label as SingleArgCallback,
                        thirdArg as EventTarget,
                        fourthArg as EventState,
                        null,
                        0.toByte(),
                    )
                    startJob = true
                    if (ErrorLog.runScoped(task, this) === suspended) {
                        return suspended
                    }
                }
                FocusLogger.unreachable()
                return null
            }

            1 -> {
                val target = kind
                val animated = label as AnimatedValue
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        FocusLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ErrorLog.throwOnFailure(result)
                } else {
                    ErrorLog.throwOnFailure(result)
                    // If the animation already targets this value, the body returns without
                    // animating and without invoking the callback.
                    if (CoroutineHelpers.areEqual(target, animated.targetState.getValue())) {
                        return UnitValue.INSTANCE
                    }
                    val settingsState = thirdArg as MutableValue
                    val settings = settingsState.getValue() as AnimationSettings
                    startJob = true
                    if (AnimatedValue.animateTo(animated, target, settings, this, 12) === suspended) {
                        return suspended
                    }
                }
                // The callback is read from its state only after the animation finishes. The
                // latest one is then called with the final value, on both the direct and the
                // resumed path.
                val callbackState = fourthArg as MutableValue
                val callback = callbackState.getValue() as SingleArgCallback?
                if (callback != null) {
                    callback.invoke(animated.currentValue())
                }
                return UnitValue.INSTANCE
            }

            2 -> {
                val status = thirdArg as MutableValue
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        FocusLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ErrorLog.throwOnFailure(result)
                    val preparing = AppUtils.localize("Preparing the photo\u2026")
                    status.setValue(preparing)
                }
                try {
                    val store: PhotoState
                    val loaded: Any?
                    if (resumed) {
                        store = kind as PhotoState
                        ErrorLog.throwOnFailure(result)
                        loaded = result
                    } else {
                        store = label as PhotoState
                        val task = UriLoadTask(fourthArg as Uri, null, 1.toByte())
                        // Keeps the store in kind, so the resumed path at 202 uses the same
                        // instance.
                        kind = store
                        startJob = true
                        loaded = CoroutineHelpers.runInContext(IoDispatcher.shared, task, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    val photo = loaded as ValuePair
                    store.selectedPhoto.setValue(photo)
                } catch (e: Exception) {
                    val messages = AppServices.app().messageCenter()
                    val message = e.message
                    // Falls back to a localized message when the exception carries none.
                    MessageCenter.show(messages, message ?: AppUtils.localize("Could not open the photo"), null, null, 12)
                }
                status.setValue("")
                return UnitValue.INSTANCE
            }

            3 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val resumed = startJob
                val captured: Any?
                if (resumed) {
                    if (!resumed) {
                        FocusLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ErrorLog.throwOnFailure(result)
                    captured = result
                } else {
                    ErrorLog.throwOnFailure(result)
                    val handler = kind as ScrollCaptureHandler
                    val session = label as ScrollCaptureSession
                    val rect = thirdArg as Rect
                    // The capture works on IntBounds. The result is turned back into a Rect before
                    // it reaches the consumer.
                    val requested = IntBounds(rect.left, rect.top, rect.right, rect.bottom)
                    startJob = true
                    captured = handler.captureRect(session, requested, this)
                    if (captured === suspended) {
                        return suspended
                    }
                }
                val bounds = captured as IntBounds
                (fourthArg as Consumer<Rect>).accept(GeometryUtils.toAndroidRect(bounds))
                return UnitValue.INSTANCE
            }

            4 -> {
                val eventRef = thirdArg as ValueRef
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val resumed = startJob
                val onDelta: SingleArgCallback
                if (resumed) {
                    if (!resumed) {
                        FocusLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, the received event is written into this ref, which the loop then
                    // reads as the current event.
                    val pendingRef = label as ValueRef
                    onDelta = kind as SingleArgCallback
                    ErrorLog.throwOnFailure(result)
                    pendingRef.value = result as DragEvent?
                } else {
                    ErrorLog.throwOnFailure(result)
                    onDelta = kind as SingleArgCallback
                }
                // Forward deltas until the drag stops or is cancelled.
                while (true) {
                    val event = eventRef.value
                    if (event is DragStoppedEvent || event is DragCancelledEvent) {
                        return UnitValue.INSTANCE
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
                        // The callback and event ref go into kind and label, so the resumed branch
                        // can restore them.
                        kind = onDelta
                        label = eventRef
                        startJob = true
                        val received = channel.receive(this)
                        if (received === suspended) {
                            return suspended
                        }
                        next = received as DragEvent?
                    } else {
                        next = null
                    }
                    eventRef.value = next
                }
            }

            5 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        FocusLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ErrorLog.throwOnFailure(result)
                } else {
                    ErrorLog.throwOnFailure(result)
                    val scope = kind as DragScope
                    val block = label as CoroutineBlock
                    val node = thirdArg as DraggableElementNode
                    val orientation = fourthArg as DragOrientation
                    val handler = DragHandler(scope, node, orientation, 9.toByte())
                    startJob = true
                    if (block.invoke(handler, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }

            6 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        FocusLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ErrorLog.throwOnFailure(result)
                } else {
                    ErrorLog.throwOnFailure(result)
                    val scope = kind as TaskScope
                    val node = label as DraggableElementNode
                    val onStopped = node.onDragStopped
                    val velocity = (thirdArg as DragStoppedEvent).velocity
                    // Velocity is negated when the node is reversed, and then the axis is picked.
                    // For example, velocity (3, -5), reversed and Vertical gives speed 5.
                    val adjusted = VelocityMath.scaled(if (node.reverseDirection) -1.0f else 1.0f, velocity)
                    val orientation = fourthArg as DragOrientation
                    val speed = if (orientation == DragOrientation.Vertical) VelocityMath.yComponent(adjusted) else VelocityMath.xComponent(adjusted)
                    startJob = true
                    if (onStopped.invoke(scope, speed, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }

            7 -> {
                val holder = thirdArg as StateHolder
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        FocusLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ErrorLog.throwOnFailure(result)
                } else {
                    ErrorLog.throwOnFailure(result)
                    // Ordinal 0 collects from the source into the holder. Ordinal 1 does nothing.
                    // Ordinal 2 resets the holder to fourthArg. Any other ordinal goes through
                    // noMatchingBranch.
                    val ordinal = (kind as ShareCommand).ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                FocusLogger.noMatchingBranch()
                                return null
                            }
                            val initial = fourthArg as Float?
                            if (initial === Sentinels.NO_VALUE) {
                                throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                            }
                            holder.updateState(null, initial)
                        }
                    } else {
                        val source = label as ValueSource
                        startJob = true
                        if (source.collectInto(holder, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return UnitValue.INSTANCE
            }

            8 -> {
                val draft = thirdArg as String?
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        FocusLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ErrorLog.throwOnFailure(result)
                }
                try {
                    val store: PhotoState
                    val loaded: Any?
                    if (resumed) {
                        store = kind as PhotoState
                        ErrorLog.throwOnFailure(result)
                        loaded = result
                    } else {
                        // Unlike case 2, the store is fetched from the app each time rather than
                        // captured, and no status text is shown.
                        store = AppServices.app().photoState()
                        val task = UriLoadTask(fourthArg as Uri, null, 2.toByte())
                        kind = store
                        startJob = true
                        loaded = CoroutineHelpers.runInContext(IoDispatcher.shared, task, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    val photo = loaded as ValuePair
                    store.selectedPhoto.setValue(photo)
                } catch (e: Exception) {
                    val messages = AppServices.app().messageCenter()
                    val message = e.message
                    // A failure with no message is shown as an empty string.
                    MessageCenter.show(messages, message ?: "", null, null, 12)
                }
                // The draft is applied whether or not the photo loaded. Null and blank drafts
                // leave the current draft text unchanged.
                if (draft != null && !StringChecks.isBlank(draft)) {
                    AppServices.app().messageCenter().draftText.setValue(draft)
                }
                return UnitValue.INSTANCE
            }

            9 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        FocusLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ErrorLog.throwOnFailure(result)
                } else {
                    ErrorLog.throwOnFailure(result)
                    val store = (kind as PhotoController).photoState
                    val item = label as PhotoItem
                    val request = thirdArg as PhotoRequest
                    val otherItem = fourthArg as PhotoItem
                    val handler = PhotoResultHandler(otherItem, item, 1.toByte())
                    startJob = true
                    if (store.submit(item, request, handler, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }

            10 -> {
                val unit = UnitValue.INSTANCE
                val rangeRef = thirdArg as ValueRef
                val textRef = label as ValueRef
                val idRef = fourthArg as LongValueRef
                val manager = kind as SelectionManager
                val registry = manager.registry
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val resumed = startJob
                val resolved: TextRangeValue?
                if (resumed) {
                    if (!resumed) {
                        FocusLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ErrorLog.throwOnFailure(result)
                    resolved = result as TextRangeValue?
                } else {
                    ErrorLog.throwOnFailure(result)
                    val resolver = manager.resolver
                    if (resolver == null) {
                        resolved = null
                    } else {
                        val text = textRef.value as CharSequence
                        val range = (rangeRef.value as TextRangeValue).packed
                        startJob = true
                        val defaultResolver = resolver as DefaultSelectionResolver
                        // With empty text or a collapsed range no resolver task runs, resolved
                        // becomes null, and the selection is left as it is.
                        val pending: Any?
                        if (text.length == 0 || TextRangeValue.isCollapsed(range)) {
                            pending = null
                        } else {
                            val task = ResolveRangeTask(range, null, defaultResolver, text)
                            pending = CoroutineHelpers.runInContext(
                                defaultResolver.context,
                                ResolverTask(defaultResolver, task, null, 5.toByte()),
                                this,
                            )
                        }
                        if (pending === suspended) {
                            return suspended
                        }
                        resolved = pending as TextRangeValue?
                    }
                }
                if (resolved != null) {
                    val packed = resolved.packed
                    // The selection is updated only when the resolved range differs from the
                    // current one.
                    if (!TextRangeValue.sameAs(packed, rangeRef.value)) {
                        // The result is applied only if the selectable still exists and still
                        // holds the identical text object it had when resolution began.
                        val selectable = registry.selectables.get(idRef.value) as Selectable?
                        if (selectable != null && selectable.currentText() === textRef.value) {
                            val layout = selectable.layoutProvider.invoke() as LayoutSnapshot?
                            if (layout != null) {
                                // The packed range keeps the start offset in the high 32 bits and the end in the low 32 bits.
                                val start = (packed shr 32).toInt()
                                // For example, start 3 and end 7 are packed as 0x0000000300000007.
                                val end = (packed and 0xffffffffL).toInt()
                                val startAnchor = SelectionAnchor(LayoutUtils.resolveDirection(layout, start), start, idRef.value)
                                val selectableId = idRef.value
                                val endAnchor = SelectionAnchor(LayoutUtils.resolveDirection(layout, end), end, selectableId)
                                val selection = SelectionRange(startAnchor, endAnchor, false)
                                val selections = LongMap()
                                // The new map holds only this selectable, so it replaces any
                                // subselections on other selectables.
                                selections.set(selectableId, selection)
                                registry.subselections.setValue(selections)
                                manager.onSelectionChange.invoke(selection)
                                // The drag anchor is cleared after the selection has changed, and
                                // only then.
                                manager.dragAnchor = null
                            }
                        }
                    }
                }
                return unit
            }

            11 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val resumed = startJob
                val provider: String
                val results: MutableMap<String, String>
                if (resumed) {
                    if (!resumed) {
                        FocusLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    provider = label as String
                    results = kind as MutableMap<String, String>
                } else {
                    ErrorLog.throwOnFailure(result)
                    results = thirdArg as MutableMap<String, String>
                    provider = fourthArg as String
                }
                val status: String = try {
                    val response: Any?
                    if (resumed) {
                        ErrorLog.throwOnFailure(result)
                        response = result
                    } else {
                        val body = JsonUtils.objectOf(arrayOf(ValuePair("provider", provider)))
                        // The map and provider go into kind and label before the request, because
                        // the resumed path reads them from there.
                        kind = results
                        label = provider
                        startJob = true
                        response = ApiClient.post(60000, this, "/api/keys/test", body)
                        if (response === suspended) {
                            return suspended
                        }
                    }
                    val json = response as JSONObject
                    if (JsonUtils.getFlag("ok", json)) {
                        // A successful check records "Works" with the model name. A failed one
                        // records the server error, or a localized "Failed" when the error text is
                        // empty.
                        AppUtils.localize("Works (#)", JsonUtils.getText(json, "model", Int.MAX_VALUE))
                    } else {
                        val error = JsonUtils.getText(json, "error", Int.MAX_VALUE)
                        if (error.length == 0) AppUtils.localize("Failed") else error
                    }
                } catch (e: Exception) {
                    // A thrown exception becomes the status, with an empty string when it has no
                    // message.
                    val message = e.message
                    message ?: ""
                }
                // Each provider has one entry, and a later test overwrites the earlier status.
                results.put(provider, status)
                return UnitValue.INSTANCE
            }

            12 -> {
                val node = thirdArg as PointerInputNode
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        FocusLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ErrorLog.throwOnFailure(result)
                } else {
                    ErrorLog.throwOnFailure(result)
                    val scope = kind as TaskScope
                    val pressScope = PressScope(node)
                    val task = PressGestureTask(scope, pressScope, fourthArg as ThreeArgCallback, label as SingleArgCallback, null)
                    startJob = true
                    if (ErrorLog.runPointerInput(node, task, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }

            13 -> {
                val listener = fourthArg as SyncListener
                val host = thirdArg as SyncHost
                val unit = UnitValue.INSTANCE
                val session = label as SyncSession
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        FocusLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ErrorLog.throwOnFailure(result)
                    } catch (e: Throwable) {
                        // A failed resume still unregisters the listener before the error
                        // propagates.
                        host.registry().unregister(listener)
                        throw e
                    }
                } else {
                    ErrorLog.throwOnFailure(result)
                    val snapshot = (kind as ValueRef).value as SyncSnapshot?
                    if (snapshot != null) {
                        // The pending items are copied into the snapshot before the sync runs, so
                        // the snapshot is not tied to later changes in the session.
                        snapshot.items = ErrorLog.copyItems(session.pendingItems)
                    }
                    try {
                        startJob = true
                        val task = SyncTask(session, null)
                        val job = AppUtils.jobOf(context)
                        var outcome = CoroutineHelpers.runInContext(
                            session.context,
                            ScopedTask(session, task, job, null, 3.toByte()),
                            this,
                        )
                        if (outcome !== suspended) {
                            outcome = unit
                        }
                        if ((if (outcome !== suspended) unit else outcome) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        // A failure while starting the sync also unregisters the listener before
                        // rethrowing.
                        host.registry().unregister(listener)
                        throw e
                    }
                }
                // After normal completion the listener is unregistered here, so every exit path
                // removes it exactly once.
                host.registry().unregister(listener)
                return unit
            }

            else -> {
                // The content is kept in label for the whole body. After the write it is stored as
                // the saved value.
                val content = label as String
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val resumed = startJob
                if (resumed) {
                    if (!resumed) {
                        FocusLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ErrorLog.throwOnFailure(result)
                }
                try {
                    if (resumed) {
                        ErrorLog.throwOnFailure(result)
                    } else {
                        val project = ProjectContext.currentProject()
                        val path = kind as String
                        val body = JsonUtils.objectOf(
                            arrayOf(
                                ValuePair("project", project),
                                ValuePair("path", path),
                                ValuePair("content", content),
                            ),
                        )
                        startJob = true
                        if (ApiClient.send(4, this, "/api/fs/write", body) === suspended) {
                            return suspended
                        }
                    }
                    // The saved value and onSaved are updated only after the write call returns
                    // without an exception. A failure shows a message and leaves the saved value
                    // unchanged.
                    val saved = fourthArg as MutableValue
                    saved.setValue(content)
                    val onSaved = thirdArg as NoArgCallback?
                    if (onSaved != null) {
                        onSaved.invoke()
                    }
                } catch (e: Exception) {
                    val messages = AppServices.app().messageCenter()
                    val message = e.message
                    MessageCenter.show(messages, message ?: "", null, null, 12)
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
