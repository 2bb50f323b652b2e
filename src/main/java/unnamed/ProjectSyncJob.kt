package unnamed

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import io.github.dranelin.astroai.AstroApp
import io.github.dranelin.astroai.MainActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.coroutines.Continuation

/**
 * The launchable form of the jobs below, as the app's screens start them: (activity, uri, no
 * completion, 2) attaches a shared file to the chat, (gitStatus, checkpoints, no completion) loads
 * the Tools tab, and (checkpoint, gitStatus, checkpoints, no completion) restores a checkpoint.
 */
class ProjectSyncJob private constructor(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    constructor(activity: MainActivity, uri: Uri, completion: Continuation<*>?, kind: Byte) : this(activity, uri, null, kind.toInt())
    constructor(gitStatus: MutableState<Any?>, checkpoints: MutableState<Any?>, completion: Continuation<*>?) : this(gitStatus, checkpoints, null, 1)
    constructor(snapshot: JSONObject, gitStatus: MutableState<Any?>, checkpoints: MutableState<Any?>, completion: Continuation<*>?) :
        this(snapshot, gitStatus, checkpoints, 3)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> loadWorkbench(first as MutableState<Any?>, second as MutableState<Any?>)
            2 -> attachFile(first as MainActivity, second as Uri)
            else -> restoreSnapshot(first as JSONObject, second as MutableState<Any?>, third as MutableState<Any?>)
        }
    }
}

/*
 * ── Session list sync, loading the model list first when it is still empty ───────────────────
 */

internal suspend fun syncSessions(status: MutableState<String>, sessions: MutableState<List<Any>>) {
    try {
        // The project is initialised before anything reads the current project.
        ProjectManager.initProject()
        // The model list is only fetched while it is empty. If that fetch throws, the session list
        // is skipped and the error becomes the status text.
        syncModels()
        val proj=ProjectManager.getCurrentProject()
        val listArgs=JsonUtils.obj("project" to proj)
        val listResult=AgentApi.send("list", listArgs)
        // A reply without a "sessions" array leaves an empty list.
        sessions.value=listResult.optJSONArray("sessions")?.let { JsonUtils.objects(it) }.orEmpty().sortedWith(SortComparator(5.toByte()))
        // Missing counts read as 0, and fractions are cut off, so 2.9 shows as 2.
        val running=JsonUtils.number(listResult, "running", 0.0).toInt()
        val max=JsonUtils.number(listResult, "max", 0.0).toInt()
        status.value=I18n.tr("# running \u00b7 up to # at once", running, max)
    } catch (e: Exception) {
        // An exception without a message clears the status text.
        status.value=e.message ?: ""
    }
}

// Failures are left to the caller, which reports them in the status text.
private suspend fun syncModels() {
    // If the reply has no "all" array, the list stays empty and the next sync asks again.
    if (ModelStore.models.value.isEmpty()) {
        val r=AgentApi.send("models", JSONObject())
        ModelStore.models.value=r.optJSONArray("all")?.let { JsonUtils.strings(it) }.orEmpty()
    }
}

/*
 * ── Git status and checkpoint history of the IDE workbench ───────────────────────────────────
 */

internal suspend fun loadWorkbench(gitStatus: MutableState<Any?>, checkpoints: MutableState<Any?>) {
    // Each loader swallows its own failure, so a failed git status still lets checkpoints load.
    loadGitStatus(gitStatus)
    loadCheckpoints(checkpoints)
}

internal suspend fun loadGitStatus(status: MutableState<Any?>) {
    try {
        val args=JsonUtils.obj("project" to ProjectManager.getCurrentProject(), "op" to "status")
        // On failure the previous status stays shown.
        status.value=Api.post("/api/ide/git", args)
    } catch (_: Exception) {
    }
}

internal suspend fun loadCheckpoints(checkpoints: MutableState<Any?>) {
    try {
        val proj=ProjectManager.getCurrentProject()
        val result=Api.post("/api/ide/history/list", JsonUtils.obj("project" to proj))
        checkpoints.value=result.optJSONArray("checkpoints")?.let { JsonUtils.objects(it) }.orEmpty()
    } catch (_: Exception) {
    }
}

/*
 * ── Restoring a checkpoint ───────────────────────────────────────────────────────────────────
 */

internal suspend fun restoreSnapshot(snapshot: JSONObject, gitStatus: MutableState<Any?>, checkpoints: MutableState<Any?>) {
    try {
        // The current state is saved as a checkpoint of its own before it is replaced.
        val createArgs=JsonUtils.obj(
            "project" to ProjectManager.getCurrentProject(),
            "label" to I18n.tr("Before restoring"),
        )
        // If saving the current state throws, the restore is never sent.
        Api.post("/api/ide/history/create", createArgs)
        val id= JsonUtils.text(snapshot, "id", Int.MAX_VALUE)
        val restoreArgs=JsonUtils.obj("project" to ProjectManager.getCurrentProject(), "id" to id)
        Api.post("/api/ide/history/restore", restoreArgs)
        // The project is reloaded before the selection is cleared and the workbench refreshed.
        ProjectManager.reload()
        ProjectManager.setSelectedPath(null)
        loadWorkbench(gitStatus, checkpoints)
        AstroApp.instance.getUi().showMessage(I18n.tr("Restored"))
    } catch (e: Exception) {
        AstroApp.instance.getUi().showMessage(e.message ?: "")
    }
}

/*
 * ── Attaching a file to the chat ─────────────────────────────────────────────────────────────
 */

internal suspend fun attachFile(activity: MainActivity, uri: Uri) {
    // Suspends until the connection is ready (reading may ask the engine to extract the text),
    // before any attachment is read.
    snapshotFlow { AstroApp.instance.getBackend().getPhase() }.first { it == ConnectionPhase.Ready }
    try {
        val attachments=AstroApp.instance.getChat().knowledgeFiles
        // The file is read on the IO dispatcher rather than on the caller's thread. A file that
        // can't be read (too big, no text) was already reported by the reader.
        val item=withContext(Dispatchers.IO) { UriLoader.read(uri) as KnowledgeFile? } ?: return
        attachments.add(item)
        AstroApp.instance.getUi().showMessage(I18n.tr("File attached to the chat"))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AstroApp.instance.getUi().showMessage(e.message ?: "")
    }
}

/*
 * ── Small coroutine jobs ─────────────────────────────────────────────────────────────────────
 */

internal suspend fun interruptInput(flag: SignalState, target: Interruptible) {
    try {
        flag.set(null, true)
        target.stop(InputPriority.PreventUserInput)
    } finally {
        // Runs even when stop throws. The reset is only started if the target is still running.
        if (target.isRunning()) {
            withContext(flag, ResetTask(target, null, 1))
        }
    }
}

internal suspend fun CoroutineScope.runAfter(barrier: Deferred<*>, block: suspend (CoroutineScope) -> Any?) {
    // The block receives this scope and runs only after the barrier releases.
    barrier.await()
    block(this)
}

internal suspend fun runWithHooks(operation: HookedOperation, body: OperationBody) {
    try {
        operation.before?.run()
        body.execute(operation)
    } finally {
        // Runs even when before or the body throws. If before throws, the body is skipped.
        operation.after?.run()
    }
}
