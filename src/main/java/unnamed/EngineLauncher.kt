/*
 * Runs a bundled native engine as a child process on a free loopback port and publishes its
 * lifecycle through stateFlow. ensureEngineStarted sets LaunchStarting and launches startEngine on
 * an IO scope. startEngine re-extracts the payload only when the installed build changes, starts
 * the binary with a random token, and polls it over HTTP until it answers. It then points the HTTP
 * client at the engine and sets LaunchReady. stopEngine and forceStop clear engineProcess before
 * ending the process, so startEngine can tell a deliberate stop from an exit on its own, which
 * either restarts the engine or reports FailedResult.
 */
package unnamed

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URL
import java.security.SecureRandom

class EngineLauncher(private val app: AstroApp) {
    /**
     * Starts at LaunchIdle; stateHolder exposes the same flow read-only.
     */
    val stateFlow = MutableStateFlow<OperationResult>(LaunchIdle)

    val stateHolder: StateFlow<OperationResult> = stateFlow

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later launches.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Written on IO threads and read by callers on other threads, hence volatile.
     */
    @Volatile
    private var engineProcess: Process? = null

    @Volatile
    var stopping = false

    /**
     * Polls the auth state endpoint every 150 ms for up to 30 seconds and returns on the first
     * HTTP 200. Connection errors and other status codes are retried, but an exited process fails
     * at once.
     */
    suspend fun awaitEngineReady(process: Process, base: String) {
        val deadline = System.currentTimeMillis() + 30000L
        while (System.currentTimeMillis() < deadline) {
            if (!process.isAlive) {
                throw IOException("The engine exited during start (code " + process.exitValue() + ")")
            }
            try {
                val con = URL("$base/api/auth/state").openConnection() as HttpURLConnection
                con.connectTimeout = 500
                con.readTimeout = 1500
                con.setRequestProperty("X-Astro-Client", "android")
                val code = con.responseCode
                con.disconnect()
                if (code == 200) {
                    return
                }
            } catch (_: IOException) {
            }
            delay(150L)
        }
        throw IOException("The engine did not start within 30 seconds")
    }

    /**
     * An asset path that lists children is treated as a directory and recursed into; otherwise it
     * is opened and copied as a single file.
     */
    fun extractAssets(file: File, path: String) {
        val mgr = app.assets
        val names = mgr.list(path)
        if (names != null && names.isNotEmpty()) {
            file.mkdirs()
            for (name in names) {
                extractAssets(File(file, name), "$path/$name")
            }
            return
        }
        mgr.open(path).use { input ->
            FileOutputStream(file).use { out ->
                input.copyTo(out)
            }
        }
    }

    fun engineLogFile(): File {
        return File(app.filesDir, "engine.log")
    }

    /**
     * Does nothing while a start is in progress; a ready state with a live process is only
     * re-applied to the client, while a ready state whose process died falls through to a fresh
     * start.
     */
    fun ensureEngineStarted() {
        val cur = stateFlow.value
        if (cur is LaunchStarting) {
            return
        }
        if (cur is LaunchReady) {
            val proc = engineProcess
            if (proc != null && proc.isAlive) {
                useEngine(cur)
                return
            }
        }
        // Until the engine is ready, relative requests must not go to a computer used before.
        AstroApiClient.baseUrl = ""
        stopping = false
        stateFlow.value = LaunchStarting
        scope.launch {
            startEngine()
        }
    }

    fun extractPayload(file: File) {
        val ingest = this.app

        val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= 33) {
            ingest.packageManager.getPackageInfo(
                ingest.packageName,
                PackageManager.PackageInfoFlags.of(0L)
            )
        } else {
            ingest.packageManager.getPackageInfo(ingest.packageName, 0)
        }
        // Includes lastUpdateTime, so reinstalling the same versionName still forces
        // re-extraction.
        val stamp = "native:" + packageInfo.versionName + ":" + packageInfo.lastUpdateTime

        // The payload is only re-extracted when the installed build changes.
        val stampFile = File(file, ".payload")
        // Also requires providers.json, so a payload missing that file is extracted again even if
        // the stamp matches.
        if (stampFile.exists() && stampFile.readText() == stamp && File(file, "providers.json").exists()) {
            return
        }

        // The web directory is cleared so files dropped from a newer build do not linger; other
        // files are overwritten in place.
        File(file, "web").deleteRecursively()

        file.mkdirs()
        extractAssets(file, "payload")
        val cert = File(file, "cacert.pem")
        ingest.assets.open("cacert.pem").use { input ->
            FileOutputStream(cert).use { out ->
                input.copyTo(out)
            }
        }

