package unnamed

import android.os.Build
import io.github.dranelin.astroai.AstroApp
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ComputerConnection(val settings: WorkspacePreferences, val service: EngineLauncher) {
    var connectJob: Job? = null
    var pollJob: Job? = null
    private var pingJob: Job? = null
    @JvmField var models: JSONObject = JSONObject()

    /** Coroutine scope that owns this manager's jobs. */
    val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmField
    val phase = mutableStateOf(ConnectionPhase.Starting)
    @JvmField
    val errorMessage = mutableStateOf("")
    @JvmField
    val addressText = mutableStateOf("")
    @JvmField
    val pairedState = mutableStateOf(false)

    /** The engine's or computer's /health answer (About shows its "version"). */
    @JvmField
    val info = mutableStateOf(JSONObject())

    // ---- Computer-mode status ----
    @JvmField
    val statusState = mutableStateOf(JSONObject())
    val statusClock = mutableLongStateOf(0L)

    fun getModels(): ArrayList<*> =
        JsonUtils.objects(JsonUtils.array("models", statusState.value as JSONObject))

    init {
        // The engine's state is handed on here: a built-in engine that stops while Ready shows as
        // Failed with its message ("The engine stopped (code N).").
        scope.launch {
            service.stateHolder.collect { state ->
                if (state is FailedResult && !isPcMode() && getPhase() == ConnectionPhase.Ready) {
                    setPhase(ConnectionPhase.Failed)
                    setError(state.message)
                }
            }
        }
    }

    fun getPhase(): ConnectionPhase = phase.value as ConnectionPhase

    //         ---- Ownership handoff between builtin and Computer mode ----
    /** True when the phone is set to use the computer (same condition as `connMode == 'pc'`). */
    fun isPcMode(): Boolean = settings.connMode.get() == "pc"

    //         ---- Computer mode: connect, pairing, connection check ----
    /** Reads the computer's auth state and sets the phase and error text from it. */
    suspend fun refreshAuthState() {
        if (isPcMode() && settings.pcUrl.get().isBlank()) {
            setPhase(ConnectionPhase.Unreachable)
            setError("No computer address yet")
            return
        }
        try {
            val st: JSONObject = Api.streamRequest("/api/auth/state", 8000) as JSONObject
            pairedState.value = JsonUtils.flag("pairing", st)

            if ((pairedState.value as Boolean) && !JsonUtils.flag("ok", st) && settings.pcPaired.get()) {
                setError("This phone was removed on the computer, or the computer forgot it. Pair it again: on the computer, open Settings > Phone and click Pair a phone.")
            }
            if (JsonUtils.flag("enabled", st) && JsonUtils.flag("setup", st)) {
                setPhase(ConnectionPhase.NeedsSetup)
                return
            }
            if (JsonUtils.flag("enabled", st) && !JsonUtils.flag("ok", st)) {
                setPhase(ConnectionPhase.NeedsLogin)
                return
            }
            setPhase(ConnectionPhase.Ready)
            setError("")
            refreshStatus()
            startAuthPolling()
        } catch (e: Exception) {
            setPhase(ConnectionPhase.Unreachable)
            setError(e.message ?: "Could not reach the computer")
        }
    }

    /**
     * POST the pairing code to the first address that offers pairing, then store the
     * returned key and switch to Computer mode.
     */
    suspend fun pairDevice(addresses: List<String>, digits: String) {
        var lastError: Exception? = null
        var result: JSONObject? = null
        var hit = ""
        var probe: JSONObject? = null
        for (baseUrl in addresses) {
            val p: JSONObject = try {
                probeAddress(baseUrl)
            } catch (e: Exception) {
                lastError = e
                continue
            }
            if (!JsonUtils.flag("pairing", p)) {
                lastError = ServerException("This address does not offer pairing. Update A.S.T.R.O AI on the computer to 1.8.1 or later and use Settings > Phone, or sign in with the server's password.")
                continue
            }
            //The URL is used only after both the port check and a successful pairing request.
            hit = JsonUtils.text(p, "_url", Int.MAX_VALUE)
            probe = p

            //Digits only: accepts pasted "235-487", " 235 487 ", etc.
            val derivedCode = StringBuilder()
            for (ch in digits) {
                if (ch.isDigit()) derivedCode.append(ch)
            }
            val manufacturer = (Build.MANUFACTURER ?: "").replaceFirstChar { it.uppercase() }
            val model = Build.MODEL ?: ""
            val deviceName =
                (if (!model.startsWith(manufacturer, true)) "$manufacturer $model" else model).trim()
            val body: JSONObject = JsonUtils.obj(
                *arrayOf(
                    Pair("code", derivedCode.toString()),
                    Pair("name", deviceName.ifEmpty { "Android phone" }.take(60)),
                )
            )
            result = Api.postWithTimeout(
                20000,
                hit + "/api/phone/pair",
                body,
            )
            break
        }
        if (result == null) {
            throw lastError ?: ServerException("Could not reach the computer")
        }
        val reply: JSONObject = result
        val token = JsonUtils.text(reply, "token", Int.MAX_VALUE)
        val computerName = JsonUtils.text(reply, "computer", Int.MAX_VALUE)
        if (token.length < 32) {
            throw ServerException("The computer did not return a key")
        }
        //Save phone key and activate Computer mode only after pairing succeeds.
        settings.setPcUrl(hit)
        settings.pcToken.set(token)
        settings.pcPaired.set(true)
        settings.pcName.set(
            computerName.ifEmpty {
                JsonUtils.text(probe!!, "computer", Int.MAX_VALUE)
            }.take(60)
        )
        settings.connMode.set("pc")
        startPolling()
    }

    suspend fun probeAddress(typed: String): JSONObject {
        val clean = typed.trim().trimEnd('/')
        if (clean.length == 0) throw ServerException("Type the computer's address")

        val isIpOnly = clean.matches(
            "^(https?://)?[^/:]+$".toRegex(),
        )

        // Host/IP only: try port 4174, then 4173. Otherwise try the address as typed.
        val candidates: List<String> =
            if (isIpOnly) listOf(clean + ":4174", clean + ":4173") else listOf(clean)

        var lastError: Exception? = null
        for (base in candidates) {
            val url = normalizeAddress(base)
            try {
                val st: JSONObject =
                    Api.streamRequest("$url/api/auth/state", 6000) as JSONObject
                if (!st.has("enabled")) {
                    throw ServerException("This address does not answer like A.S.T.R.O AI")
                }
                st.put("_url", url)
                return st
            } catch (e: Exception) {
                lastError = e
            }
        }
        throw lastError ?: ServerException("Could not reach it")
    }

    suspend fun fetchModels() {
        try {
            val health: JSONObject =
                Api.streamRequest("/api/models/health", 15000) as JSONObject
            models = health.optJSONObject("models") ?: JSONObject()
        } catch (e: Exception) {
            // Keep the previous models on failure.
        }
    }

    /** Pull the live Computer status. **/
    suspend fun refreshStatus() {
        try {
            val s: JSONObject = Api.streamRequest("/api/status", 20000) as JSONObject
            statusState.value = s
            statusClock.longValue = System.currentTimeMillis()
            if (getPhase() != ConnectionPhase.Ready) {
                setPhase(ConnectionPhase.Ready)
                setError("")
            }
        } catch (e: ServerException) {
            if (e.code == 401 && isPcMode()) {
                setPhase(ConnectionPhase.NeedsLogin)
                var msg = ""
                if (settings.pcPaired.get()) {
                    msg =
                        "This phone was removed on the computer, or the computer forgot it. Pair it again: on the computer, open Settings > Phone and click Pair a phone."
                } else {
                    e.message?.let { msg = it }
                }
                setError(msg)
            }
        } catch (e: Exception) {
        }
    }

    /** Computer mode: restart polling. Builtin: show Starting and launch the local engine task. */
    fun retry() {
        if (isPcMode()) {
            startPolling()
            return
        }
        setPhase(ConnectionPhase.Starting)
        service.scope.launch { engineLaunchLoop(service, 0) }
    }

    fun setPhase(p: ConnectionPhase) {
        phase.value = p
    }

    fun setError(e: String) {
        errorMessage.value = e
    }

    suspend fun signIn(baseUrl: String, pass: String, setup: Boolean) {
        val url = normalizeAddress(baseUrl)
        val path = if (setup) "/api/auth/setup" else "/api/auth/login"
        val r: JSONObject = Api.postWithTimeout(
            20000,
            url + path,
            JsonUtils.obj(*arrayOf(Pair("password", pass))),
        )
        val token = JsonUtils.text(r, "token", Int.MAX_VALUE)
        if (token.length < 32) throw ServerException("The computer did not return a session")
        settings.setPcUrl(url)
        settings.pcToken.set(token)
        settings.pcPaired.set(false)
        settings.pcName.set("".take(60))
        settings.connMode.set("pc")
        startPolling()
    }

    /**
     * Connect/wait loop. Builtin: boot the local engine.
     * Computer: stop the local engine, poll the computer at its stored URL.
     */
    fun startPolling() {
        connectJob?.cancel(null)
        setPhase(ConnectionPhase.Starting)
        setError("")
        val pc = isPcMode()

        // Ownership handoff: kill the local engine, retarget HTTP at the computer.
        if (pc) {
            service.stopping = true
            service.scope.launch { engineLaunchLoop(service, 1) }
            AstroApiClient.baseUrl = settings.pcUrl.get().trimEnd('/')
            AstroApiClient.token = settings.pcToken.get()
        } else {
            service.ensureEngineStarted()
        }

        connectJob = scope.launch {
            var delayMs = 500L
            var rounds = 0
            while (isActive) {
                try {
                    info.value = Api.get("/health", 1500)
                    if (!pc) AstroApiClient.token = Api.readLocalApiToken()
                    refreshAuthState()
                    return@launch
                } catch (e: Exception) {
                    rounds++
                    // The built-in engine failed to start: show its error instead of waiting on.
                    val engine = service.stateFlow.value
                    if (!pc && engine is FailedResult) {
                        setPhase(ConnectionPhase.Failed)
                        setError(engine.message)
                        return@launch
                    }

                    if (!pc && rounds > 60) {
                        try {
                            withContext(Dispatchers.IO) {
                                service.stopping = true
                                service.forceStop()
                            }
                        } catch (ignored: Exception) {
                        }
                        setPhase(ConnectionPhase.Failed)
                        setError("The engine did not answer.")
                        return@launch
                    }
                }
                delayMs = minOf((delayMs.toDouble() * 1.25).toLong(), 5000L)
                delay(delayMs)
            }
        }
    }

    fun startAuthPolling() {
        pollJob?.cancel(null)
        pollJob = scope.launch {
            while (isActive) {
                delay(20000)
                try {
                    Api.get("/health", 4000)
                    if (!isPcMode()) AstroApiClient.token = Api.readLocalApiToken()
                    val st: JSONObject = Api.get("/api/auth/state", 5000) as JSONObject
                    if (JsonUtils.flag("ok", st) &&
                        JsonUtils.flag("enabled", st) &&
                        (getPhase() == ConnectionPhase.NeedsLogin || getPhase() == ConnectionPhase.NeedsSetup)
                    ) {
                        setPhase(ConnectionPhase.Ready)
                        setError("")
                        refreshStatus()
                    }
                } catch (e: Exception) {
                }
            }
        }
        pingJob?.cancel(null)
        pingJob = scope.launch {
            while (true) {
                delay(25000)
                if (getPhase() != ConnectionPhase.Ready) break   // stop when no longer Ready
                Api.ping()
            }
        }
    }

    // Go ahead with the built-in (no Computer): revert the phone to the builtin engine. Last bit
    // is an owner handoff.
    fun useBuiltinMode() {
        val tokenPref = settings.pcToken

        val modePref = settings.connMode
        val building = settings.pcPaired.get()

        if (!building) {
            if (modePref.get() == "pc" && tokenPref.get().isNotEmpty()) {
                // Taken now: the address and the token are cleared before the logout runs.
                val logout = settings.pcUrl.get().trimEnd('/') + "/api/auth/logout"
                val headers = mapOf("X-Astro-Token" to tokenPref.get())
                scope.launch(Dispatchers.IO) {
                    try {
                        AstroApiClient.sendRequest("POST", logout, JSONObject(), 120000, headers)
                    } catch (e: Exception) {
                        // A failed logout request is ignored.
                    }
                }
            }
            tokenPref.set("")
        }

        modePref.set("builtin")
        startPolling()
    }

    companion object {
        @JvmStatic
        fun normalizeAddress(baseUrl: String): String {
            val input = baseUrl.trim().trimEnd('/')
            if (input.isEmpty()) return input

            //If scheme is missing, prepend http://.
            val withScheme = if (input.startsWith("http://")
                || input.startsWith("https://")
            ) {
                input
            } else {
                "http://$input"
            }
            //Host/IP only: default to port 4173.
            val isHostOnly = withScheme.matches(
                "^https?://[^/:]+$".toRegex(),
            )
            return if (isHostOnly) "$withScheme:4173" else withScheme
        }
    }
}

/**
 * Engine hand-offs that [ComputerConnection] runs on the engine's IO scope (stopping blocks for
 * up to 3 s). [mode] 0 ("Try again" in built-in mode): stop the engine, then connect again, which
 * starts a fresh one. 1 (switching to the computer): stop the engine and leave it idle.
 */
fun engineLaunchLoop(service: EngineLauncher, mode: Int) {
    service.stopping = true
    service.stopEngine()
    service.stateFlow.value = LaunchIdle
    if (mode == 0) {
        AstroApp.instance.getBackend().startPolling()
    }
}
