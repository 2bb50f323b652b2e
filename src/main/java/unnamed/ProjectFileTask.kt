package unnamed

class ProjectFileTask(private val kind: Byte, private val path: String) {
    suspend fun execute() {
        try {
            when (kind) {
                // Kinds: 0 creates an empty file, 1 a folder, 2 deletes a path, anything else
                // creates a project named by path.
                0 -> {
                    val proj = ProjectManager.getCurrentProject()
                    val ok = JsonBuilder.build(arrayOf(JsonPair("project", proj), JsonPair("path", StringUtils.trim(path).toString()), JsonPair("content", "")))
                    AstroApiClient.post("/api/fs/write", ok)
                    ProjectManager.loadFileTree()
                    ProjectManager.setSelectedPath(StringUtils.trim(path).toString())
                    ProjectManager.outputMode.value = "code"
                }
                1 -> {
                    val proj = ProjectManager.getCurrentProject()
                    val ok = JsonBuilder.build(arrayOf(JsonPair("project", proj), JsonPair("path", StringUtils.trim(path).toString())))
                    AstroApiClient.post("/api/fs/mkdir", ok)
                    ProjectManager.loadFileTree()
                }
                // A history snapshot is created before the delete. If it throws, the delete never
                // runs.
                2 -> {
                    val proj = ProjectManager.getCurrentProject()
                    val ok = JsonBuilder.build(arrayOf(JsonPair("project", proj), JsonPair("label", "Before deleting $path")))
                    AstroApiClient.post("/api/ide/history/create", ok)

                    val delOk = JsonBuilder.build(arrayOf(JsonPair("project", proj), JsonPair("path", path)))
                    AstroApiClient.post("/api/fs/delete", delOk)

                    // Compares against the untrimmed path, the same value sent for deletion.
                    if (ProjectManager.selectedPath.value == path) {
                        ProjectManager.setSelectedPath(null)
                    }
                    ProjectManager.loadFileTree()
                }
                else -> {
                    val ok = JsonBuilder.build(arrayOf(JsonPair("project", path), JsonPair("starter", false)))
                    AstroApiClient.post("/api/fs/project/create", ok)

                    // The new project becomes current only after the create call returned without
                    // throwing.
                    AppContainer.getApp().getPrefs().currentProject.set(path)
                    ProjectManager.loadProjects()
                    ProjectManager.loadFileTree()
                    ProjectManager.setSelectedPath(null)
                    ProjectManager.outputMode.value = "files"
                }
            }
        } catch (e: Exception) {
            // Any failure skips the remaining steps. A null message shows an empty toast.
            ShareHelper.showToast(AppContainer.getApp().getUi(), e.message ?: "")
        }
    }
}
