package unnamed

import io.github.dranelin.astroai.AstroApp

class BrainRunner(private val config: ChatReply, private val context: ChatViewModel, private val service: JobHolder, private val force: Boolean) {
    suspend fun execute() {
        // Only the "brain" provider goes through the router pipeline. force affects only that
        // path.
        if (config.provider == "brain") {
            val router = BrainRouter(context.app as AstroApp, context)
            Flags.runInScope(AnswerPipeline(router, force, config, service.request as ChatRequest, null))
        } else {
            context.streamAnswer(config, service.request as ChatRequest, null)
        }
    }
}
