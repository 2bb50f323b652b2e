package unnamed

import android.view.View

class StreamingTask(val payload: Any?, val arg: Any?, val variant: Byte) : SuspendBlock() {
    constructor(arg: Any?, variant: Byte) : this(null, arg, variant)

    // For variants 0 and 2 the invoke argument is the lambda parameter; 1 and 3 use the captured payload.
    override suspend operator fun invoke(param: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                val scope = param as oy
                val request = arg as ChatRequest
                return fw0.k(
                    StreamRegistry.slots.map { slot ->
                        ll0.H(scope, SlotTask(slot, request, null, 29))
                    },
                )
            }
            1 -> {
                val viewModel = arg as WorkspacePreferences
                val key = payload as String
                val request = ChatRequest(
                    listOf(JsonPair("user", key)),
                    apiKey = viewModel.apiKey.h(),
                    model = viewModel.model.h(),
                    maxTokens = 1400,
                )
                try {
                    // Re-enters this class as variant 0, fanning out one task per slot.
                    nm.w(StreamingTask(request, 0))
                } finally {
                    // Runs even on failure or cancellation, so streaming slots end as stopped and
                    // the streaming flag clears.
                    stopStreaming()
                }
                return Unit
            }
            2 -> {
                (arg as ba0).m(param)
                return Unit
            }
            else -> {
                val view = arg as View
                val owner = payload as zf1
                try {
                    mn.D(owner.u, jv0(2, null, 2))
                } finally {
                    // Clears the tag only if this owner is still attached, leaving a newer owner's
                    // tag alone.
                    if (ec2.a(view) === owner) {
                        view.setTag(2131099691, null)
                    }
                }
                return Unit
            }
        }
    }

    private fun stopStreaming() {
        // Only slots still streaming change; done or failed slots keep their status.
        StreamRegistry.slots.forEach { if (it.reply.status() == "streaming") it.reply.statusState.setValue("stopped") }
        StreamRegistry.streaming.setValue(false)
    }
}
