// Stand-in for a Compose state holder that shows one pending action at a time; library code, not rebuilt: only the members the app's files call.
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Holds the action currently shown in [state]. */
class StateHolderBox {
    @JvmField
    val state: MutableState<Any?> = mutableStateOf(null)
}
