/*
 * Runs as a suspend function over a CoroutineScope and performs one network call chosen by the
 * kind byte. Its outcome is written into Compose MutableState holders or shown through the app's
 * UI notifier. Which state holds input, result or error differs per kind, so the field names do
 * not always match their role.
 */
package unnamed

import androidx.compose.runtime.MutableState
import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs one remote request chosen by [kind]: 0 loads the key providers, 1 searches project files,
 * anything else commits the project with the message in [outputState].
 */
class RemoteActionsRunner private constructor(
    private val loadingState: MutableState<Any?>,
    private val queryState: MutableState<Any?>,
    internal val outputState: MutableState<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Used for kinds 0 and 1, neither of which reads outputState.
     */
    constructor(
        loadingState: MutableState<Any?>,
        queryState: MutableState<Any?>,
        kind: Byte,
    ) : this(loadingState, queryState, null, kind)

    /**
     * The completion argument is ignored and kind is fixed at 2, so run always takes the commit
     * branch.
     */
    constructor(
        outputState: MutableState<Any?>,
        loadingState: MutableState<Any?>,
        queryState: MutableState<Any?>,
        completion: Continuation<*>?,
    ) : this(loadingState, queryState, outputState, 2)

    /**
     * The scope is not used; invoking the runner just runs the request.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (kind.toInt()) {
            // Kind 0 stores the provider objects in loadingState, or an empty list when the
            // response has no providers array. Errors go to queryState as text, with an empty
            // string when there is no message.
            0 -> {
                try {
                    val providersState = loadingState
                    val json = Api.postWithTimeout("/api/keys", 20_000)
                    val providers = json.optJSONArray("providers")
                    providersState.value = providers?.let { JsonUtils.objects(it) } ?: emptyList<Any?>()
                } catch (e: Exception) {
                    queryState.value = e.message ?: ""
                }
            }
            // Kind 1 reads the query from loadingState, which must hold a String, and puts the
            // matching files into queryState. Errors are shown as a UI message, not stored.
            1 -> {
                try {
                    val resultsState = queryState
                    val body = JsonUtils.obj(
                        "project" to ProjectManager.getCurrentProject(),
                        "query" to (loadingState.value as String),
                    )
                    val json = Api.send(4, "/api/ide/search", body)
                    val files = json.optJSONArray("files")
                    resultsState.value = files?.let { JsonUtils.objects(it) } ?: emptyList<Any?>()
                } catch (e: Exception) {
                    val notifier = AstroApp.instance.getUi()
                    notifier.showMessage(e.message ?: "")
                }
            }
            else -> {
                val messageState = outputState
                try {
                    val project = "project" to ProjectManager.getCurrentProject()
                    val op = "op" to "commit"
                    val value = messageState!!.value as String
                    // A blank message, such as only spaces, is replaced by a default commit text.
                    val message = if (value.isBlank()) "Update from phone" else value
                    val body = JsonUtils.obj(project, op, "message" to message, "all" to true)
                    val json = Api.send(4, "/api/ide/git", body)
                    val notifier = AstroApp.instance.getUi()
                    notifier.showMessage(I18n.tr("Committed #", JsonUtils.text(json, "hash", Int.MAX_VALUE)))
                    // The message is cleared only after the commit succeeded, so a failed commit
                    // keeps the typed text. The workbench is then reloaded into the two other
                    // states.
                    messageState.value = ""
                    loadWorkbench(loadingState, queryState)
                } catch (e: Exception) {
                    val notifier = AstroApp.instance.getUi()
                    notifier.showMessage(e.message ?: "")
                }
            }
        }
    }
}
