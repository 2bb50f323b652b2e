package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * The Workspace screen's first load (its LaunchedEffect): selects the project (creating "phone"
 * when none is selected) and loads its file tree. A failure becomes the screen's error text
 * (never empty, since "" means no error); loading is cleared either way.
 */
class WorkspaceInitTask(
    private val error: MutableState<Any?>,
    private val loading: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            ProjectManager.initProject()
            ProjectManager.loadFileTree()
            error.value = ""
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error.value = e.message ?: e.toString()
        }
        loading.value = false
    }
}
