// Stand-in for a Compose UI semantics check; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Whether collected semantics settings exist ([accepts]). */
object NodeChecks {
    @JvmStatic fun accepts(config: Any?): Boolean = config != null
}
