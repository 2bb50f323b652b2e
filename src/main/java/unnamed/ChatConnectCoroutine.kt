package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Runners start concurrently; awaitAll gives results in list order or throws on the first failure.
 */
private suspend fun runBrains(
    scope: CoroutineScope,
    list: ArrayList<ChatReply>,
    viewModel: ChatViewModel,
    jobs: ChatRequest,
    force: Boolean,
) = list.map { brain -> scope.async { BrainRunner(brain, viewModel, jobs, force).execute() } }.awaitAll()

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
        if (!force) ShareHelper.navigate(host, "chat")
    } catch (e: Exception) {
        error.value = I18n.tr(e.message ?: "Could not connect")
    }
    busy.value = false
}

/** [connectChat] for other files: runs [connect], then goes to "chat"; a failure's text goes to [error]. */
suspend fun runConnectChat(
    connect: suspend () -> Unit,
    host: ShareHelper,
    error: MutableState<String?>,
    busy: MutableState<Boolean>,
) = connectChat(connect, false, host, error, busy)
