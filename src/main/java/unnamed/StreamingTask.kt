/*
 * A suspend function whose job is chosen by variant. Variant 0 streams every registered slot
 * concurrently. Variant 1 builds a request from preferences, runs variant 0 and then marks streams
 * stopped. Variant 2 emits to a FlowCollector. Any other variant waits on a Recomposer and then
 * clears a view tag.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.Recomposer
import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class StreamingTask(val payload: Any?, val arg: Any?, val variant: Byte) : suspend (Any?) -> Any? {
    /**
     * Leaves payload null; variants 0 and 2 never read it.
     */
    constructor(arg: Any?, variant: Byte) : this(null, arg, variant)

    // For variants 0 and 2 the invoke argument is the lambda parameter; 1 and 3 use the captured payload.
    override suspend operator fun invoke(param: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                val scope = param as CoroutineScope
                // The same request goes to every slot, and the joinAll below suspends until each
                // launched stream has finished.
                val request = arg as ChatRequest
                // One stream per slot, each on its model's route (ChatReply.requestedRoute).
                StreamRegistry.slots.map { slot ->
                    scope.launch { AstroApp.instance.getChat().streamDraft(slot.reply, request, null) }
                }.joinAll()
                return Unit
            }
            1 -> {
                val viewModel = arg as WorkspacePreferences
                val key = payload as String
                // The request has a single turn: the payload string is the only user message, with
                // mode and model read from preferences at call time.
                val request = ChatRequest(
                    listOf(Pair("user", key)),
                    mode = viewModel.mode.get(),
                    model = viewModel.model.get(),
                    maxTokens = 1400,
                )
                try {
                    // coroutineScope supplies the scope that variant 0 launches into, so this line
                    // returns only after every slot stream ends.
                    coroutineScope { StreamingTask(request, 0).invoke(this) }
                } finally {
                    // Because this runs in finally, it also runs on failure or cancellation,
                    // leaving no slot marked streaming.
                    stopStreaming()
                }
                return Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (arg as FlowCollector<Any?>).emit(param)
                return Unit
            }
            else -> {
                val view = arg as View
                val owner = payload as Recomposer
                try {
                    owner.join()
                } finally {
                    // Clears the tag only if it still holds this Recomposer, so a tag already
                    // replaced by another owner is kept.
                    if (view.getTag(2131099691) === owner) {
                        view.setTag(2131099691, null)
                    }
                }
                return Unit
            }
        }
    }

    private fun stopStreaming() {
        // Only replies still streaming change; finished or failed ones keep their status.
        StreamRegistry.slots.forEach { if (it.reply.status == "streaming") it.reply.statusState.value = "stopped" }
        StreamRegistry.streaming.value = false
    }
}
