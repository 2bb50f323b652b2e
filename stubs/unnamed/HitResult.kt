// Stand-in for Compose UI's HitTestResult; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The nodes a hit test found. */
class HitResult {
    @JvmField val hits = ArrayList<Any?>()
}
