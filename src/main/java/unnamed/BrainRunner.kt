/*
 * Routes one chat reply: provider "brain" runs a routed answer pipeline, and any other provider
 * streams a draft.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

class BrainRunner(private val config: ChatReply, private val context: ChatViewModel, private val request: ChatRequest, private val force: Boolean) {
    suspend fun execute() {
        if (config.provider == "brain") {
            val router = ModelRouter(context.app, context)
            // execute suspends until all coroutines the pipeline starts in this scope finish.
            coroutineScope { AnswerPipeline(router, force, config, request).run(this) }
        } else {
            context.streamDraft(config, request, null)
        }
    }
}
