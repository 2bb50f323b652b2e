// Stand-in for a Compose foundation text selection/classification source; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Hands out the next (text, range) pair to classify and holds the [sink] that classifies it. */
interface ProbeSource {
    val sink: Any?

    fun nextPair(): Pair<Any?, Any?>?
}
