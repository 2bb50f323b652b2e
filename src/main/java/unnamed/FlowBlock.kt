/*
 * Producer body for a POST event stream. It opens the connection, starts an IO coroutine that
 * hands body, connection and scope to EventStreamReader, and keeps the channel open.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The producer of AstroApiClient.streamFlow: POSTs [body] to [path] and sends each event. */
class FlowBlock(val path: String, val body: JSONObject?, completion: Any?, val kind: Byte) :
  suspend (ProducerScope<JSONObject>) -> Unit {

  override suspend fun invoke(scope: ProducerScope<JSONObject>) {
    val connection = AstroApiClient.openConnection(AstroApiClient.resolveUrl(path), "POST", 300000, true)
    scope.launch(Dispatchers.IO) { EventStreamReader(body, connection, scope).invoke(this) }
    // Suspends until the channel is closed or the collector cancels, then disconnects the
    // connection opened above.
    scope.awaitClose { connection.disconnect() }
  }
}
