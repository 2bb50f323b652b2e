// Stand-in for a Compose UI local-read function interface; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Reads the value of [key] in [scope]. */
interface ScopeReader {
    fun read(scope: LocalScope, key: Any?): Any?
}
