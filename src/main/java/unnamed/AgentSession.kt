package unnamed

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import org.json.JSONObject

/** The agent session open on the Agent screen: its id, its event log and how many events were read. */
object AgentSession {
    @JvmField val events = mutableStateListOf<JSONObject>()
    @JvmField var eventCursor = 0L
    @JvmField val sessionId = mutableStateOf("")
}
