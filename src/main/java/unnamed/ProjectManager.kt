package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.regex.Pattern

object ProjectManager {
    // Project names and languages as reported by the server.
    @JvmField val projects = mutableStateOf<List<String>>(emptyList())
    @JvmField val runtimes = mutableStateOf<List<String>>(emptyList())
    @JvmField var previewKey = ""
    // File entries and directories of the current project.
    @JvmField val files = mutableStateOf<List<JSONObject>>(emptyList())
    @JvmField val dirs = mutableStateOf<List<String>>(emptyList())
    @JvmField val selectedPath = mutableStateOf<String?>(null)
    // Right panel currently shown, e.g. "files" or "output".
    @JvmField val outputMode = mutableStateOf("files")
    // Terminal lines as (stream, text) pairs.
    @JvmField val consoleLines = SnapshotStateList<Pair<String, String>>()
    @JvmField val running = mutableStateOf(false)
    @JvmField var job: Job? = null

    @JvmStatic
    @JvmName("currentProject")
    fun getCurrentProject(): String {
        return AstroApp.instance.getPrefs().wsProject.get()
    }

    // Adds text to the terminal with ANSI escape sequences removed. Consecutive
    // "out"/"err" chunks of the same stream are joined while the line is short;
    // only the last 400 entries are kept.
    @JvmStatic
    fun appendOutput(stream: String, text: String) {
        val pattern = Pattern.compile("\u001b\\[[0-?]*[ -/]*[@-~]")
        val stripped = pattern.matcher(text).replaceAll("")
        // Only CRLF pairs are folded into a newline; a lone carriage return is kept.
        val normalized = stripped.replace("\r\n", "\n")
        val last = consoleLines.lastOrNull()
        // "cmd" entries never merge, so each command header stays its own entry. The length limit
        // is checked before joining, so an entry can end up longer than 20000 by its last chunk.
        if (last != null && last.first == stream && (stream == "out" || stream == "err") && last.second.length < 20000) {
            consoleLines[consoleLines.size - 1] = Pair(stream, last.second + normalized)
        } else {
            consoleLines.add(Pair(stream, normalized))
        }
        // The oldest entries go first once the list passes 400.
        while (consoleLines.size > 400) {
            consoleLines.removeAt(0)
        }
    }

    // Runs a command; a job that is still running is cancelled first.
    @JvmStatic
    fun runCommand(command: String, body: JSONObject) {
        // Cancelling first means a finished-too-late earlier job cannot keep the slot in job.
        job?.cancel()
        outputMode.value = "output"
        running.value = true
        appendOutput("cmd", "\u25b6 $command")
        job = AstroApp.instance.getChat().scope.launch {
            CommandRunner.execute(body)
        }
    }

    @JvmStatic
    fun setSelectedPath(path: String?) {
        selectedPath.value = path
    }

    suspend fun initProject(): String {
        // The list is fetched only when empty, so later calls reuse it.
        if (projects.value.isEmpty()) {
            loadProjects()
        }
        if (getCurrentProject().isNotEmpty()) {
            return getCurrentProject()
        }
        // Nothing selected yet: create a "phone" project and select it.
        Api.post("/api/fs/project/create", JsonUtils.obj("project" to "phone", "starter" to false))
        AstroApp.instance.getPrefs().wsProject.set("phone")
        // Reloading after the set keeps "phone" only if the server lists it; otherwise
        // loadProjects switches to the first project or to "".
        loadProjects()
        return getCurrentProject()
    }

    suspend fun loadProjects() {
        val response = Api.get("/api/fs/projects", 20000)
        val projectArray = response.optJSONArray("projects")
        // Names compare ignoring case; a missing array gives an empty list.
        val sorted = (projectArray?.let { JsonUtils.objects(it) } ?: emptyList()).sortedWith { first, second ->
            first.optString("name").compareTo(second.optString("name"), ignoreCase = true)
        }
        projects.value = sorted.map { JsonUtils.text(it, "name", Int.MAX_VALUE) }
        val languageArray = response.optJSONArray("languages")
        runtimes.value = languageArray?.let { JsonUtils.strings(it) } ?: emptyList()
        previewKey = JsonUtils.text(response, "preview_key", Int.MAX_VALUE)
        // If the selected project is gone from the list, select the first one.
        if (!projects.value.contains(getCurrentProject())) {
            AstroApp.instance.getPrefs().wsProject.set(projects.value.firstOrNull() ?: "")
        }
    }

    /** Reloads the current project's files after they changed on the server (restore, merge, undo). */
    suspend fun reload() {
        loadFileTree()
    }

    suspend fun loadFileTree() {
        // With no project selected, the tree keeps its previous contents.
        if (getCurrentProject().isEmpty()) return
        val response = Api.post("/api/fs/tree", JsonUtils.obj("project" to getCurrentProject()))
        val fileArray = response.optJSONArray("files")
        // Paths compare case-sensitively, unlike project names.
        files.value = (fileArray?.let { JsonUtils.objects(it) } ?: emptyList()).sortedWith { first, second ->
            first.optString("path").compareTo(second.optString("path"))
        }
        val dirArray = response.optJSONArray("dirs")
        dirs.value = dirArray?.let { JsonUtils.strings(it) } ?: emptyList()
    }
}
