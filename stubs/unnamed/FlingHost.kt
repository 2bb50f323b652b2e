// Stand-in for the Compose foundation scrolling logic that owns a fling behaviour; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The scroll owner: the fling behaviour it resolved. */
class FlingHost(@JvmField val resolvedFlingBehavior: FlingBehavior)
