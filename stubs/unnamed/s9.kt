// Stand-in for the Compose foundation click-count gesture state; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The click counter: the count [a], the configuration [b] and the previous press [c]. */
class s9 {
    @JvmField
    var a: Int = 0

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null
}
