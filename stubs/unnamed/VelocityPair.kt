// Stand-in for a Compose foundation pair of velocity trackers; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The trackers of the x ([e]) and y ([f]) axes. */
class VelocityPair(@JvmField val e: Any? = VelocityAxisTracker(), @JvmField val f: Any? = VelocityAxisTracker())
