/*
 * A Compose State whose value starts at initialValue. Run casts every source to Source, then,
 * however it ends, reports the current value and whether the coroutine was still active to
 * onResult.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

internal class CombinedStateFlow<IValue>(
    private val sources: List<*>,
    initialValue: IValue?,
    private val config: StreamConfig,
    graphics: GraphicsContext,
    private val onResult: (Pair<Any?, Boolean>) -> Unit,
    options: FlowOptions,
) : State<IValue?> {
    private val state = mutableStateOf(initialValue)
    private var running: Boolean = true

    override val value: IValue?
        get() = state.value

    suspend fun run() {
        try {
            // Every source has to be present; nothing else is read from it here.
            for (index in 0 until sources.size) {
                sources[index] as Source
            }
        } finally {
            // This is read before onResult is called, so a cancelled run reports false.
            val active = coroutineContext.isActive
            running = false
            onResult(Pair(state.value, active))
        }
    }
}
