/*
 * Walks the entries of target's backing store in link order and yields each element through a
 * SequenceYielder, one element per resume. The first pass starts at the store's head. Each later
 * pass continues from the slot saved in the fields before the previous yield. A slot of
 * Int.MAX_VALUE ends the walk. Before each yield, the source iterator's current is set to the slot
 * being yielded.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ChunkScanLambda(
    @JvmField val target: LinkedSetView,
    @JvmField val source: LinkedSetIterator,
    completion: Continuation<*>?,
) : RestrictedSuspendTask(completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var savedSource: LinkedSetIterator? = null

    @JvmField
    var savedTarget: LinkedSetView? = null

    /**
     * The store's link words captured on the first pass, so later passes follow the same array.
     */
    @JvmField
    var offsets: LongArray? = null

    /**
     * The slot of the next element to yield, saved before each suspension.
     */
    @JvmField
    var index = 0

    @JvmField
    var resumed = false

    @JvmField
    var yielder: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as SequenceYielder?
        return (create(p2 as Continuation<*>?, scope) as ChunkScanLambda).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        val task = ChunkScanLambda(target, source, completion)
        task.yielder = value
        return task
    }

    override fun invokeSuspend(state: Any?): Any? {
        val wasResumed = resumed
        val next: Int
        val links: LongArray?
        val view: LinkedSetView?
        val iterator: LinkedSetIterator?
        val scope: SequenceYielder?
        if (wasResumed) {
            if (!wasResumed) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            next = index
            links = offsets
            view = savedTarget
            iterator = savedSource
            scope = yielder as SequenceYielder?
            ResultChecks.throwOnFailure(state)
        } else {
            ResultChecks.throwOnFailure(state)
            scope = yielder as SequenceYielder?
            view = target
            val store = view.backing
            links = store.links
            next = store.head
            iterator = source
        }
        // A slot of Int.MAX_VALUE ends the walk, and the task returns Unit instead of yielding.
        if (next != Int.MAX_VALUE) {
            // The index of the following entry is packed into bits 31..61 of the link word
            val following = ((links!![next] shr 31) and 0x7fffffffL).toInt()
            iterator!!.current = next
            val element = view!!.backing.elements[next]
            this.yielder = scope
            savedSource = iterator
            savedTarget = view
            offsets = links
            index = following
            resumed = true
            // After handing over the element, the task returns COROUTINE_SUSPENDED. The next
            // resume restores the saved fields and continues from index.
            scope!!.yieldValue(element, this)
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
