package unnamed

import android.os.Build
import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

object CrashReporter {

    /** Crash log read, deleted and sent by [sendPendingCrash]. */
    lateinit var file: File

    val secretKeyPattern = Regex(
        "(sk|pk|rk|sb_secret|sb_publishable|ghp|gho|ghu|ghs|ghr|github_pat|" +
                "xox[abprs]|AIza|hf|gsk|csk|nvapi|or-v1)[-_][-_A-Za-z0-9]{10,}")
    val jwtPattern = Regex("eyJ[-_A-Za-z0-9]{10,}\\.[-_A-Za-z0-9]{10,}\\.[-_A-Za-z0-9]{10,}")
    val authPattern = Regex(
        "(authorization|bearer|api[-_ ]?key|token|password|secret)([\"'\\s:=]+)(bearer\\s+|basic\\s+)?[^\\s\"',;]{6,}",
        RegexOption.IGNORE_CASE)
    val longTokenPattern = Regex("[A-Za-z0-9_\\-]{40,}")
    val emailPattern = Regex("[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}")
    val appDataPathPattern = Regex("/data/(user/\\d+|data)/[^/\\s\"']+")

    fun platformTag(): String = "android-${Build.VERSION.SDK_INT}-${Build.SUPPORTED_ABIS.firstOrNull() ?: "arm64"}"

    /** Replaces anything that looks like a credential, an e-mail address or an
     *  app data path with a placeholder. */
    fun redact(s: String): String {
        // JWTs are replaced first so the whole token gets one marker. Otherwise the 40-character
        // rule could replace each part separately.
        var out = jwtPattern.replace(s, "[redacted-token]")
        // Key prefixes run before the generic long-token rule, so these keys get the more specific
        // marker.
        out = secretKeyPattern.replace(out, "[redacted-key]")
        // Groups 1 and 2 keep the keyword and its separator, so "token=abc123xyz" becomes
        // "token=[redacted]".
        out = authPattern.replace(out, "$1$2[redacted]")
        out = longTokenPattern.replace(out, "[redacted]")
        out = emailPattern.replace(out, "[email]")
        // For example, "/data/user/0/com.x/files" becomes "~/files".
        return appDataPathPattern.replace(out, "~")
    }

    /** Posts the report to /api/report when the connection is ready; otherwise
     *  stores a scrubbed, shortened copy. Throws when the server answers ok=false. */
    suspend fun sendReport(
        app: AstroApp, category: String, message: String,
        detail: String, kind: String = "error", contact: String = "",
    ) {
        val scrubbedMessage = if (message.isBlank()) "(no message)" else message
        // The queued copy is redacted and cut to 40, 4000 and 8000 characters for category,
        // message and detail. It keeps contact only for feedback and adds app_version.
        if (app.getBackend().getPhase() != ConnectionPhase.Ready) {
            val queued = JsonUtils.obj(
                Pair("kind", kind),
                Pair("category", redact(category).take(40)),
                Pair("message", redact(scrubbedMessage).take(4000)),
                Pair("detail", redact(detail).take(8000)),
                Pair("contact", if (kind == "feedback") contact.take(200) else ""),
                Pair("platform", platformTag()),
                Pair("app_version", app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""),
                Pair("lang", app.getPrefs().language.get().take(40)),
                Pair("source", "android"),
            )
            withContext(Dispatchers.IO) {
                PendingReports.add(queued)
            }
            return
        }
        val body = JsonUtils.obj(
            Pair("kind", kind),
            Pair("category", category),
            Pair("message", redact(scrubbedMessage)),
            Pair("detail", redact(detail)),
            Pair("contact", contact),
            Pair("platform", platformTag()),
            Pair("source", "android"),
            Pair("lang", app.getPrefs().language.get()),
        )
        val r = Api.postJson(20000, "/api/report", body)
        // A reply with no "ok" field counts as success.
        if (r.has("ok") && !r.optBoolean("ok")) {
            error(r.optString("error", "Could not send"))
        }
    }

    /** Sends the crash log in [file] as a "crash" report when crash reports are
     *  enabled, and deletes the file. */
    suspend fun sendPendingCrash(app: AstroApp) {
        if (!file.exists()) return
        val stack = try {
            file.readText()
        } catch (e: Exception) {
            ""
        }
        // The file is deleted before the settings check, so each crash log is read at most once,
        // even when reports are off.
        file.delete()
        if (!app.getPrefs().crashReports.get() || stack.isBlank()) return
        try {
            val lines = stack.lineSequence().iterator()
            if (!lines.hasNext()) {
                throw NoSuchElementException("Sequence is empty.")
            }
            // The subject is the first line, cut to 400 characters. The detail is cut to 7000.
            val subject = lines.next().take(400)
            sendReport(app, "android-app", subject, stack.take(7000), "crash")
        } catch (e: Exception) {
            // Failures while reporting are ignored.
        }
    }
}

/** Reports made while the connection was not ready, kept in pending_reports.json in the files folder. */
object PendingReports {
    private val file: File get() = File(AstroApp.instance.filesDir, "pending_reports.json")

    private fun read(): JSONArray = try { JSONArray(file.readText()) } catch (e: Exception) { JSONArray() }

    @JvmStatic
    @Synchronized
    fun add(report: JSONObject) {
        val list = read()
        list.put(report)
        file.writeText(list.toString())
    }

    /** Posts the queued reports to /api/report, oldest first; any that fail stay queued. */
    suspend fun sendAll() {
        val queued = withContext(Dispatchers.IO) { take() }
        for (i in 0 until queued.length()) {
            try {
                val r = Api.postJson(20000, "/api/report", queued.getJSONObject(i))
                if (r.has("ok") && !r.optBoolean("ok")) error(r.optString("error", "Could not send"))
            } catch (e: Exception) {
                withContext(Dispatchers.IO) { add(queued.getJSONObject(i)) }
            }
        }
    }

    @Synchronized
    private fun take(): JSONArray {
        val list = read()
        file.delete()
        return list
    }
}