        // Written last, so an interrupted extraction leaves no matching stamp and is redone next
        // time.
        stampFile.writeText(stamp)
    }

    /**
     * Returns the last i characters, e.g. a 10000-character log with i = 4000 yields characters
     * 6000 to 9999; any read error yields an empty string.
     */
    fun readLogTail(i: Int): String {
        return try {
            val log = engineLogFile().readText()
            if (log.length > i) {
                log.substring(log.length - i)
            } else {
                log
            }
        } catch (e: Exception) {
            ""
        }
    }

    suspend fun startEngine() {
        try {
            val payload = File(app.filesDir, "app")
            extractPayload(payload)
            val dataDir = File(app.filesDir, "data")
            dataDir.mkdirs()
            val tmpDir = File(app.cacheDir, "tmp")
            tmpDir.mkdirs()
            // Ends a previous engine first; this can block this IO thread for up to three seconds.
            stopEngine()
            val loopback = InetAddress.getByName("127.0.0.1")

            // Borrow a free loopback port for the engine.
            val candidate = ServerSocket(0, 1, loopback).use { ss -> ss.localPort }

            val bytes = ByteArray(32)
            SecureRandom().nextBytes(bytes)

            // 32 random bytes become a 64-character lowercase hex token.
            val token = bytes.joinToString("") { "%02x".format(it) }

            val engineFile = File(app.applicationInfo.nativeLibraryDir, "libastro_engine.so")
            if (!engineFile.exists()) {
                throw IOException("The engine is missing from this APK ($engineFile)")
            }

            val builder = ProcessBuilder(engineFile.absolutePath)
                .directory(payload)
            val env = builder.environment()
            env["PORT"] = candidate.toString()
            env["ASTRO_BIND"] = "127.0.0.1"
            env["ASTRO_AUTH"] = "off"
            env["ASTRO_APP_TOKEN"] = token
            env["ASTRO_DATA_DIR"] = dataDir.absolutePath
            env["ASTRO_SUPERVISED"] = "1"
            // Lets stopEngine end the engine by closing its stdin.
            env["ASTRO_EXIT_ON_STDIN_EOF"] = "1"
            env["ASTRO_SYNC_MIRROR"] = "off"
            env["ASTRO_ANDROID"] = "1"
            env["HOME"] = app.filesDir.absolutePath
            env["TMPDIR"] = tmpDir.absolutePath
            val certFile = File(payload, "cacert.pem")
            env["SSL_CERT_FILE"] = certFile.absolutePath

            builder.redirectErrorStream(true)

            // The log is appended to across runs and deleted once it exceeds 1.5 MB.
            if (engineLogFile().length() > 1500000L) {
                engineLogFile().delete()
            }
            builder.redirectOutput(ProcessBuilder.Redirect.appendTo(engineLogFile()))

            val process = builder.start()
            engineProcess = process

            val url = "http://127.0.0.1:$candidate"
            awaitEngineReady(process, url)

            val ready = LaunchReady(url, token)
            // The client is configured before observers see LaunchReady.
            useEngine(ready)
            stateFlow.value = ready

            val code = process.waitFor()
            // A stop or a newer process clears or replaces engineProcess, so that exit is ignored.
            if (stopping || engineProcess != process) {
                return
            }
            engineProcess = null
            // Exit code 75 asks for a restart.
            if (code == 75) {
                stateFlow.value = LaunchStarting
                // Restarts in the same coroutine; each restart nests one more call.
                startEngine()
            } else {
                stateFlow.value = FailedResult("The engine stopped (code $code).", readLogTail(4000))
            }
        } catch (e: Exception) {
            // Failures caused by a deliberate stop are not reported.
            if (stopping) {
                return
            }

            val msg = e.message ?: e.toString()
            stateFlow.value = FailedResult(msg, readLogTail(4000))
        }
    }

    /**
     * Points the HTTP client at a ready engine: [Api.readLocalApiToken] gives its token, and in
     * built-in mode AstroApiClient's baseUrl and token are set from it.
     */
    private fun useEngine(ready: LaunchReady) {
        Api.localToken = ready.token
        // In "pc" mode only the local token is set, and the client keeps its own base URL and
        // token.
        if (app.getPrefs().connMode.get() != "pc") {
            AstroApiClient.baseUrl = ready.url
            AstroApiClient.token = ready.token
        }
    }

    /** Kills an engine that never answered and reports it as failed. */
    fun forceStop() {
        val proc = engineProcess
        engineProcess = null
        proc?.destroyForcibly()
        stateFlow.value = FailedResult("The engine did not answer.", readLogTail(4000))
    }

    fun stopEngine() {
        // Clearing the field first marks this exit as deliberate for the waiting startEngine.
        val ingest = engineProcess ?: return
        engineProcess = null
        try {
            ingest.outputStream.close()
        } catch (e: IOException) {
        }

        // Closing stdin lets the engine exit on its own; force it after three seconds.
        val deadline = System.currentTimeMillis() + 3000L
        while (ingest.isAlive && System.currentTimeMillis() < deadline) {
            Thread.sleep(50L)
        }

        if (ingest.isAlive) {
            ingest.destroyForcibly()
        }
    }
}
