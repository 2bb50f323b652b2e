// Stand-in for androidx.compose.foundation.gestures.FlingBehavior; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Performs a fling in [scope]; returns the velocity left over. */
interface FlingBehavior {
    suspend fun fling(scope: FlingScope, velocity: Float): Float
}
