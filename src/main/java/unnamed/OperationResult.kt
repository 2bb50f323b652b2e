package unnamed

/** The state of the engine process that [EngineLauncher] publishes: idle, starting, ready or failed ([FailedResult]). */
interface OperationResult

/** No engine has been started yet, or it was stopped on purpose. */
object LaunchIdle : OperationResult

/** The engine process is being set up or is starting. */
object LaunchStarting : OperationResult

/** The engine answers at [url] (http://127.0.0.1:port) and accepts [token] as X-Astro-Token. */
data class LaunchReady(@JvmField val url: String, @JvmField val token: String) : OperationResult
