// Stand-in for a mutable boolean holder; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A mutable boolean. */
class BoolCell(@JvmField var value: Boolean)
