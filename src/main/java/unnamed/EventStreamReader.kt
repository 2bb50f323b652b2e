package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection

/**
 * Sends an optional JSON body, passes each JSON "data:" line to callback.channel, then reports the
 * outcome once via close: null on success, an IOException on failure.
 */
class EventStreamReader(
  val requestBody: JSONObject?,
  val connection: HttpURLConnection,
  val callback: ProducerScope<JSONObject>
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val callbackForError = callback
    try {
      if (requestBody != null) {
        // The body must be written before responseCode is read, since that read sends the request.
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        connection.outputStream.use { it.write(requestBody.toString().toByteArray(Charsets.UTF_8)) }
      }

      val statusCode = connection.responseCode

      if (statusCode !in 200..299) {
        throw AstroApiClient.toHttpError(connection, statusCode)
      }

      connection.inputStream.bufferedReader(Charsets.UTF_8).use { reader ->
        var line: String?
        while (reader.readLine().let { line = it; it != null }) {
          val jsonLine = line as String
          // Blank lines, comments and other field lines are ignored.
          if (!jsonLine.startsWith("data:")) continue

          // Lines that are not valid JSON are skipped
          val jsonEvent =
            try {
              // Drops the 5-character "data:" prefix and the space that may follow it.
              JSONObject(jsonLine.substring(5).trim())
            } catch (e: Exception) {
              continue
            }

          callback.channel.send(jsonEvent)
        }
      }

      callbackForError.close(null)
    } catch (e: Exception) {
      // Callers only ever receive IOException; other exceptions are wrapped with the original as
      // cause.
      val error = if (e is IOException) e else IOException(e.message ?: "Connection failed", e)
      callbackForError.close(error)
    }
  }
}
