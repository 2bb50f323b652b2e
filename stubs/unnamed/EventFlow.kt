// Stand-in for kotlinx Flow plus Compose foundation's drag dispatch; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlinx.coroutines.flow.Flow

/** A flow of values that also takes drag events. */
interface EventFlow : Flow<Any?> {
    suspend fun dispatch(event: DragEvent)
}
