package unnamed

import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The Files tab's Rename dialog (onSubmit gets the new path): moves the file [from] to it. The
 * server has no rename call, so the file is read, written under the new path and then deleted at
 * the old one; an open file follows to its new path. Failures show as a message.
 */
class RenameAction(private val from: String) : (Any?) -> Unit {
    override fun invoke(to: Any?) {
        val target = (to as String).trim()
        if (target.isEmpty() || target == from) return
        AstroApp.instance.getChat().scope.launch { rename(target) }
    }

    private suspend fun rename(target: String) {
        try {
            val project = ProjectManager.getCurrentProject()
            val file = Api.post("/api/fs/read", JsonUtils.obj("project" to project, "path" to from))
            // The read gives no content for a binary file, so writing it would lose the data.
            if (JsonUtils.flag("binary", file)) {
                AstroApp.instance.getUi().showMessage(I18n.tr("Binary files can't be renamed here"))
                return
            }
            val content = JsonUtils.text(file, "content", Int.MAX_VALUE)
            Api.post("/api/fs/write", JsonUtils.obj("project" to project, "path" to target, "content" to content))
            Api.post("/api/fs/delete", JsonUtils.obj("project" to project, "path" to from))
            if (ProjectManager.selectedPath.value == from) {
                ProjectManager.setSelectedPath(target)
            }
            ProjectManager.loadFileTree()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AstroApp.instance.getUi().showMessage(e.message ?: "")
        }
    }
}
