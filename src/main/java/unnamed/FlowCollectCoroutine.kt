package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * caseIndex picks the body: 0 runs runCase0 with an a50 as source, any other value runs runCase1
 * with a wr1 as source and a ur1 holder.
 */
class FlowCollectCoroutine private constructor(
    private val caseIndex: Byte,
    private val source: Any,
    private val delayMillis: Long,
    private val holder: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Case 0 has no holder, so it stays null.
     */
    constructor(node: a50, delayMillis: Long) : this(0, node, delayMillis, null)

    /**
     * Case 1 needs the holder, since runCase1 casts it to ur1.
     */
    constructor(holder: ur1, delayMillis: Long, node: wr1) : this(1, node, delayMillis, holder)

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex.toInt()) {
            0 -> runCase0(scope)
            else -> runCase1()
        }
    }

    // Hands the packed position to the node's callback, run in the given scope.
    private suspend fun runCase0(scope: CoroutineScope) {
        val node = source as a50
        node.P(scope, Offset(delayMillis))
    }

    // Animates the holder's value to the packed target with the node's spec.
    private suspend fun runCase1() {
        val node = source as wr1
        val target = holder as ur1
        val result = target.a.a(qk0(delayMillis), node.t)
        val endState = result.b
    }
}
