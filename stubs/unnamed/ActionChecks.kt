// Stand-in for Compose UI's custom-action checks; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Checks on custom accessibility actions. */
object ActionChecks {
    @JvmStatic
    fun require(action: Any?): Any = action ?: throw IllegalStateException("Custom action is null")
}
