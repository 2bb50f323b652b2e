// Stand-in for a Compose UI local-read function; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Reads a local value for [key] in [scope]. */
interface StateFunction {
    fun apply(scope: LocalScope, key: Any?): Any?
}
