// Stand-in for a Compose foundation state holder with an enabled flag; library code, not rebuilt: only the members the app's files call.
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Holds whether its producer is [enabled]. */
class SensorHolder {
    @JvmField
    val enabled: MutableState<Boolean> = mutableStateOf(false)
}
