// Stand-in for the value a Compose foundation drag moves; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Converts a drag delta ([e], [i], [f]) and applies it ([h]). */
interface DragTarget {
    fun e(delta: Float): Float
    fun i(delta: Float): Float
    fun f(consumed: Float): Float
    fun h(delta: Float)
}
