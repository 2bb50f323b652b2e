/*
 * Runs one of eight suspend bodies, picked by kind, over five untyped captured values that each
 * branch casts to the types it needs. The branches are a text input session, a snapshot-driven
 * layout collector, a cursor rectangle request, a recomposer run loop, a feedback upload, a flow
 * collection, a drag apply loop and a file read. The shorter constructors fill the leading values
 * with null and pass the rest through. Invoke passes its argument to the branches that need a
 * scope, so the caller must supply the scope type that kind expects.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshotFlow
import io.github.dranelin.astroai.AstroApp
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Several suspend bodies sharing one class; [kind] selects which one [invoke] runs
 * and which of the captured values it reads.
 */
class CoroutineStateMachine(
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val fourth: Any?,
  val fifth: Any?,
  val kind: Byte,
) : suspend (Any?) -> Any? {

  /**
   * Leaves first and second null; the recomposer branch reads only third, fourth and fifth.
   */
  constructor(third: Any?, fourth: Any?, fifth: Any?, kind: Byte) :
    this(null, null, third, fourth, fifth, kind)

  /**
   * Leaves first null; the view session and flow collector branches never read first.
   */
  constructor(second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Byte) :
    this(null, second, third, fourth, fifth, kind)

  /** The compiled form Java callers use: the five values, an unused completion, then kind. */
  constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, completion: Continuation<*>?, kind: Byte) :
    this(first, second, third, fourth, fifth, kind)

  /**
   * The scope is cast only in branches 0, 3, 5 and 6, and branch 6 needs a DragApplyScope rather
   * than a CoroutineScope; a mismatch throws ClassCastException.
   */
  override suspend fun invoke(scope: Any?): Any? =
    when (kind.toInt()) {
      0 -> runViewSession(scope as CoroutineScope)
      1 -> collectUpdates()
      2 -> requestCursorRect()
      3 -> runRecomposer(scope as CoroutineScope)
      4 -> sendFeedback()
      5 -> runCollector(scope as CoroutineScope)
      6 -> applyUntilFinished(scope as DragApplyScope)
      else -> readFile()
    }

  private suspend fun runViewSession(scope: CoroutineScope): Any? {
    val host = second as TextSessionHost
    val holder = fourth as TextSessionHolder
    val view: View = host.e
    val manager = ImeManagerRef(view)
    val request = TextInputRequest(host.e, TextInputNodeRef(fifth), manager)
    if (TextInputFlags.a) {
      // Launched as a child of the session scope, so it is cancelled together with the session.
      scope.launch(block = ImeWatchTask(holder, manager, null, 1))
    }
    @Suppress("UNCHECKED_CAST")
    (third as ((Any?) -> Any?)?)?.invoke(request)
    holder.c = request
    try {
      // Never returns normally; the holder is cleared once the session ends
      host.a(request)
    } catch (e: Throwable) {
      holder.c = null
      throw e
    }
  }

  private suspend fun collectUpdates(): Any? {
    val owner = first as TextLayoutStateRef
    try {
      // snapshotFlow emits the current value of the state in second and then each later distinct
      // value.
      val flow = snapshotFlow { (second as MutableState<*>).value }
      flow.collect(LayoutUpdateCollector(owner, third, fourth, fifth, 1))
    } finally {
      // Runs on normal completion, failure and cancellation alike.
      TextLayoutStateRef.release(owner)
    }
    return Unit
  }

  private suspend fun requestCursorRect(): Any? {
    val receiver = first as CursorRectReceiver
    val value = second as EditorValue
    val measure = (third as TextLayoutStateRef).a
    val layout = (fourth as TextLayoutHolder).a
    // The cursor sits at the larger end of the selection, mapped into transformed-text offsets.
    var offset = (fifth as OffsetTranslator).toTransformed(TextRanges.max(value.selection))
    val rect: CursorRect
    // Example: with text length 5 and offset 5, the check fails, the offset is nonzero and becomes
    // 4, and the last character's rectangle is used.
    if (offset < layout.a.a.text.length) {
      rect = layout.b(offset)
    } else if (offset != 0) {
      // Past the end of the text: use the last character
      offset--
      rect = layout.b(offset)
    } else {
      // Empty text: a one pixel wide rectangle with the height of an empty line
      val size = DefaultTextSize.a(measure.c, measure.d, measure.e)
      // The low 32 bits of the packed size are read as an integer height.
      rect = CursorRect(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
    }
    receiver.a(rect)
    return Unit
  }

  private suspend fun runRecomposer(scope: CoroutineScope): Any? {
    val callingJob = scope.coroutineContext.job
    val recomposer = third as RecomposerCore
    // All checks and the claim on d happen under lock c, so two concurrent runs cannot both pass
    // the "already running" test.
    synchronized(recomposer.c) {
      val closeCause = recomposer.e
      if (closeCause != null) {
        throw closeCause
      }
      // State values order from shut down upward, so a result of zero or less means shut down or
      // shutting down.
      if ((recomposer.u.value as Recomposer.State).compareTo(Recomposer.State.ShuttingDown) <= 0) {
        throw IllegalStateException("Recomposer shut down")
      }
      if (recomposer.d != null) {
        throw IllegalStateException("Recomposer already running")
      }
      // Storing the calling job lets the finally block clear d only while this run still owns it.
      recomposer.d = callingJob
      if (recomposer.y() != null) {
        error("called outside of runRecomposeAndApplyChanges")
      }
    }
    val observer = RecomposerApplyObserver(recomposer, 24)
    SnapshotGlobals.b(SnapshotGlobals.a)
    synchronized(SnapshotGlobals.c) {
      SnapshotGlobals.h = SnapshotGlobals.h + observer
    }
    val registration = ObserverHandleRef(observer, 3)
    val info = recomposer.y
    // Append this recomposer to the shared linked set, retrying until the swap succeeds
    do {
      val running = RecomposerCore.z
      val current = running.value as RunningRecomposers
      val empty = RecomposerLink.END
      val entries = current.g
      // The set is a persistent map of key to link(previous, next) with head e and tail f.
      // Example: in an empty set, adding A gives head and tail A with links END and END; then
      // adding B rewrites A as (previous, B), adds B as (A, END) and makes B the tail. An entry
      // that is already present leaves current unchanged, which ends the loop without a swap.
      val updated = if (entries.containsKey(info)) {
        current
      } else if (current.isEmpty()) {
        RunningRecomposers(info, info, entries.c(info, RecomposerLink(empty, empty)))
      } else {
        val last = current.f
        val link = entries.get(last) as RecomposerLink
        RunningRecomposers(current.e, info, entries.c(last, RecomposerLink(link.a, info)).c(info, RecomposerLink(last, empty)))
      }
    } while (current !== updated && !running.compareAndSet(current, updated))
    try {
      // The list is taken under the lock but walked outside it.
      val compositions: List<*> = synchronized(recomposer.c) { recomposer.D() }
      val size = compositions.size
      for (index in 0 until size) {
        for (entry in (compositions[index] as CompositionCore).j.g) {
          val scopeEntry = entry as? RecomposeScopeEntry
          if (scopeEntry != null) {
            scopeEntry.a?.s(scopeEntry, null)
          }
        }
      }
      // coroutineScope returns only after the block and all its children finish, so the cleanup
      // below runs once the run body ends or is cancelled.
      coroutineScope(RecomposerRunBlock(fourth, fifth, null, 19))
    } finally {
      registration.b()
      synchronized(recomposer.c) {
        if (recomposer.d === callingJob) {
          recomposer.d = null
        }
        if (recomposer.y() != null) {
          error("called outside of runRecomposeAndApplyChanges")
        }
      }
      // Takes this recomposer out of the shared running set on every exit path.
      RecomposerCore.removeRunning(recomposer.y)
    }
    return Unit
  }

  private suspend fun sendFeedback(): Any? {
    // The flag in fifth is reset to false after either outcome; fourth becomes true only if
    // sendReport does not throw.
    try {
      val app = AstroApp.instance
      val category = (first as MutableState<String>).value
      // The message is trimmed and then cut to 4000 characters, so a 5000-character text sends its
      // first 4000.
      val message = (second as MutableState<String>).value.trim().take(4000)
      val contact = (third as MutableState<String>).value.trim()
      CrashReporter.sendReport(app, category, message, "", "feedback", contact)
      (fourth as MutableState<Boolean>).value = true
    } catch (e: Exception) {
      val notifier = AstroApp.instance.getUi()
      val message = e.message
      // A null exception message falls back to a translated default text.
      notifier.showMessage(message ?: I18n.tr("Could not send"))
    }
    (fifth as MutableState<Boolean>).value = false
    return Unit
  }

  private suspend fun runCollector(scope: CoroutineScope): Any? {
    val source = second as Flow<Any?>
    val collector = ScopedFlowCollector(scope, third, fourth, fifth, null)
    source.collect(collector)
    return Unit
  }

  private suspend fun applyUntilFinished(dragScope: DragApplyScope): Any? {
    val state = third as DragRunState
    val axis = fourth as DragAxis
    val latest = fifth as Ref.ObjectRef<Any?>
    while (true) {
      // The delta comes from the position of the latest change, passed through axis.f and then
      // axis.j.
      val delta = axis.j(axis.f((latest.element as DragChange).a))
      val target = state.a
      target.h(target.f(dragScope.a(1, target.i(target.e(delta)))))
      // The loop ends only after applying a change whose c flag is set.
      if ((latest.element as DragChange).c) {
        return Unit
      }
      // Suspends until the next change arrives from state.f.
      latest.element = coroutineScope(DragChangeReceive(state.f, null, 19))
      val event = latest.element as DragChange
      val tracker = state.e
      val time = event.b
      val position = event.a
      // Position is packed as two float bit patterns: x in the high half, y in the low half
      (tracker.e as VelocityAxisTracker).a(Float.fromBits((position shr 32).toInt()), time)
      (tracker.f as VelocityAxisTracker).a(Float.fromBits((position and 0xffffffffL).toInt()), time)
      // A further queued change, if present, is recorded in both velocity trackers and merged into
      // the latest change before the next pass.
      val pending = DragRunState.e(state.f)
      if (pending != null) {
        val pendingTracker = state.e
        val pendingTime = pending.b
        val pendingPosition = pending.a
        (pendingTracker.e as VelocityAxisTracker).a(Float.fromBits((pendingPosition shr 32).toInt()), pendingTime)
        (pendingTracker.f as VelocityAxisTracker).a(Float.fromBits((pendingPosition and 0xffffffffL).toInt()), pendingTime)
        latest.element = (latest.element as DragChange).a(pending)
      }
    }
  }

  private suspend fun readFile(): Any? {
    val contentState = third as MutableState<String>
    try {
      val project = ProjectManager.getCurrentProject()
      val path = first as String
      // The request names the current project and the path in first.
      val payload = JsonUtils.obj("project" to project, "path" to path)
      val response = Api.request("/api/fs/read", payload) as JSONObject
      val binary = JsonUtils.flag("binary", response)
      (second as MutableState<Boolean>).value = binary
      // The content is read with no length cap.
      contentState.value = JsonUtils.text(response, "content", Int.MAX_VALUE)
      (fourth as MutableState<EditorValue>).value = EditorValue(contentState.value, 0L, 6)
    } catch (e: Exception) {
      val notifier = AstroApp.instance.getUi()
      val message = e.message
      // A null exception message shows as empty text; the flag in fifth is reset afterwards on
      // both paths.
      notifier.showMessage(message ?: "")
    }
    (fifth as MutableState<Boolean>).value = false
    return Unit
  }
}
