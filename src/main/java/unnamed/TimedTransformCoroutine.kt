package unnamed

import androidx.compose.ui.unit.Velocity

class TimedTransformCoroutine(
    private val source: am1,
) : suspend (Velocity) -> Velocity {

    // Lets the parent consume velocity before and after the fling and returns
    // the velocity that was used up in total.
    override suspend fun invoke(value: Velocity): Velocity {
        val preConsumed = source.f.dispatchPreFling(value)
        val available = value - preConsumed
        val left = source.a(available)
        val postConsumed = source.f.dispatchPostFling(available - left, left)
        // Example per axis: value 100, pre-fling 30, left 20, post-fling 5 gives 100 − (20 − 5) =
        // 85.
        return value - (left - postConsumed)
    }
}

// Stand-in for the Compose foundation scrolling logic's fling with nested scroll (obfuscated form); library code, not rebuilt: only the members the app's files call.
/**
 * A scrolling node: its nested-scroll dispatcher [f]; [a] flings with a velocity and returns
 * the velocity left over.
 */
abstract class am1(@JvmField val f: Dispatcher) {
    abstract suspend fun a(available: Velocity): Velocity

    /** androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher: lets the parent take part in a fling. */
    interface Dispatcher {
        suspend fun dispatchPreFling(available: Velocity): Velocity

        suspend fun dispatchPostFling(consumed: Velocity, available: Velocity): Velocity
    }
}
