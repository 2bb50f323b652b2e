// Stand-in for a Recomposer's snapshot apply observer; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The apply observer a recomposer registers while it runs. */
class RecomposerApplyObserver(@JvmField val recomposer: RecomposerCore, @JvmField val kind: Int)
