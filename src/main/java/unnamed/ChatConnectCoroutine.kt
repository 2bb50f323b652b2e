package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import io.github.dranelin.astroai.AstroApp
import org.json.JSONObject

/**
 * Runners start concurrently; awaitAll gives results in list order or throws on the first failure.
 */
private suspend fun runBrains(
    scope: CoroutineScope,
    list: ArrayList<ChatReply>,
    viewModel: ChatViewModel,
    jobs: ChatRequest,
    force: Boolean,
) = list.map { brain -> scope.async { BrainRunner(brain, viewModel, jobs, force).execute() } }.awaitAll()

private suspend fun connectChat(
    connect: suspend () -> Unit,
    force: Boolean,
    host: ShareHelper,
    error: MutableState<String?>,
    busy: MutableState<Boolean>,
) {
    try {
        connect()
        // The chat dispatch is skipped when force is set.
        if (!force) ShareHelper.navigate(host, "chat")
    } catch (e: Exception) {
        error.value = I18n.tr(e.message ?: "Could not connect")
    }
    busy.value = false
}

/**
 * The connect/sign-in screen's actions, run on the connection's scope. The connecting ones go
 * through [connectChat]: once connected the app goes to "chat", a failure's
 * text lands in the screen's error state; busy is true while one runs.
 */
object ConnectActions {
    /**
     * Checks the typed address (GET /api/auth/state, a bare host on :4174 then :4173). A computer
     * with a password puts its answer (with "_url") in [found] so the screen asks for it; one
     * without is connected at once.
     */
    @JvmStatic
    fun probe(address: String, found: MutableState<Any?>, error: MutableState<String?>, busy: MutableState<Boolean>) {
        val app = AstroApp.instance
        error.value = null
        busy.value = true
        app.getBackend().scope.launch {
            val st: JSONObject
            try {
                st = app.getBackend().probeAddress(address)
            } catch (e: Exception) {
                error.value = I18n.tr(e.message ?: "Could not reach it")
                busy.value = false
                return@launch
            }
            if (JsonUtils.flag("enabled", st)) {
                found.value = st
                busy.value = false
            } else {
                connectChat({ useComputer(JsonUtils.text(st, "_url", Int.MAX_VALUE)) }, false, app.getUi(), error, busy)
            }
        }
    }

    /** Signs in to (or, with [setup], sets the password of) the computer at [url]. */
    @JvmStatic
    fun signIn(url: String, password: String, setup: Boolean, error: MutableState<String?>, busy: MutableState<Boolean>) {
        val app = AstroApp.instance
        error.value = null
        busy.value = true
        app.getBackend().scope.launch {
            connectChat({ app.getBackend().signIn(url, password, setup) }, false, app.getUi(), error, busy)
        }
    }

    /** Pairs with the computer of an astroai://pair offer; the offer is dropped once paired. */
    @JvmStatic
    fun pair(offer: PairRequest, error: MutableState<String?>, busy: MutableState<Boolean>) {
        val app = AstroApp.instance
        error.value = null
        busy.value = true
        app.getBackend().scope.launch {
            connectChat({
                app.getBackend().pairDevice(offer.candidates, offer.code)
                app.getUi().error.value = null
            }, false, app.getUi(), error, busy)
        }
    }

    /** Goes back to the engine built into the phone (dropping a pending pair offer). */
    @JvmStatic
    fun useBuiltin(error: MutableState<String?>, busy: MutableState<Boolean>) {
        val app = AstroApp.instance
        error.value = null
        busy.value = true
        app.getBackend().scope.launch {
            connectChat({
                app.getUi().error.value = null
                app.getBackend().useBuiltinMode()
            }, false, app.getUi(), error, busy)
        }
    }

    /** A computer that asks no password: point the app at [url] and connect. */
    private fun useComputer(url: String) {
        val app = AstroApp.instance
        val prefs = app.getPrefs()
        prefs.setPcUrl(url)
        prefs.pcToken.set("")
        prefs.pcPaired.set(false)
        prefs.connMode.set("pc")
        app.getBackend().startPolling()
    }
}
