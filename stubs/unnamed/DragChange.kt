// Stand-in for a Compose foundation drag delta event; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A drag move: packed position [a], time [b], and [c] when it is the last one. */
class DragChange(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Boolean) {
    /** This move merged with a later one: the positions add up, the later time and end flag win. */
    fun a(other: DragChange): DragChange {
        val x = Float.fromBits((a shr 32).toInt()) + Float.fromBits((other.a shr 32).toInt())
        val y = Float.fromBits((a and 0xffffffffL).toInt()) + Float.fromBits((other.a and 0xffffffffL).toInt())
        val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        return DragChange(packed, other.b, other.c)
    }
}
