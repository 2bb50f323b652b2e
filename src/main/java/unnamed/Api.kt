package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The suspend face of [AstroApiClient] for Kotlin callers (a Java class can't declare suspend
 * functions): each call runs [AstroApiClient.sendRequest] on the IO dispatcher.
 */
object Api {
  /** The token of the built-in engine; set by [EngineLauncher] when the engine is ready. */
  @Volatile var localToken: String = ""

  private suspend fun call(method: String, path: String, body: JSONObject?, timeoutMs: Int): JSONObject =
    withContext(Dispatchers.IO) { AstroApiClient.sendRequest(method, path, body, timeoutMs, emptyMap<String, String>()) }

  suspend fun get(path: String, timeoutMs: Int): JSONObject = call("GET", path, null, timeoutMs)

  suspend fun streamRequest(path: String, timeoutMs: Int): JSONObject = get(path, timeoutMs)

  /** GET with a timeout (the status, keys and rank reads). */
  suspend fun postWithTimeout(path: String, timeoutMs: Int): JSONObject = get(path, timeoutMs)

  suspend fun postWithTimeout(timeoutMs: Int, path: String, body: JSONObject): JSONObject = call("POST", path, body, timeoutMs)

  suspend fun post(timeoutMs: Int, path: String, body: JSONObject): JSONObject = call("POST", path, body, timeoutMs)

  suspend fun post(path: String, body: JSONObject = JSONObject()): JSONObject = call("POST", path, body, 120000)

  suspend fun postJson(timeoutMs: Int, path: String, body: JSONObject): JSONObject = call("POST", path, body, timeoutMs)

  /** POST with the 120 s timeout; bit 2 of [flags] sends an empty body instead. */
  suspend fun send(flags: Int, path: String, body: JSONObject): JSONObject =
    call("POST", path, if (flags and 2 != 0) JSONObject() else body, 120000)

  suspend fun request(path: String, body: JSONObject): JSONObject = call("POST", path, body, 120000)

  suspend fun ping(): JSONObject = get("/health", 4000)

  fun readLocalApiToken(): String = localToken

  fun stream(path: String, body: JSONObject): Flow<JSONObject> = AstroApiClient.streamFlow(path, body) as Flow<JSONObject>
}
