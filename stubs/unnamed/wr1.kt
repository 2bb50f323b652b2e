// Stand-in for a Compose animation node (animated placement); library code, not rebuilt: only the members the app's files call.
package unnamed

/** An animated node: its animation spec [t]. */
class wr1(@JvmField val t: Any?)
