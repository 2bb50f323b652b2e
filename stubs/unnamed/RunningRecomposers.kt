// Stand-in for the runtime's persistent ordered set of running recomposers; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A linked set with head [e], tail [f] and the links [g] of each entry. */
class RunningRecomposers(@JvmField val e: Any?, @JvmField val f: Any?, @JvmField val g: RunningLinks) {
    fun isEmpty(): Boolean = g.isEmpty()
}
