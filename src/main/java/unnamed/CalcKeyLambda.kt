package unnamed

import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * A provider card's link actions: kind 0 "Get a key" opens the provider's signup page; kind 1
 * "Remove key" deletes the stored key (POST `/api/keys/remove {provider}`) and says so.
 */
class CalcKeyLambda(@JvmField val provider: JSONObject, @JvmField val kind: Byte) : () -> Unit {
    override fun invoke() {
        val app = AstroApp.instance
        if (kind.toInt() == 0) {
            app.getUi().openLink(JsonUtils.text(provider, "signup", Int.MAX_VALUE))
            return
        }
        val id = JsonUtils.text(provider, "id", Int.MAX_VALUE)
        app.getChat().scope.launch {
            try {
                Api.post(30000, "/api/keys/remove", JsonUtils.obj("provider" to id))
                SubmitAction.keysChanged.intValue++
                app.getUi().showMessage(I18n.tr("Key removed"))
            } catch (e: Exception) {
                app.getUi().showMessage(e.message ?: I18n.tr("Could not remove the key"))
            }
        }
    }
}
