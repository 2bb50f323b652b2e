package unnamed

import android.view.View
import io.github.dranelin.astroai.AstroApp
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
   * first and second stay null here, so kind must select a body that reads neither.
   */
  constructor(third: Any?, fourth: Any?, fifth: Any?, kind: Byte) :
    this(null, null, third, fourth, fifth, kind)

  /**
   * first stays null here, so kind must select a body that does not read it.
   */
  constructor(second: Any?, third: be0?, fourth: Any?, fifth: Any?, kind: Byte) :
    this(null, second, third, fourth, fifth, kind)

  override suspend fun invoke(scope: Any?): Any? =
    when (kind.toInt()) {
      0 -> runViewSession(scope as oy)
      1 -> collectUpdates()
      2 -> requestCursorRect()
      3 -> runRecomposer(scope as oy)
      4 -> sendFeedback()
      5 -> runCollector(scope as oy)
      6 -> applyUntilFinished(scope as yl1)
      else -> readFile()
    }

  private suspend fun runViewSession(scope: oy): Any? {
    val host = second as qa
    val holder = fourth as z9
    val view: View = host.e
    val manager = lj0(view)
    val request = kr0(host.e, w9(fifth as er0), manager)
    if (lw1.a) {
      ll0.T(scope, null, g6(holder, manager, null, 1), 3)
    }
    (third as pd0?)?.i(request)
    // Set before the session starts so the holder exposes the live request while host.a runs.
    holder.c = request
    try {
      // Never returns normally; the holder is cleared once the session ends
      host.a(request)
    } catch (e: Throwable) {
      // Cleared only on failure; the exception is rethrown so the caller still sees it.
      holder.c = null
      throw e
    }
  }

  private suspend fun collectUpdates(): Any? {
    val owner = first as jr0
    try {
      val flow = vj1.z(sp(second as z01<*>, 1))
      flow.c(yn(owner, third as p12, fourth as b12, fifth as uh0, 1))
    } finally {
      dn.w(owner)
    }
    return Unit
  }

  private suspend fun requestCursorRect(): Any? {
    val receiver = first as dl
    val value = second as k12
    val measure = (third as jr0).a
    val layout = (fourth as a22).a
    var offset = (fifth as b41).r(i22.e(value.b))
    val rect: fg1
    if (offset < layout.a.a.f.length) {
      rect = layout.b(offset)
    } else if (offset != 0) {
      // Past the end of the text: use the last character
      offset--
      rect = layout.b(offset)
    } else {
      // Empty text: a one pixel wide rectangle with the height of an empty line
      val size = a02.a(measure.c as q22, measure.d as f10, measure.e as ub0)
      // The low 32 bits of the packed size give the height; the width is fixed at 1.
      rect = fg1(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
    }
    receiver.a(rect)
    return Unit
  }

  private suspend fun runRecomposer(scope: oy): Any? {
    val callingJob = dn.G(scope.g())
    val recomposer = third as zf1
    synchronized(recomposer.c) {
      val closeCause = recomposer.e
      if (closeCause != null) {
        throw closeCause
      }
      // Any state ordered at or before ShuttingDown rejects the start.
      if ((recomposer.u.value as xf1).compareTo(xf1.ShuttingDown) <= 0) {
        throw IllegalStateException("Recomposer shut down")
      }
      if (recomposer.d != null) {
        throw IllegalStateException("Recomposer already running")
      }
      // Claimed under the lock, so a second concurrent start fails with "already running".
      recomposer.d = callingJob
      if (recomposer.y() != null) {
        nv.a("called outside of runRecomposeAndApplyChanges")
      }
    }
    val observer = hr1(recomposer, 24)
    st1.b(st1.a)
    synchronized(st1.c) {
      st1.h = hr.C0(st1.h, observer)
    }
    val registration = a3(observer, 3)
    val info = recomposer.y
    // Append this recomposer to the shared linked set, retrying until the swap succeeds
    do {
      val running = zf1.z
      val current = running.value as lb1
      val empty = p2.R
      val entries = current.g
      val updated = if (entries.containsKey(info)) {
        current
      } else if (current.isEmpty()) {
        // First entry: it is both head and tail, with empty links on both sides.
        lb1(info, info, entries.c(info, ws0(empty, empty)))
      } else {
        val last = current.f
        val link = entries.get(last) as ws0
        // Link the old tail forward to info, and give info a back link to the old tail.
        lb1(current.e, info, entries.c(last, ws0(link.a, info)).c(info, ws0(last, empty)))
      }
    } while (current !== updated && !running.i(current, updated))
    try {
      // Snapshot taken under the lock; the iteration runs outside it.
      val compositions: List<*> = synchronized(recomposer.c) { recomposer.D() }
      val size = compositions.size
      for (index in 0 until size) {
        for (entry in (compositions[index] as uv).j.g) {
          val scopeEntry = entry as? tf1
          if (scopeEntry != null) {
            scopeEntry.a?.s(scopeEntry, null)
          }
        }
      }
      nm.w(f(fourth as yf1, fifth as gc, null, 19))
    } finally {
      // Runs on success and failure: unregisters the observer and removes the shared entry.
      registration.b()
      synchronized(recomposer.c) {
        // Cleared only if still owned by this call, so a newer run keeps its job.
        if (recomposer.d === callingJob) {
          recomposer.d = null
        }
        if (recomposer.y() != null) {
          nv.a("called outside of runRecomposeAndApplyChanges")
        }
      }
      dn.d0(recomposer.y)
    }
    return Unit
  }

  private suspend fun sendFeedback(): Any? {
    try {
      val app = AstroApp.instance
      val contact = (first as z01<String>).value
      // Message is trimmed, then capped at 4000 characters.
      val message = (second as z01<String>).value.trim().take(4000)
      val details = (third as z01<String>).value.trim()
      ReportClient.submit(app, contact, message, "", "feedback", details)
      (fourth as z01<Boolean>).value = true
    } catch (e: Exception) {
      val notifier = AstroApp.instance.notifier()
      val message = e.message
      // Falls back to a translated text when the exception has no message.
      notifier.show(message ?: Localization.translate("Could not send"), null)
    }
    (fifth as z01<Boolean>).value = false
    return Unit
  }

  private suspend fun runCollector(scope: oy): Any? {
    val source = second as id1
    val collector = e40(scope, third as m02, fourth as xp1, fifth as ee1, null)
    nm.q(source, collector)
    return Unit
  }

  private suspend fun applyUntilFinished(dragScope: yl1): Any? {
    val state = third as p42
    val axis = fourth as am1
    val latest = fifth as mg1
    while (true) {
      val delta = axis.j(axis.f((latest.e as n42).a))
      val target = state.a
      target.h(target.f(dragScope.a(1, target.i(target.e(delta)))))
      // Applies the delta before checking c, so the final event still moves the target.
      if ((latest.e as n42).c) {
        return Unit
      }
      latest.e = nm.w(d(state.f, null, 19))
      val event = latest.e as n42
      val tracker = state.e
      val time = event.b
      val position = event.a
      // Position is packed as two float bit patterns: x in the high half, y in the low half
      (tracker.e as p82).a(Float.fromBits((position shr 32).toInt()), time)
      (tracker.f as p82).a(Float.fromBits((position and 0xffffffffL).toInt()), time)
      // An event already pending is fed to the trackers and merged into latest before the next
      // delta.
      val pending = p42.e(state.f)
      if (pending != null) {
        val pendingTracker = state.e
        val pendingTime = pending.b
        val pendingPosition = pending.a
        (pendingTracker.e as p82).a(Float.fromBits((pendingPosition shr 32).toInt()), pendingTime)
        (pendingTracker.f as p82).a(Float.fromBits((pendingPosition and 0xffffffffL).toInt()), pendingTime)
        latest.e = (latest.e as n42).a(pending)
      }
    }
  }

  private suspend fun readFile(): Any? {
    val contentState = third as z01<String>
    try {
      val project = ProjectSession.currentId()
      val path = first as String
      val payload = JsonUtils.jsonOf("project" to project, "path" to path)
      val response = AstroApiClient.request("/api/fs/read", payload) as JSONObject
      val binary = JsonUtils.readBoolean("binary", response)
      (second as z01<Boolean>).value = binary
      // Int.MAX_VALUE places no length limit on the content.
      contentState.value = JsonUtils.readString(response, "content", Int.MAX_VALUE)
      (fourth as z01<k12>).value = k12(contentState.value, 0L, 6)
    } catch (e: Exception) {
      val notifier = AstroApp.instance.notifier()
      val message = e.message
      notifier.show(message ?: "", null)
    }
    (fifth as z01<Boolean>).value = false
    return Unit
  }
}
