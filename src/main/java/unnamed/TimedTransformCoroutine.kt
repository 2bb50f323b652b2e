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
