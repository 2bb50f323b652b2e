// Stand-in for Compose UI's ScrollAxisRange; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A scroll position and its maximum. */
class ScrollRange(@JvmField val value: () -> Any?, @JvmField val maxValue: () -> Any?, @JvmField val reverseScrolling: Boolean)
