package unnamed

import android.net.Uri
import io.github.dranelin.astroai.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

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
        val listArgs=JsonUtils.objectOf("project" to proj)
        val listResult=callApi("list", listArgs)
        // A reply without a "sessions" array leaves an empty list.
        sessions.value=listResult.optJSONArray("sessions")?.let { JsonUtils.toList(it) }.orEmpty().sortedWith(KindComparator(5))
        // Missing counts read as 0, and fractions are cut off, so 2.9 shows as 2.
        val running=JsonUtils.getDouble(listResult, "running", 0.0).toInt()
        val max=JsonUtils.getDouble(listResult, "max", 0.0).toInt()
        status.value=UiStrings.format("# running \u00b7 up to # at once", running, max)
    } catch (e: Exception) {
        // An exception without a message clears the status text.
        status.value=e.message ?: ""
    }
}

// Failures are left to the caller, which reports them in the status text.
private suspend fun syncModels() {
    // If the reply has no "all" array, the list stays empty and the next sync asks again.
    if (ModelStore.models.value.isEmpty()) {
        val r=callApi("models", JSONObject())
        ModelStore.models.value=r.optJSONArray("all")?.let { JsonUtils.toList(it) }.orEmpty()
    }
}

/*
 * ── Git status and checkpoint history of the IDE workbench ───────────────────────────────────
 */

internal suspend fun loadWorkbench(gitStatus: MutableState<JSONObject>, checkpoints: MutableState<Any>) {
    // Each loader swallows its own failure, so a failed git status still lets checkpoints load.
    loadGitStatus(gitStatus)
    loadCheckpoints(checkpoints)
}

internal suspend fun loadGitStatus(status: MutableState<JSONObject>) {
    try {
        val args=JsonUtils.objectOf("project" to ProjectManager.getCurrentProject(), "op" to "status")
        // On failure the previous status stays shown.
        status.value=IdeService.post("/api/ide/git", args)
    } catch (_: Exception) {
    }
}

internal suspend fun loadCheckpoints(checkpoints: MutableState<Any>) {
    try {
        val proj=ProjectManager.getCurrentProject()
        val result=IdeService.post("/api/ide/history/list", JsonUtils.objectOf("project" to proj))
        checkpoints.value=result.optJSONArray("checkpoints")?.let { JsonUtils.toList(it) }.orEmpty()
    } catch (_: Exception) {
    }
}

/*
 * ── Restoring a checkpoint ───────────────────────────────────────────────────────────────────
 */

internal suspend fun restoreSnapshot(snapshot: JSONObject, gitStatus: MutableState<JSONObject>, checkpoints: MutableState<Any>) {
    try {
        // The current state is saved as a checkpoint of its own before it is replaced.
        val createArgs=JsonUtils.objectOf(
            "project" to ProjectManager.getCurrentProject(),
            "label" to UiStrings.format("Before restoring"),
        )
        // If saving the current state throws, the restore is never sent.
        IdeService.post("/api/ide/history/create", createArgs)
        val id= JsonUtils.getString(snapshot, "id", Int.MAX_VALUE)
        val restoreArgs=JsonUtils.objectOf("project" to ProjectManager.getCurrentProject(), "id" to id)
        IdeService.post("/api/ide/history/restore", restoreArgs)
        // The project is reloaded before the selection is cleared and the workbench refreshed.
        ProjectManager.reload()
        ProjectManager.setSelectedPath(null)
        refreshWorkbench(gitStatus, checkpoints)
        AppLocator.app().toaster().show(UiStrings.format("Restored"))
    } catch (e: Exception) {
        AppLocator.app().toaster().show(e.message ?: "", null)
    }
}

/*
 * ── Attaching a file to the chat ─────────────────────────────────────────────────────────────
 */

internal suspend fun attachFile(activity: MainActivity, uri: Uri) {
    // Suspends until the activity state meets the condition, before any attachment is read.
    awaitFirst(observeState(ActivitySelector(activity, 11)), FlowCondition(2, null, 0))
    try {
        val attachments=AppLocator.app().chat().attachments
        // The file is read on the IO dispatcher rather than on the caller's thread.
        val item=withContext(Dispatchers.IO, UriLoader(uri, null, 3))
        attachments.add(item)
        AppLocator.app().toaster().show(UiStrings.format("File attached to the chat"))
    } catch (e: Exception) {
        AppLocator.app().toaster().show(e.message ?: "", null)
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
            runWithin(flag, ResetTask(target, null, 1))
        }
    }
}

internal suspend fun CoroutineScope.runAfter(barrier: Barrier, block: suspend (CoroutineScope) -> Any?) {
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
