package unnamed

import androidx.compose.runtime.MutableState
import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The Data section's computer sync buttons. Kind 1, Save now: [AppDataStore.sync] (POST
 * `/api/sync`), its message shown in [status]. Kind 2, Load from computer: GET `/api/sync`, then
 * [AppDataStore.importFromServer] with its `updated` and `data`.
 */
class SyncAction(
    @JvmField val store: AppDataStore,
    @JvmField val status: MutableState<String>,
    @JvmField val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        status.value = I18n.tr(if (kind.toInt() == 1) "Saving…" else "Loading…")
        AstroApp.instance.getChat().scope.launch {
            status.value = try {
                if (kind.toInt() == 1) {
                    val message = withContext(Dispatchers.IO) { store.sync() }
                    I18n.tr(message ?: "Nothing new to save")
                } else {
                    val reply = Api.get("/api/sync", 30000)
                    val data = reply.optJSONObject("data")
                    if (data == null) {
                        I18n.tr("Nothing is saved on the computer yet")
                    } else {
                        withContext(Dispatchers.IO) { store.importFromServer(reply.optLong("updated"), data) }
                        I18n.tr("Loaded from your computer")
                    }
                }
            } catch (e: Exception) {
                e.message ?: I18n.tr("Could not sync")
            }
        }
    }
}

/**
 * Small settings actions on one state. 16: shows the engine log (the end of `files/engine.log`)
 * or hides it again; 17: opens the delete confirmation; 18: Activate, sends the typed Pro licence
 * key to the engine (POST `/api/license/activate {key}`) and shows its answer; 19: expands or
 * folds a provider card; 20: closes the delete confirmation.
 */
class SettingsStateAction(@JvmField val state: MutableState<Any?>, @JvmField val kind: Byte) : () -> Unit {
    override fun invoke() {
        when (kind.toInt()) {
            16 -> if (state.value == null) {
                val log = File(AstroApp.instance.filesDir, "engine.log")
                val text = if (log.exists()) log.readText().takeLast(4000) else ""
                state.value = text.ifEmpty { I18n.tr("The log is empty") }
            } else {
                state.value = null
            }
            17 -> state.value = true
            18 -> activate((state.value as String).trim())
            19 -> state.value = !(state.value as Boolean)
            else -> state.value = false
        }
    }

    private fun activate(key: String) {
        val ui = AstroApp.instance.getUi()
        AstroApp.instance.getChat().scope.launch {
            try {
                val reply = Api.post(20000, "/api/license/activate", JsonUtils.obj("key" to key))
                if (reply.has("ok") && !reply.optBoolean("ok")) {
                    ui.showMessage(JsonUtils.text(reply, "error", 300).ifEmpty { I18n.tr("This key was not accepted") })
                } else {
                    ui.showMessage(JsonUtils.text(reply, "message", 300).ifEmpty { I18n.tr("Licence activated") })
                }
            } catch (e: Exception) {
                ui.showMessage(e.message ?: I18n.tr("This key was not accepted"))
            }
        }
    }
}

/** Check now: runs a manual update check. */
class CheckUpdatesAction(@JvmField val updater: AppUpdater, @JvmField val kind: Byte) : () -> Unit {
    override fun invoke() {
        AstroApp.instance.getChat().scope.launch { updater.checkForUpdates(true) }
    }
}

/** Install vX: opens the update's download address; Android checks the signature on install. */
class InstallUpdateAction(@JvmField val updater: AppUpdater, @JvmField val update: UpdateInfo, @JvmField val kind: Byte) : () -> Unit {
    override fun invoke() {
        if (update.url.isEmpty()) {
            AstroApp.instance.getUi().showMessage(I18n.tr("Updates come from the official site."))
        } else {
            UrlOpener.open(update.url)
        }
    }
}

/**
 * Loads the providers list for the Providers section (GET `/api/keys`): the `providers` objects go
 * to [providers]; on failure the message goes to [error] and the list becomes empty.
 */
class ProvidersLoader(
    @JvmField val providers: MutableState<Any?>,
    @JvmField val error: MutableState<String>,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val reply: JSONObject = Api.get("/api/keys", 20000)
            error.value = ""
            providers.value = JsonUtils.objects(reply.optJSONArray("providers") ?: org.json.JSONArray())
        } catch (e: Exception) {
            error.value = e.message ?: I18n.tr("Could not load the providers")
            providers.value = ArrayList<JSONObject>()
        }
    }
}
