package unnamed

import io.github.dranelin.astroai.AstroApp

/**
 * The workspace is refreshed only after the post succeeds; any failure becomes a message and
 * leaves files and history as they were.
 */
private suspend fun saveCheckpoint(files: MutableState<Any?>, history: MutableState<Any?>) {
    try {
        ASTROApi.post(
            "/api/ide/history/create",
            jsonObject(
                "project" to ProjectManager.getCurrentProject(),
                "label" to localized("Manual checkpoint"),
            ),
        )
        AstroApp.get().shareHelper.showMessage(localized("Checkpoint saved"))
        refreshWorkspace(files, history)
    } catch (e: Exception) {
        AstroApp.get().shareHelper.showMessage(e.message.orEmpty(), null)
    }
}

/**
 * Same pattern as saveCheckpoint, without a success message.
 */
private suspend fun initGitRepo(files: MutableState<Any?>, history: MutableState<Any?>) {
    try {
        ASTROApi.post(
            "/api/ide/git",
            jsonObject(
                "project" to ProjectManager.getCurrentProject(),
                "op" to "init",
            ),
        )
        refreshWorkspace(files, history)
    } catch (e: Exception) {
        AstroApp.get().shareHelper.showMessage(e.message.orEmpty(), null)
    }
}
