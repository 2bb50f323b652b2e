package unnamed

import android.view.textclassifier.TextClassifier
import org.json.JSONObject
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern

/**
 * Suspend lambda shared by several call sites; [variant] selects which body runs,
 * [label] is the resume point inside that body.
 */
class SuspendTask : SuspendLambdaBase, TwoArgFunction {

    /**
     * This is the resume point within the selected body. Each body sets it before a suspending
     * call so the later resumption re-enters at the matching step. A label the body does not
     * expect ends in the illegal-state path.
     */
    @JvmField
    var label: Byte = 0

    @JvmField
    val variant: Byte

    /**
     * first, second and third hold what a body needs after a suspension, because locals are lost
     * when invokeStep returns the suspension marker. Their meaning differs per variant.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * Fixed at construction and copied into each new instance by create.
     */
    @JvmField
    val captured: Any?

    constructor(captured: Any?, completion: TaskContinuation?, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.captured = captured
    }

    constructor(third: Any?, captured: Any?, completion: TaskContinuation?, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.third = third
        this.captured = captured
    }

    constructor(second: Any?, third: Any?, captured: Any?, completion: TaskContinuation?, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.second = second
        this.third = third
        this.captured = captured
    }

    /**
     * Variant 0 layout: first is the action, captured the request body, second the id, and third
     * the message shown on success.
     */
    constructor(action: String?, payload: JSONObject?, id: String?, message: String?, completion: TaskContinuation?) : super(2, completion) {
        variant = 0
        first = action
        captured = payload
        second = id
        third = message
    }

    /**
     * Variant 3 layout: first is the policy, second the upstream flow, third the shared flow, and
     * captured the initial value.
     */
    constructor(policy: SharingPolicy?, upstream: DataFlow?, shared: SharedDataFlow?, initialValue: Float?, completion: TaskContinuation?) : super(2, completion) {
        variant = 3
        first = policy
        second = upstream
        third = shared
        captured = initialValue
    }

    /**
     * Each call runs on a fresh instance from create, so slot and label state from an earlier run
     * does not carry into the next one.
     */
    override fun call(receiver: Any?, completion: Any?): Any? {
        val scope = receiver as TaskScope?
        val continuation = completion as TaskContinuation?
        val task = create(continuation, scope) as SuspendTask
        if (variant.toInt() == 4) {
            // this body never returns normally
            task.invokeStep(UnitValue.INSTANCE)
            return SuspendState.COROUTINE_SUSPENDED
        }
        return task.invokeStep(UnitValue.INSTANCE)
    }

    /**
     * For variants 2, 4, 6 and 8 the receiver goes into the slot the body reads its scope from:
     * third, second, first and third respectively. The other variants ignore it.
     */
    override fun create(completion: TaskContinuation?, value: Any?): TaskContinuation {
        val captured = this.captured
        return when (variant.toInt()) {
            0 -> SuspendTask(first as String?, captured as JSONObject?, second as String?, third as String?, completion)
            1 -> SuspendTask(third as String?, captured as String?, completion, 1.toByte())
            2 -> {
                val task = SuspendTask(captured as EventProcessor?, completion, 2.toByte())
                task.third = value
                task
            }
            3 -> SuspendTask(first as SharingPolicy?, second as DataFlow?, third as SharedDataFlow?, captured as Float?, completion)
            4 -> {
                val task = SuspendTask(third as MutableValue?, captured as FrameInput?, completion, 4.toByte())
                task.second = value
                task
            }
            5 -> SuspendTask(third as ClassifierHolder?, captured as TwoArgFunction?, completion, 5.toByte())
            6 -> {
                val task = SuspendTask(second as ScopeFunction?, third as AtomicReference<*>?, captured as TwoArgFunction?, completion, 6.toByte())
                task.first = value
                task
            }
            7 -> SuspendTask(second as String?, third as MutableValue?, captured as MutableValue?, completion, 7.toByte())
            else -> {
                // Any variant above 7 is rebuilt as variant 8.
                val task = SuspendTask(captured as ChannelWorker?, completion, 8.toByte())
                task.third = value
                task
            }
        }
    }

