package unnamed

/**
 * Runs one remote request chosen by [kind]: 0 loads the key providers, 1 searches project files,
 * anything else commits the project with the message in [outputState].
 */
class RemoteActionsRunner private constructor(
    private val loadingState: MutableValue<Any?>,
    private val queryState: MutableValue<Any?>,
    internal val outputState: MutableValue<Any?>?,
    private val kind: Byte,
) {
    /**
     * For kinds 0 and 1; outputState stays null, and only the commit branch reads it.
     */
    constructor(
        loadingState: MutableValue<Any?>,
        queryState: MutableValue<Any?>,
        kind: Byte,
    ) : this(loadingState, queryState, null, kind)

    /**
     * Commit form: the output state comes first, and kind is fixed at 2.
     */
    constructor(
        outputState: MutableValue<Any?>,
        loadingState: MutableValue<Any?>,
        queryState: MutableValue<Any?>,
    ) : this(loadingState, queryState, outputState, 2)

    suspend fun run() {
        when (kind.toInt()) {
            // Here loadingState receives the provider list and queryState receives the error text.
            0 -> {
                try {
                    val providersState = loadingState
                    val json = AstroApiClient.postWithTimeout("/api/keys", 20_000)
                    val providers = json.optJSONArray("providers")
                    // A reply without "providers" stores an empty list rather than leaving the old
                    // value.
                    providersState.value = providers?.let { JsonKit.toList(it) } ?: emptyList<Any?>()
                } catch (e: Exception) {
                    queryState.value = e.message ?: ""
                }
            }
            1 -> {
                try {
                    // Roles swap for search: the query is read from loadingState and the results
                    // go to queryState; loadingState must hold a String.
                    val resultsState = queryState
                    val body = JsonKit.objectOf(
                        "project" to Projects.currentId(),
                        "query" to (loadingState.value as String),
                    )
                    val json = AstroApiClient.send(4, "/api/ide/search", body)
                    val files = json.optJSONArray("files")
                    resultsState.value = files?.let { JsonKit.toList(it) } ?: emptyList<Any?>()
                } catch (e: Exception) {
                    val notifier = AppAccess.app().notifier()
                    // Search errors are shown through the notifier, not stored in a state.
                    notifier.show(e.message ?: "", null)
                }
            }
            else -> {
                val messageState = outputState
                try {
                    val project = "project" to Projects.currentId()
                    val op = "op" to "commit"
                    val value = messageState!!.value as String
                    // A blank message is replaced by "Update from phone".
                    val message = if (value.isBlank()) "Update from phone" else value
                    val body = JsonKit.objectOf(project, op, "message" to message, "all" to true)
                    val json = AstroApiClient.send(4, "/api/ide/git", body)
                    val notifier = AppAccess.app().notifier()
                    notifier.show(Texts.tr("Committed #", JsonKit.string(json, "hash", Int.MAX_VALUE)))
                    // The message is cleared only after a successful commit, so a failure keeps
                    // the text in place.
                    messageState.value = ""
                    IdeActions.refresh(loadingState, queryState)
                } catch (e: Exception) {
                    val notifier = AppAccess.app().notifier()
                    notifier.show(e.message ?: "", null)
                }
            }
        }
    }
}
