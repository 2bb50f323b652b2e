package unnamed

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import org.json.JSONObject

/** What the Reader shows: the open page, or the results of a web search ({title, url, snippet}). */
object WebResults {
    @JvmField
    val page = mutableStateOf<WebPage?>(null)

    @JvmField
    val items = mutableStateListOf<JSONObject>()
}
