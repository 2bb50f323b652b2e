package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

// Stores the freshly computed target and then runs the update under the held receiver.
fun updateTarget(target: k72, node: uw, spec: kl, offset: Long, job: Job): suspend ScrollScope.() -> Unit = {
    target.e = node.Q0(spec, offset)
    target.a(z3(node, target, job, this), x1(node, target, spec, 11))
}

// Asks the session for a range of the given text, maps it and applies it if the state is unchanged.
fun fetchSessionRange(
    session: lc1,
    text: String,
    offset: Long,
    previous: TextRange?,
    state: b12,
    mapping: OffsetMapping
): suspend CoroutineScope.() -> Unit = {
    val impl = session as oc1
    val result: TextRange? = if (text.length != 0 && !TextRange.c(offset)) {
        // Skipped for empty text or when TextRange.c(offset) holds.
        withContext(impl.a, p4(impl, nc1(offset, null, impl, text), null, 5)) as TextRange?
    } else {
        null
    }
    if (result != null) {
        val packed = result.a
        // The packed value holds two ints, the high 32 bits first. For example, 0x0000000300000007
        // gives 3 and 7.
        val mapped = (mapping.n((packed shr 32).toInt()).toLong() shl 32) or (mapping.n((packed and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
        // Applied only if changed, the text still matches and the mapping is still current.
        if (!TextRange.a(mapped, previous) && state.l().a.f == text && mapping === state.b) {
            state.c(b12.b(state.l().a, mapped))
            state.w = TextRange(mapped)
        }
    }
}
