package unnamed

import android.net.Uri
import androidx.compose.runtime.MutableState
import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileReadCoroutine(
    private val uris: List<Uri>,
    private val holder: ChatViewModel,
    private val statusLabel: MutableState<String>,
    private val caseIndex: Byte,
) : suspend (CoroutineScope) -> Unit {

    // Reads the picked files one by one on the IO dispatcher and adds each result
    // to the holder; a failing file is reported and the rest are still read.
    override suspend fun invoke(scope: CoroutineScope) {
        // Case 0 takes at most 5 attachments, other cases at most 10 documents; further URIs are
        // dropped without notice.
        val picked: List<Uri> = if (caseIndex.toInt() == 0) {
            uris.take(5)
        } else {
            uris.take(10)
        }
        for (uri in picked) {
            // Set before each read so the label names the file in progress.
            statusLabel.value = I18n.tr("Reading #…", ChatComposables.queryDisplayName(uri))
            try {
                val results = holder.knowledgeFiles
                // Both cases read the file as a document (its name and text). A file that can't be
                // read (too big, no text) gives null; the reader has already told the user why.
                val content = withContext(Dispatchers.IO) { UriLoader.read(uri) as KnowledgeFile? } ?: continue
                // The add runs back on the caller's context, after the IO read returns.
                results.add(content)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                reportError(e)
            }
        }
        // Cleared after the loop even when some files failed.
        statusLabel.value = ""
    }

    private fun reportError(e: Exception) {
        val notifier = AstroApp.instance.getUi()
        // Only case 0 has a fallback text; other cases show an empty notice when the message is
        // null.
        val msg = e.message ?: if (caseIndex.toInt() == 0) I18n.tr("Could not read the file") else ""
        notifier.showMessage(msg)
    }
}
