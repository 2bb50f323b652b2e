// Stand-in for Material3's DrawerState (the navigation drawer's open/closed value); library code, not rebuilt: only the members the app's files call.
package unnamed

import androidx.compose.runtime.mutableStateOf

class SessionRef(initial: Any?) {
    private val value = mutableStateOf(initial)

    /** The drawer's current value (open or closed); a snapshot state, so it can be observed. */
    val currentValue: Any?
        get() = value.value

    /** Opens the drawer. */
    suspend fun open() {
        value.value = DrawerValue.Open
    }

    /** Closes the drawer. */
    suspend fun close() {
        value.value = DrawerValue.Closed
    }
}
