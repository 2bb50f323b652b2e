// Stand-in for a boxed Compose packed value (Offset/Velocity held in a long); library code, not rebuilt: only the members the app's files call.
package unnamed

/** A packed long value, boxed. */
class PackedValue(@JvmField val packed: Long)