    override fun invokeStep(result: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                val message = third as String?
                val action = first as String?
                val suspended = SuspendState.COROUTINE_SUSPENDED
                // Steps: 0 sends the request, 1 handles its response, and 2 ends after the project
                // refresh.
                val step = label.toInt()
                if (step == 2) {
                    // a failed project refresh is ignored
                    try {
                        CoroutineChecks.throwOnFailure(result)
                    } catch (ignored: Exception) {
                    }
                    return UnitValue.INSTANCE
                }
                if (step != 0 && step != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (step == 0) {
                    CoroutineChecks.throwOnFailure(result)
                }
                try {
                    val response: Any?
                    if (step == 0) {
                        // put writes the id into the captured JSONObject itself, so the shared
                        // payload still carries it after the run.
                        val body = (captured as JSONObject).put("id", second as String?)
                        // The label is set before send because send may resume this continuation
                        // straight into step 1.
                        label = 1
                        response = AgentApi.send(action, body, this)
                        if (response === suspended) {
                            return suspended
                        }
                    } else {
                        CoroutineChecks.throwOnFailure(result)
                        response = result
                    }
                    val json = response as JSONObject
                    if (json.has("events")) {
                        AgentApi.applyEvents(json)
                    }
                    if (message!!.isNotEmpty()) {
                        UiController.showMessage(SharedUtils.app().ui(), message, null, null, 14)
                    }
                    // Only "merge" and "undo" go on to refresh the project. Every other action
                    // ends here.
                    if (action!! != "merge" && action != "undo") {
                        return UnitValue.INSTANCE
                    }
                } catch (e: Exception) {
                    // Any failure of the request or its handling is shown as a message and ends
                    // the task without a refresh.
                    UiController.showMessage(SharedUtils.app().ui(), e.message ?: "", null, null, 12)
                    return UnitValue.INSTANCE
                }
                try {
                    label = 2
                    if (ProjectManager.INSTANCE.refresh(this) === suspended) {
                        return suspended
                    }
                } catch (ignored: Exception) {
                }
                return UnitValue.INSTANCE
            }
            1 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                // Steps: 0 asks for the current project, 1 writes the file, and 2 opens it and
                // reports success.
                val step = label.toInt()
                if (step != 0 && step != 1 && step != 2) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                var project: String? = null
                var path: String? = null
                if (step == 2) {
                    path = second as String?
                    project = first as String?
                } else if (step == 0) {
                    CoroutineChecks.throwOnFailure(result)
                }
                try {
                    if (step == 2) {
                        CoroutineChecks.throwOnFailure(result)
                    } else {
                        val projectResult: Any?
                        if (step == 0) {
                            label = 1
                            projectResult = ProjectManager.INSTANCE.currentProject(this)
                            if (projectResult === suspended) {
                                return suspended
                            }
                        } else {
                            CoroutineChecks.throwOnFailure(result)
                            projectResult = result
                        }
                        // The file name uses the last five digits of the clock. At 1700000012345
                        // ms with extension "kt" the path is "snippet-12345.kt". Leading zeros are
                        // dropped, so 1700000000042 gives "snippet-42.kt".
                        project = projectResult as String?
                        path = "snippet-" + System.currentTimeMillis() % 100000L + "." + (third as String?)
                        // The content gets a trailing newline after trimming.
                        val payload = JsonBuilder.build(
                            arrayOf(
                                JsonPair("project", project),
                                JsonPair("path", path),
                                JsonPair("content", StringUtils.trimmed(captured as String?).toString() + "\n"),
                            )
                        )
                        // Project and path are kept in first and second because step 2 needs them
                        // to open the file and build the message once the write resumes.
                        first = project
                        second = path
                        label = 2
                        if (AstroApiClient.postDefault(4, this, "/api/fs/write", payload) === suspended) {
                            return suspended
                        }
                    }
                    // This is reached only after the write succeeded. A failure before it shows
                    // the error instead.
                    ProjectManager.openFile(path)
                    val ui = SharedUtils.app().ui()
                    ui.post(UiTask(ui, "workspace", 23.toByte()))
                    UiController.showMessage(SharedUtils.app().ui(), AppUtils.tr("Saved as # in #", path, project), null, null, 14)
                } catch (e: Exception) {
                    UiController.showMessage(SharedUtils.app().ui(), e.message ?: "", null, null, 12)
                }
                return UnitValue.INSTANCE
            }
            2 -> {
                val processor = captured as EventProcessor
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val scope: TaskScope?
                var holder: ValueHolder? = null
                var received: Any? = null
                // 0: check the scope and receive, 1: event received, 2: run the block,
                // 3: inspect how the block ended, else: cancel
                var state: Int
                // A CancellationException from the block (3) or from the end and cancel handlers
                // (4, 5) is not rethrown. It routes to state 5, which calls onCancel.
                when (label.toInt()) {
                    0 -> {
                        CoroutineChecks.throwOnFailure(result)
                        scope = third as TaskScope?
                        state = 0
                    }
                    1 -> {
                        holder = first as ValueHolder?
                        scope = third as TaskScope?
                        CoroutineChecks.throwOnFailure(result)
                        received = result
                        state = 1
                    }
                    2 -> {
                        holder = first as ValueHolder?
                        scope = third as TaskScope?
                        CoroutineChecks.throwOnFailure(result)
                        state = 2
                    }
                    3 -> {
                        holder = first as ValueHolder?
                        scope = third as TaskScope?
                        state = try {
                            CoroutineChecks.throwOnFailure(result)
                            3
                        } catch (ignored: CancellationException) {
                            5
                        }
                    }
                    4, 5 -> {
                        scope = third as TaskScope?
                        state = try {
                            CoroutineChecks.throwOnFailure(result)
                            0
                        } catch (ignored: CancellationException) {
                            5
                        }
                    }
                    6 -> {
                        scope = third as TaskScope?
                        CoroutineChecks.throwOnFailure(result)
                        state = 0
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    when (state) {
                        0 -> {
                            if (!CoroutineChecks.isActive(scope)) {
                                return UnitValue.INSTANCE
                            }
                            // A new holder per event, so the previous event's value is never
                            // inspected again.
                            val fresh = ValueHolder()
                            holder = fresh
                            val events = processor.events
                            if (events != null) {
                                third = scope
                                first = fresh
                                second = fresh
                                label = 1
                                received = events.receive(this)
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
                            current.value = received as InputEvent?
                            val event = current.value
                            // Only a StartEvent begins a block. Any other event is dropped.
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
                            // A cancellation while the block runs is not rethrown. It goes to
                            // onCancel and the loop then waits for the next event.
                            state = try {
                                val block = ScopedTask(holder, processor, null, 4.toByte())
                                third = scope
                                first = holder
                                label = 3
                                if (processor.runGuarded(block, this) === suspended) {
                                    return suspended
                                }
                                3
                            } catch (ignored: CancellationException) {
                                5
                            }
                        }
                        3 -> {
                            state = try {
                                val event = holder!!.value
                                // After the block, an EndEvent goes to onEnd and a CancelEvent to
                                // onCancel. Any other value goes straight back to receiving.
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
                            // State 5 notifies onCancel, then keeps receiving while the scope is
                            // active.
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
                val upstream = second as DataFlow
                val shared = third as SharedDataFlow
                val suspended = SuspendState.COROUTINE_SUSPENDED
                // EAGER collects right away. LAZY waits until the subscriber counts pass the check
                // and then collects. Any other policy drives collection from commands derived from
                // the counts.
                when (label.toInt()) {
                    0 -> {
                        CoroutineChecks.throwOnFailure(result)
                        val policy = first as SharingPolicy?
                        if (policy === SharingPolicies.EAGER) {
                            label = 1
                            if (upstream.collect(shared, this) === suspended) {
                                return suspended
                            }
                            return UnitValue.INSTANCE
                        }
                        if (policy !== SharingPolicies.LAZY) {
                            val counts = shared.counts()
                            val command = PolicyCommand(policy, null)
                            val commands = BufferedFlow(command, counts, NoContext.INSTANCE, -2, OverflowPolicy.SUSPEND)
                            val mapper = MapperTask(2, null, 3.toByte())
                            // Repeated values are filtered out, so the block is restarted only
                            // when the command changes.
                            val changes = SharedUtils.filterRepeats(SharedUtils.filterRepeats(TransformedFlow(commands, mapper)))
                            val block = ScopedTask(upstream, shared, captured as Float?, null, 7.toByte())
                            label = 4
                            if (CoroutineHelpers.collectLatest(changes, block, this) === suspended) {
                                return suspended
                            }
                            return UnitValue.INSTANCE
                        }
                        // lazy: wait for the first subscriber before collecting
                        val counts = shared.counts()
                        val check = CountCheck(2, null)
                        label = 2
                        if (FlowWaits.firstMatching(counts, check, this) === suspended) {
                            return suspended
                        }
                    }
                    // Labels 1, 3 and 4 end the task once their collection finishes.
                    1, 3, 4 -> {
                        CoroutineChecks.throwOnFailure(result)
                        return UnitValue.INSTANCE
                    }
                    // Label 2 resumes after the subscriber check matched and falls through to
                    // collect under label 3.
                    2 -> CoroutineChecks.throwOnFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                label = 3
                if (upstream.collect(shared, this) === suspended) {
                    return suspended
                }
                return UnitValue.INSTANCE
            }
            4 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val progress: FloatHolder
                val scope: TaskScope?
                var framed: Boolean
                // framed is true right after a frame was awaited. Only then is the progress value
                // inspected.
                when (label.toInt()) {
                    0 -> {
                        CoroutineChecks.throwOnFailure(result)
                        scope = second as TaskScope?
                        progress = FloatHolder()
                        progress.value = 1.0f
                        framed = false
                    }
                    1 -> {
                        progress = first as FloatHolder
                        scope = second as TaskScope?
                        CoroutineChecks.throwOnFailure(result)
                        framed = true
                    }
                    2 -> {
                        progress = first as FloatHolder
                        scope = second as TaskScope?
                        CoroutineChecks.throwOnFailure(result)
                        framed = false
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    // After a frame, a non-zero progress requests another frame. Zero waits on the
                    // observed state.
                    if (framed) {
                        if (progress.value != 0.0f) {
                            framed = false
                            continue
                        }
                        // idle: wait until the observed state asks for frames again
                        val values = SnapshotFlows.of(StateReader(scope, 17.toByte()))
                        val check = ZeroCheck(2, null)
                        second = scope
                        first = progress
                        label = 2
                        if (FlowWaits.firstMatching(values, check, this) === suspended) {
                            return suspended
                        }
                        framed = false
                    } else {
                        val frame = FrameTask(third as MutableValue?, captured as FrameInput?, progress, scope, 1.toByte())
                        second = scope
                        first = progress
                        label = 1
                        // When the context carries GUARD, the body stops without awaiting a frame,
                        // although the label is already 1.
                        if (currentContext().get(ContextKeys.GUARD) != null) {
                            Errors.unsupported()
                            return null
                        }
                        if (AppUtils.frameClock(currentContext()).awaitFrame(frame, this) === suspended) {
                            return suspended
                        }
                        framed = true
                    }
                }
            }
            5 -> {
                val unit = TimeUnitKind.MILLISECONDS
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val mutex: AsyncLock
                var classifier: TextClassifier? = null
                // Steps: 0 takes the lock, 1 resumes holding it, 2 resumes with a classifier
                // loaded under it, and 3 returns the classification result.
                when (label.toInt()) {
                    3 -> {
                        CoroutineChecks.throwOnFailure(result)
                        return result
                    }
                    0, 1 -> {
                        val holder: ClassifierHolder
                        if (label.toInt() == 0) {
                            CoroutineChecks.throwOnFailure(result)
                            holder = third as ClassifierHolder
                            mutex = holder.mutex
                            first = mutex
                            second = holder
                            label = 1
                            if (mutex.lock(this) === suspended) {
                                return suspended
                            }
                        } else {
                            holder = second as ClassifierHolder
                            mutex = first as AsyncLock
                            CoroutineChecks.throwOnFailure(result)
                        }
                        try {
                            classifier = holder.classifier
                            // A missing or destroyed classifier is reloaded while the lock is
                            // held, within 300 ms.
                            if (classifier == null || classifier.isDestroyed) {
                                val timeout = TimeUtils.durationOf(300L, unit)
                                val loader = BlockTask(holder, null, 3.toByte())
                                first = mutex
                                second = null
                                label = 2
                                val loaded = Timeouts.runWithTimeout(timeout, loader, this)
                                if (loaded === suspended) {
                                    return suspended
                                }
                                classifier = loaded as TextClassifier?
                            }
                        } catch (e: Throwable) {
                            // Every failure while the lock is held releases it before rethrowing.
                            mutex.unlock(null)
                            throw e
                        }
                    }
                    2 -> {
                        mutex = first as AsyncLock
                        try {
                            CoroutineChecks.throwOnFailure(result)
                            classifier = result as TextClassifier?
                        } catch (e: Throwable) {
                            mutex.unlock(null)
                            throw e
                        }
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The lock is released before the 200 ms classification step, so a slow
                // classification does not hold up the next reload check.
                mutex.unlock(null)
                val timeout = TimeUtils.durationOf(200L, unit)
                val task = DeferredTask(classifier, captured as TwoArgFunction?, null, 20.toByte())
                // The lock and holder are dropped from the slots before the final suspension.
                first = null
                second = null
                label = 3
                // Step 3 returns this result unchanged.
                return Timeouts.runWithTimeout(timeout, task, this)
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val latest = third as AtomicReference<ActiveJob?>
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val active: ActiveJob?
                when (label.toInt()) {
                    0 -> {
                        CoroutineChecks.throwOnFailure(result)
                        val scope = first as TaskScope
                        active = ActiveJob(CoroutineHelpers.jobOf(scope.context()), (second as ScopeFunction).produce(scope))
                        // cancel the previous run and wait for it to finish
                        val previous = latest.getAndSet(active)
                        // The previous run is cancelled and joined before this run's action
                        // starts, so this action begins only after the earlier one has finished.
                        if (previous != null) {
                            val job = previous.job
                            first = active
                            label = 1
                            job.cancel(null)
                            if (job.join(this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> {
                        active = first as ActiveJob?
                        CoroutineChecks.throwOnFailure(result)
                    }
                    2 -> {
                        active = first as ActiveJob?
                        val value = try {
                            CoroutineChecks.throwOnFailure(result)
                            result
                        } catch (e: Throwable) {
                            // The loop ends once the slot is cleared or holds a different run. A
                            // newer run that replaced this one is never cleared by it.
                            while (!latest.compareAndSet(active, null) && latest.get() === active) {
                            }
                            throw e
                        }
                        while (!latest.compareAndSet(active, null) && latest.get() === active) {
                        }
                        return value
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val value = try {
                    val action = captured as TwoArgFunction
                    val argument = active!!.value
                    first = active
                    label = 2
                    action.call(argument, this)
                } catch (e: Throwable) {
                    // clear the slot only while it still holds this run
                    while (!latest.compareAndSet(active, null) && latest.get() === active) {
                    }
                    throw e
                }
                // On suspension the slot stays set. Step 2 clears it when the action resumes,
                // whether it succeeded or failed.
                if (value === suspended) {
                    return suspended
                }
                while (!latest.compareAndSet(active, null) && latest.get() === active) {
                }
                return value
            }
            7 -> {
                val errorState = third as MutableValue
                var query = second as String?
                val suspended = SuspendState.COROUTINE_SUSPENDED
                // Steps: 0 chooses between a page read and a search, 1 resumes a page read, and 2
                // resumes a search.
                val step = label.toInt()
                if (step != 0 && step != 1 && step != 2) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (step == 0) {
                    CoroutineChecks.throwOnFailure(result)
                }
                if (step == 1) {
                    query = first as String?
                }
                try {
                    val response: Any?
                    val isPage: Boolean
                    if (step == 0) {
                        // a bare address is read as a page, anything else is searched
                        val pattern = Pattern.compile("^(https?://)?[\\w-]+(\\.[\\w-]+)+(/\\S*)?$")
                        if (pattern.matcher(query).matches()) {
                            // A query that already starts with "http" keeps its own scheme.
                            if (!TextChecks.startsWith(query, "http", false)) {
                                query = "https://" + query
                            }
                            val payload = JsonBuilder.build(
                                arrayOf(
                                    JsonPair("url", query),
                                    JsonPair("max_chars", 60000),
                                )
                            )
                            // The normalised URL is kept so step 1 can use it as the fallback
                            // title and URL.
                            first = query
                            label = 1
                            response = AstroApiClient.post(60000, this, "/api/web/read", payload)
                            if (response === suspended) {
                                return suspended
                            }
                            isPage = true
                        } else {
                            val payload = JsonBuilder.build(
                                arrayOf(
                                    JsonPair("query", query),
                                    JsonPair("count", 8),
                                )
                            )
                            label = 2
                            response = AstroApiClient.post(40000, this, "/api/web/search", payload)
                            if (response === suspended) {
                                return suspended
                            }
                            isPage = false
                        }
                    } else {
                        CoroutineChecks.throwOnFailure(result)
                        response = result
                        // On resume the step tells which request finished: 1 is a page read, 2 is
                        // a search.
                        isPage = step == 1
                    }
                    if (isPage) {
                        val json = response as JSONObject
                        // An error fails the read only when no text came back. Text that arrives
                        // with an error is still shown.
                        if (JsonBuilder.string(json, "error", Int.MAX_VALUE).isNotEmpty()
                            && JsonBuilder.string(json, "text", Int.MAX_VALUE).isEmpty()
                        ) {
                            throw IllegalStateException(JsonBuilder.string(json, "error", Int.MAX_VALUE))
                        }
                        val title = JsonBuilder.string(json, "title", Int.MAX_VALUE)
                        val shownTitle = if (title.isEmpty()) query else title
                        val url = JsonBuilder.string(json, "url", Int.MAX_VALUE)
                        val shownUrl = if (url.isNotEmpty()) url else query
                        val text = JsonBuilder.string(json, "text", Int.MAX_VALUE)
                        WebResults.page.setValue(WebPage(shownTitle, shownUrl, text))
                        // A page result clears the search list and a search result clears the
                        // page, so only one kind is shown at a time.
                        WebResults.items.clear()
                    } else {
                        val json = response as JSONObject
                        val items = WebResults.items
                        items.clear()
                        val array = json.optJSONArray("results")
                        val found = if (array != null) JsonBuilder.toList(array) else null
                        items.addAll(found ?: NoItems.INSTANCE)
                        WebResults.page.setValue(null)
                        // An empty result list shows the server's error, or "Nothing found" when
                        // there is none.
                        if (items.isEmpty()) {
                            val error = JsonBuilder.string(json, "error", Int.MAX_VALUE)
                            errorState.setValue(if (error.isEmpty()) AppUtils.tr("Nothing found") else error)
                        }
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown, so it is neither shown as an error nor followed by
                    // the reset of the flag in captured.
                    throw e
                } catch (e: Exception) {
                    // Other failures land in errorState, and the flag in captured is still reset
                    // afterwards.
                    errorState.setValue(e.message ?: AppUtils.tr("Could not open it"))
                }
                (captured as MutableValue).setValue(false)
                return UnitValue.INSTANCE
            }
            else -> {
                val worker = captured as ChannelWorker
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val scope: TaskScope?
                var target: WorkTarget? = null
                var owner: ChannelWorker? = null
                var received: Any? = null
                var handling: Boolean
                // Steps: 0 starts the loop, 1 has received an item, and 2 has finished handling
                // one.
                when (label.toInt()) {
                    0 -> {
                        CoroutineChecks.throwOnFailure(result)
                        scope = third as TaskScope?
                        handling = false
                    }
                    1 -> {
                        target = second as WorkTarget?
                        owner = first as ChannelWorker?
                        scope = third as TaskScope?
                        try {
                            CoroutineChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            // activeJob is cleared on every exit: a failed receive or handle, any
                            // exception in the loop, or the scope going inactive.
                            worker.activeJob = null
                            throw e
                        }
                        received = result
                        handling = true
                    }
                    2 -> {
                        scope = third as TaskScope?
                        try {
                            CoroutineChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            worker.activeJob = null
                            throw e
                        }
                        handling = false
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    while (true) {
                        if (handling) {
                            val item = received as WorkItem?
                            third = scope
                            first = null
                            second = null
                            label = 2
                            if (owner!!.handle(target, item, this) === suspended) {
                                return suspended
                            }
                            handling = false
                        } else {
                            if (!CoroutineHelpers.isActive(scope!!.context())) {
                                break
                            }
                            // The target is read before receiving, so the item is handled with the
                            // target current at that moment.
                            target = worker.target
                            val channel = worker.channel
                            third = scope
                            first = worker
                            second = target
                            label = 1
                            received = channel.receive(this)
                            if (received === suspended) {
                                return suspended
                            }
                            owner = worker
                            handling = true
                        }
                    }
                } catch (e: Throwable) {
                    worker.activeJob = null
                    throw e
                }
                worker.activeJob = null
                return UnitValue.INSTANCE
            }
        }
    }
}
