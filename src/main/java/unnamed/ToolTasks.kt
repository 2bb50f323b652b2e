package unnamed

import android.net.Uri
import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Knowledge picker result: reads the picked documents (up to 10) into the chat's knowledge files. */
class LoaderFactory(
    private val scope: CoroutineScope,
    private val chat: ChatViewModel,
    private val status: MutableState<String>,
    @Suppress("unused") private val kind: Byte,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val uris = (result as? List<*>)?.filterIsInstance<Uri>().orEmpty()
        if (uris.isEmpty()) return
        scope.launch {
            FileReadCoroutine(uris, chat, status, 1).invoke(this)
            status.value = ""
        }
    }
}

/** Reader picker result: opens the picked file as the Reader's page (its name as the title). */
class LoadLambda(
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val error: MutableState<String>,
    @Suppress("unused") private val kind: Byte,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val uri = result as? Uri ?: return
        busy.value = true
        error.value = ""
        scope.launch {
            try {
                val file = withContext(Dispatchers.IO) { UriLoader.read(uri) as KnowledgeFile? }
                if (file != null) {
                    WebResults.items.clear()
                    WebResults.page.value = WebPage(file.name, "", file.text)
                }
            } catch (e: Exception) {
                error.value = e.message ?: I18n.tr("Could not open it")
            } finally {
                busy.value = false
            }
        }
    }
}

/**
 * Reader effect, run whenever the address another screen asked for (ShareHelper.readerUrl)
 * changes: a non-blank address is put in the field, taken out of readerUrl and read.
 */
class SyncLambda(
    private val url: MutableState<String>,
    private val scope: CoroutineScope,
    private val error: MutableState<String>,
    private val busy: MutableState<Boolean>,
    @Suppress("unused") private val unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        val asked = AstroApp.instance.ui.readerUrl
        val address = (asked.value as String?).orEmpty()
        if (address.isBlank()) return
        url.value = address
        asked.value = ""
        AiToolScreens.sendChatMessage(scope, error, busy, address)
    }
}

/** Model Lab effect: while a run streams, ticks the clock each second so elapsed times update. */
class EffectLambda(
    private val clock: MutableLongState,
    @Suppress("unused") private val unused: Any?,
    @Suppress("unused") private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        clock.longValue = SystemClock.elapsedRealtime()
        while (effectScope.isActive && StreamRegistry.streaming.value) {
            delay(1000)
            clock.longValue = SystemClock.elapsedRealtime()
        }
    }
}

/**
 * The Model Lab run: Run fills StreamRegistry.slots with one LabSlot per selected free model (in
 * list order), sets streaming and streams the prompt to all of them (StreamingTask variant 1,
 * 1400 tokens each); Stop cancels it (the slots still streaming end as stopped).
 */
object ModelLabRun {
    private var job: kotlinx.coroutines.Job? = null

    @JvmStatic
    fun start(selected: List<*>, models: List<*>, prefs: WorkspacePreferences) {
        val prompt = StreamRegistry.prompt.value.trim()
        if (prompt.isEmpty() || StreamRegistry.streaming.value) return
        StreamRegistry.slots.clear()
        for (model in models) {
            model as org.json.JSONObject
            if (selected.contains(JsonUtils.text(model, "id", Int.MAX_VALUE))) StreamRegistry.slots.add(LabSlot(model))
        }
        if (StreamRegistry.slots.isEmpty()) return
        StreamRegistry.streaming.value = true
        job = AstroApp.instance.getChat().scope.launch { StreamingTask(prompt, prefs, 1).invoke(this) }
    }

    @JvmStatic
    fun stop() {
        job?.cancel()
        job = null
    }
}

/** The Git panel's "Start a Git repository": git init in the current project, then reloads its status. */
class GitInitTask(
    private val status: MutableState<Any?>,
    private val checkpoints: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = initGitRepo(status, checkpoints)
}
