package unnamed

import android.content.Intent
import androidx.core.content.FileProvider
import io.github.dranelin.astroai.AstroApp
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.cancellation.CancellationException

/**
 * Workspace "Share as ZIP": reads every text file of the current project (/api/fs/tree, then
 * /api/fs/read; binary files are left out), packs them into <project>.zip in the share cache and
 * offers it through the share sheet. A failure is shown as a message.
 */
object ProjectZip {
    suspend fun share() {
        val app = AstroApp.instance
        val project = ProjectManager.getCurrentProject()
        if (project.isEmpty()) return
        try {
            val tree = Api.post("/api/fs/tree", JsonUtils.obj("project" to project))
            val paths = tree.optJSONArray("files")?.let { JsonUtils.objects(it) }.orEmpty().map { it.optString("path") }
            val file = app.getUi().prepareShareFile("$project.zip")
            ZipOutputStream(file.outputStream()).use { zip ->
                for (path in paths) {
                    val read = Api.post("/api/fs/read", JsonUtils.obj("project" to project, "path" to path))
                    if (read.optBoolean("binary")) continue
                    zip.putNextEntry(ZipEntry(path))
                    zip.write(read.optString("content").toByteArray())
                    zip.closeEntry()
                }
            }
            val uri = FileProvider.getUriForFile(app, app.packageName + ".files", file)
            val send = Intent(Intent.ACTION_SEND).setType("application/zip").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            app.startActivity(Intent.createChooser(send, "$project.zip").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            app.getUi().showMessage(I18n.tr("Could not share the project: #", e.message ?: ""))
        }
    }
}
