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
    val projects = mutableStateOf<List<String>>(emptyList())
    val languages = mutableStateOf<List<String>>(emptyList())
    var previewKey = ""
    // File entries and directories of the current project.
    val files = mutableStateOf<List<JSONObject>>(emptyList())
    val dirs = mutableStateOf<List<String>>(emptyList())
    val selectedPath = mutableStateOf<String?>(null)
    // Right panel currently shown, e.g. "files" or "output".
    val panel = mutableStateOf("files")
    // Terminal lines as (stream, text) pairs.
    val output = SnapshotStateList<Pair<String, String>>()
    val running = mutableStateOf(false)
    var job: Job? = null

    @JvmStatic
    fun getCurrentProject(): String {
        return AstroApp.instance.settings.currentProject.get()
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
        val last = output.lastOrNull()
        // "cmd" entries never merge, so each command header stays its own entry. The length limit
        // is checked before joining, so an entry can end up longer than 20000 by its last chunk.
        if (last != null && last.first == stream && (stream == "out" || stream == "err") && last.second.length < 20000) {
            output[output.size - 1] = Pair(stream, last.second + normalized)
        } else {
            output.add(Pair(stream, normalized))
        }
        // The oldest entries go first once the list passes 400.
        while (output.size > 400) {
            output.removeAt(0)
        }
    }

    // Runs a command; a job that is still running is cancelled first.
    @JvmStatic
    fun runCommand(command: String, body: JSONObject) {
        // Cancelling first means a finished-too-late earlier job cannot keep the slot in job.
        job?.cancel()
        panel.value = "output"
        running.value = true
        appendOutput("cmd", "\u25b6 $command")
        job = AstroApp.instance.container.scope.launch {
            CommandRunner.execute(body)
        }
    }

    @JvmStatic
    fun setSelectedPath(path: String) {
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
        Api.post("/api/fs/project/create", jsonObjectOf("project" to "phone", "starter" to false))
        AstroApp.instance.settings.currentProject.set("phone")
        // Reloading after the set keeps "phone" only if the server lists it; otherwise
        // loadProjects switches to the first project or to "".
        loadProjects()
        return getCurrentProject()
    }

    suspend fun loadProjects() {
        val response = Api.get("/api/fs/projects", 20000)
        val projectArray = response.optJSONArray("projects")
        // Names compare ignoring case; a missing array gives an empty list.
        val sorted = (projectArray?.let { jsonObjects(it) } ?: emptyList()).sortedWith { first, second ->
            first.optString("name").compareTo(second.optString("name"), ignoreCase = true)
        }
        projects.value = sorted.map { jsonString(it, "name", Int.MAX_VALUE) }
        val languageArray = response.optJSONArray("languages")
        languages.value = languageArray?.let { jsonStrings(it) } ?: emptyList()
        previewKey = jsonString(response, "preview_key", Int.MAX_VALUE)
        // If the selected project is gone from the list, select the first one.
        if (!projects.value.contains(getCurrentProject())) {
            AstroApp.instance.settings.currentProject.set(projects.value.firstOrNull() ?: "")
        }
    }

    suspend fun loadFileTree() {
        // With no project selected, the tree keeps its previous contents.
        if (getCurrentProject().isEmpty()) return
        val response = Api.post("/api/fs/tree", jsonObjectOf("project" to getCurrentProject()))
        val fileArray = response.optJSONArray("files")
        // Paths compare case-sensitively, unlike project names.
        files.value = (fileArray?.let { jsonObjects(it) } ?: emptyList()).sortedWith { first, second ->
            first.optString("path").compareTo(second.optString("path"))
        }
        val dirArray = response.optJSONArray("dirs")
        dirs.value = dirArray?.let { jsonStrings(it) } ?: emptyList()
    }
}
