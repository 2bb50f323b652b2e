package unnamed

import android.net.Uri
import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The chat screen's effect and background bodies (the suspend parts of its lambdas): list
 * scrolling, the One Brain clock, the draft prefill, loading picked attachments, and the
 * bad-answer report.
 */
object ChatEffects {
    /** Scrolls the list to the newest message. */
    @JvmStatic
    fun scrollToEnd(chat: ChatViewModel, listState: ListStates.State): suspend CoroutineScope.() -> Unit = {
        if (chat.messages.isNotEmpty()) listState.scrollToItem(chat.messages.size - 1)
    }

    /** While an answer streams, keeps the newest message in view if the list was near the bottom. */
    @JvmStatic
    fun followStream(chat: ChatViewModel, listState: ListStates.State, nearBottom: State<*>): suspend CoroutineScope.() -> Unit = {
        if (nearBottom.value == true && chat.messages.isNotEmpty()) listState.scrollToItem(chat.messages.size - 1)
    }

    /** Ticks the clock of a One Brain run twice a second while its answer streams. */
    @JvmStatic
    fun tick(reply: ChatReply, now: MutableLongState): suspend CoroutineScope.() -> Unit = {
        now.longValue = SystemClock.elapsedRealtime()
        while (reply.status == "streaming") {
            delay(500)
            now.longValue = SystemClock.elapsedRealtime()
        }
    }

    /** Moves a draft handed over by another screen (ShareHelper.message) into the input field. */
    @JvmStatic
    fun prefill(draft: MutableState<String>): suspend CoroutineScope.() -> Unit = {
        val ui = AstroApp.instance.ui
        val pending = ui.message.value as String? ?: ""
        if (pending.isNotEmpty()) {
            draft.value = pending
            ui.message.value = ""
        }
    }

    /** Loads a picked photo (image) or document into the chat's pending attachments. */
    @JvmStatic
    fun loadAttachment(scope: CoroutineScope, chat: ChatViewModel, status: MutableState<String>, uri: Uri?, image: Boolean) {
        if (uri == null) return
        status.value = if (image) I18n.tr("Loading the photo…") else I18n.tr("Reading the document…")
        scope.launch {
            try {
                if (image) {
                    val photo = withContext(Dispatchers.IO) { ChatComposables.readImageAttachment(uri) }
                    if (photo != null) chat.pendingImage.value = Pair(photo.first as String, photo.second as String)
                } else {
                    val file = withContext(Dispatchers.IO) { ChatComposables.readDocumentText(uri) }
                    if (file != null) chat.knowledgeFiles.add(file)
                }
            } catch (e: Exception) {
                AstroApp.instance.ui.showMessage(I18n.tr("Couldn't #", e.message ?: "load the file"))
            } finally {
                status.value = ""
            }
        }
    }

    /** Sends a bad-answer report to `/api/feedback`. */
    @JvmStatic
    fun sendFeedback(turn: ChatTurn, reply: ChatReply, question: String, note: String, share: Boolean) {
        val app = AstroApp.instance
        app.chat.scope.launch {
            try {
                withContext(Dispatchers.IO) {
                    AstroApiClient.sendRequest(
                        "POST", "/api/feedback",
                        JsonUtils.obj(
                            "kind" to "bad_answer",
                            "question" to JsonUtils.clip(question, 4000),
                            "answer" to JsonUtils.clip(reply.text, 8000),
                            "model" to reply.modelName.ifEmpty { reply.provider },
                            "mode" to app.prefs.mode.get(),
                            "note" to JsonUtils.clip(note, 2000),
                            "share" to share,
                        ),
                        30000, emptyMap<String, String>(),
                    )
                }
                app.ui.showMessage(I18n.tr("Thanks for the feedback"))
            } catch (e: Exception) {
                app.ui.showMessage(I18n.tr("Couldn't #", e.message ?: "send the feedback"))
            }
        }
    }
}
