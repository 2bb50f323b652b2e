package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

/**
 * Saves the key typed on a provider card: POST `/api/keys/save {provider, key}` with the trimmed
 * text, then empties the field and says so; a failure is shown as a message and the text is kept.
 */
class SubmitAction(
    private val provider: JSONObject,
    private val keyInput: MutableState<String>,
    completion: Continuation<*>?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ui = AstroApp.instance.getUi()
        val id = JsonUtils.text(provider, "id", Int.MAX_VALUE)
        val key = keyInput.value.trim()
        if (key.isEmpty()) return
        try {
            Api.post(30000, "/api/keys/save", JsonUtils.obj("provider" to id, "key" to key))
            // The card reads these flags again when the emptied field redraws it: it shows connected.
            provider.put("connected", true).put("key_set", true)
            keyInput.value = ""
            keysChanged.intValue++
            ui.showMessage(I18n.tr("Key saved for #", JsonUtils.text(provider, "name", Int.MAX_VALUE).ifEmpty { id }))
        } catch (e: Exception) {
            ui.showMessage(e.message ?: I18n.tr("Could not save the key"))
        }
    }

    companion object {
        /** Counts the keys saved or removed: the providers list loads again on each (SettingsScreens.ProvidersSection). */
        @JvmField val keysChanged = mutableIntStateOf(0)
    }
}
