// Stand-in for androidx.compose.ui.unit.IntOffset (boxed: two ints packed in a long); library code, not rebuilt: only the members the app's files call.
package unnamed

/** A boxed integer offset: [a] packs x (high 32 bits) and y (low 32 bits). */
class qk0(@JvmField val a: Long)
