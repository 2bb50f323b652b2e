/*
 * Runs one workspace operation chosen by kind: 0 writes a file with empty content and opens it in
 * code view, 1 makes a directory, 2 records a history entry and then deletes the path, and any
 * other kind creates a project named by path and switches to it. Each operation posts to the
 * server API and then reloads the file tree.
 */
package unnamed

import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A file or project operation of the workspace, launched from the Files tab and the project picker. */
class ProjectFileTask(private val kind: Byte, private val path: String) : suspend (CoroutineScope) -> Unit {
    /** The launch form the workspace callers use: (path, no completion, kind). */
    constructor(path: String, completion: Continuation<*>?, kind: Byte) : this(kind, path)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        try {
            when (kind.toInt()) {
                0 -> {
                    val proj = ProjectManager.getCurrentProject()
                    // The trimmed path is used for both the write and the selection, so they name
                    // the same file.
                    val ok = JsonUtils.obj("project" to proj, "path" to path.trim(), "content" to "")
                    Api.post("/api/fs/write", ok)
                    ProjectManager.loadFileTree()
                    ProjectManager.setSelectedPath(path.trim())
                    ProjectManager.outputMode.value = "code"
                }
                1 -> {
                    val proj = ProjectManager.getCurrentProject()
                    val ok = JsonUtils.obj("project" to proj, "path" to path.trim())
                    Api.post("/api/fs/mkdir", ok)
                    ProjectManager.loadFileTree()
                }
                2 -> {
                    val proj = ProjectManager.getCurrentProject()
                    val ok = JsonUtils.obj("project" to proj, "label" to "Before deleting $path")
                    // The history entry is posted first; if it throws, the delete is never sent.
                    Api.post("/api/ide/history/create", ok)

                    // Kind 2 sends and compares the path untrimmed.
                    val delOk = JsonUtils.obj("project" to proj, "path" to path)
                    Api.post("/api/fs/delete", delOk)

                    if (ProjectManager.selectedPath.value == path) {
                        ProjectManager.setSelectedPath(null)
                    }
                    ProjectManager.loadFileTree()
                }
                else -> {
                    // In this branch path is the new project's name.
                    val ok = JsonUtils.obj("project" to path, "starter" to false)
                    Api.post("/api/fs/project/create", ok)

                    AstroApp.instance.getPrefs().wsProject.set(path)
                    ProjectManager.loadProjects()
                    ProjectManager.loadFileTree()
                    ProjectManager.setSelectedPath(null)
                    ProjectManager.outputMode.value = "files"
                }
            }
        } catch (e: Exception) {
            // Any failing step skips the remaining ones; a null message shows as an empty string.
            AstroApp.instance.getUi().showMessage(e.message ?: "")
        }
    }
}
