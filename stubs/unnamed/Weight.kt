// Stand-in for Compose text's FontWeight; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A font weight (100..1000). */
class Weight(@JvmField val weight: Int) {
    companion object {
        @JvmField val NORMAL = Weight(400)
    }
}
