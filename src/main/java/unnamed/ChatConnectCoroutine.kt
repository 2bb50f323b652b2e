package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll

/**
 * Runners start concurrently; awaitAll gives results in list order or throws on the first failure.
 */
private suspend fun runBrains(
    scope: CoroutineScope,
    list: ArrayList<ChatReply>,
    viewModel: ChatViewModel,
    jobs: JobHolder,
    force: Boolean,
) = list.map { brain -> scope.launchBrain(BrainRunner(brain, viewModel, jobs, force)) }.awaitAll()

private suspend fun connectChat(
    connect: suspend () -> Unit,
    force: Boolean,
    host: ShareHelper,
    error: MutableState<String?>,
    busy: MutableState<Boolean>,
) {
    try {
        connect()
        // The chat dispatch is skipped when force is set.
        if (!force) host.runOnMain(DispatchAction(host, "chat"))
    } catch (e: Exception) {
        error.value = localized(e.message ?: "Could not connect")
    }
    busy.value = false
}
