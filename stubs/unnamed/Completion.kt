// Stand-in for androidx.compose.foundation.interaction.MutableInteractionSource; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Where interactions are published (emit / tryEmit), as in MutableInteractionSourceImpl. */
class Completion {
    private val interactions = MutableSharedFlow<Any?>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    suspend fun publish(interaction: Any?) {
        interactions.emit(interaction)
    }

    fun tryPublish(interaction: Any?): Boolean = interactions.tryEmit(interaction)
}
