package unnamed

fun submitFeedback(
    question: String,
    chat: ChatReply,
    note: z01<String>,
    share: z01<Boolean>,
    messageId: Int,
): suspend oy.() -> Unit = {
    try {
        // Question, answer and note are cut to 4000, 8000 and 1000 characters.
        val payload = Json.objectOf(
            Pair("kind", "bad_answer"),
            Pair("question", StringUtils.truncate(question, 4000)),
            Pair("answer", StringUtils.truncate(chat.answer(), 8000)),
            Pair("model", chat.model()),
            Pair("mode", AppContainer.instance().settings().mode.value()),
            Pair("note", StringUtils.truncate(note.value, 1000)),
            Pair("share", share.value),
        )
        ApiClient.postJson(20000, "/api/feedback", payload)
        AppContainer.instance().notifier().show(
            I18n.translate("Thanks, noted."),
            action = I18n.translate("Try again"),
            onAction = { _ -> messageId },
        )
    } catch (e: Exception) {
        // Any failure shows its message. A null message shows an empty notice.
        AppContainer.instance().notifier().show(e.message ?: "")
    }
}
