// Stand-in for a Compose foundation drag orientation; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Picks the axis value of a packed offset ([f]) and signs it ([j]). */
interface DragAxis {
    fun f(offset: Long): Float
    fun j(value: Float): Float
}
