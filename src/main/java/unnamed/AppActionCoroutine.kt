/*
 * Runs one of two app actions as a coroutine body picked by a byte: 1 checks for updates, and any
 * other value reloads the current project's file tree, showing a failure's message to the user.
 */
package unnamed

import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.CoroutineScope

class AppActionCoroutine(
    private val caseIndex: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex.toInt()) {
            1 -> checkUpdate()
            2 -> runProjectLoad()
            else -> runProjectLoad()
        }
    }

    private suspend fun checkUpdate() {
        AstroApp.instance.updater.checkForUpdates(false)
    }

    private suspend fun runProjectLoad() {
        try {
            ProjectManager.loadFileTree()
        } catch (e: Exception) {
            val notifier = AstroApp.instance.getUi()
            // An exception without a message still shows a message, with empty text.
            val msg = e.message ?: ""
            notifier.showMessage(msg)
        }
    }
}
