package unnamed

import kotlin.math.abs
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Plain stand-ins for the Compose foundation internals that AnchoredDragState (the anchored-drag
// tail merged into ChatViewModel.kt) is written against. Nothing in the app's jobs drives them.
// The ones that read AnchoredDragState itself sit at the end of ChatViewModel.kt.

/** Animation spec type of the settle animation (the type only). */
interface AnimationSpec<T>

/** Priority of a drag taking the mutex. */
enum class DragPriority { Default, UserInput, PreventUserInput }

/** Runs one drag at a time. */
class DragMutex {
    private val mutex = Mutex()

    suspend fun <R> mutate(priority: DragPriority, block: suspend () -> R): R = mutex.withLock { block() }
}

/** Receiver of a drag block: the state it drags and its offset handler. */
class DragScopeImpl {
    var owner: Any? = null
    var dragHandler: Any? = null
}

/** Write counter of the state (starts at [count]). */
class ChangeCounter(var count: Int)

/** Snapshot id the state was created in. */
class SnapshotRecord(val snapshotId: Long)

/** Anchor values and their positions in pixels. */
class AnchorMap<T>(val positions: Map<T, Float>) {
    fun positionOf(value: T): Float = positions[value] ?: Float.NaN

    fun minPosition(): Float = positions.values.minOrNull() ?: Float.NaN

    fun closestAnchor(offset: Float): T? = positions.entries.minByOrNull { abs(offset - it.value) }?.key

    /** The closest anchor at or above ([up]) or at or below [offset]. */
    fun closestAnchorInDirection(offset: Float, up: Boolean): T? =
        positions.entries
            .filter { if (up) it.value >= offset else it.value <= offset }
            .minByOrNull { abs(offset - it.value) }?.key
}
