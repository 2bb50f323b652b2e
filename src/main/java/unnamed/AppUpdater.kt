package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.github.dranelin.astroai.AstroApp
import org.json.JSONObject
import java.net.URL

/**
 * Stand-in for the app's update check: the code names no update source ("Updates come from the
 * official site"), so this reads an update feed only from the address in the `astro.update.url`
 * system property, a JSON object `{version, notes:[...], url}`; with none set, no check is made.
 */
class AppUpdater(@JvmField val app: AstroApp) {
  @JvmField val status = mutableStateOf("")
  @JvmField val checking = mutableStateOf(false)
  @JvmField val progress = mutableStateOf(-1f)
  private var latest: UpdateInfo? by mutableStateOf(null)

  fun latest(): UpdateInfo? = latest

  fun pending(): UpdateInfo? = latest

  suspend fun checkForUpdates(manual: Boolean) {
    val prefs = app.getPrefs()
    if (!manual && !prefs.updateAuto.get()) return
    val feed = System.getProperty("astro.update.url").orEmpty()
    if (feed.isEmpty()) {
      if (manual) status.value = I18n.tr("Updates come from the official site.")
      return
    }
    checking.value = true
    try {
      val json = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { JSONObject(URL(feed).readText()) }
      prefs.updateLastCheck.set(System.currentTimeMillis())
      val version = json.optString("version")
      val current = app.packageManager.getPackageInfo(app.packageName, 0).versionName
      if (version.isNotEmpty() && version != current) {
        val notes = json.optJSONArray("notes")
        latest = UpdateInfo(version, List(notes?.length() ?: 0) { notes!!.optString(it) }, json.optString("url"))
        status.value = I18n.tr("Version # is ready", version)
      } else {
        latest = null
        status.value = I18n.tr("You have the latest version")
      }
    } catch (e: Exception) {
      status.value = I18n.tr("Could not check for updates: #", e.message ?: "")
    } finally {
      checking.value = false
    }
  }
}

/** An available update: its version, release notes and download address. */
data class UpdateInfo(@JvmField val version: String, @JvmField val notes: List<String>, @JvmField val url: String)
