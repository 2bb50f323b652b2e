/*
 * Two workbench actions for the current project: one posts a manual checkpoint, the other asks the
 * server to initialise a git repository. On success each reloads the workbench into the given
 * files and history states; on failure it shows the exception message.
 */
package unnamed

import androidx.compose.runtime.MutableState
import io.github.dranelin.astroai.AstroApp

internal suspend fun saveCheckpoint(files: MutableState<Any?>, history: MutableState<Any?>) {
    try {
        Api.post(
            "/api/ide/history/create",
            JsonUtils.obj(
                "project" to ProjectManager.getCurrentProject(),
                "label" to I18n.tr("Manual checkpoint"),
            ),
        )
        AstroApp.instance.getUi().showMessage(I18n.tr("Checkpoint saved"))
        // Reloads only after the post succeeds, so the new checkpoint appears in history.
        loadWorkbench(files, history)
    } catch (e: Exception) {
        AstroApp.instance.getUi().showMessage(e.message.orEmpty())
    }
}

internal suspend fun initGitRepo(files: MutableState<Any?>, history: MutableState<Any?>) {
    try {
        Api.post(
            "/api/ide/git",
            JsonUtils.obj(
                "project" to ProjectManager.getCurrentProject(),
                "op" to "init",
            ),
        )
        loadWorkbench(files, history)
    } catch (e: Exception) {
        AstroApp.instance.getUi().showMessage(e.message.orEmpty())
    }
}
