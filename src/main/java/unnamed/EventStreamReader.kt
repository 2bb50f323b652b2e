package unnamed

import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection

/**
 * Sends an optional JSON body, passes each JSON "data:" line to callback.h, then reports the
 * outcome once via k0: null on success, an IOException on failure.
 */
class EventStreamReader(
  val requestBody: JSONObject?,
  val connection: HttpURLConnection,
  val callback: qe1
) : suspend (oy) -> Unit {

  override suspend fun invoke(scope: oy) {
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

          callback.h.d(jsonEvent)
        }
      }

      callbackForError.k0(null)
    } catch (e: Exception) {
      // Callers only ever receive IOException; other exceptions are wrapped with the original as
      // cause.
      val error = if (e is IOException) e else IOException(e.message ?: "Connection failed", e)
      callbackForError.k0(error)
    }
  }
}
