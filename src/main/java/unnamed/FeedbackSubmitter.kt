/*
 * Builds a suspend block that posts a bad_answer report about one chat reply to /api/feedback,
 * then shows a thanks message. Any exception from building or posting is caught, and its message,
 * or an empty string, is shown instead.
 */
package unnamed

import androidx.compose.runtime.MutableState
import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.CoroutineScope

fun submitFeedback(
    question: String,
    chat: ChatReply,
    note: MutableState<String>,
    share: MutableState<Boolean>,
    messageId: Int,
): suspend CoroutineScope.() -> Unit = {
    try {
        // The note and share values are read from the Compose states when the block runs, not when
        // it is built.
        val payload = JsonUtils.obj(
            Pair("kind", "bad_answer"),
            Pair("question", question.take(4000)),
            Pair("answer", chat.text.take(8000)),
            Pair("model", chat.servedModel),
            Pair("mode", AstroApp.instance.getPrefs().mode.get()),
            Pair("note", note.value.take(1000)),
            Pair("share", share.value),
        )
        Api.postJson(20000, "/api/feedback", payload)
        ShareHelper.showMessage(
            AstroApp.instance.getUi(),
            I18n.tr("Thanks, noted."),
            I18n.tr("Try again"),
            { messageId },
            0,
        )
    } catch (e: Exception) {
        AstroApp.instance.getUi().showMessage(e.message ?: "")
    }
}
