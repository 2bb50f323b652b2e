// Stand-in for Compose text's TextDecoration; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Bit 1 underline, bit 2 line-through. */
class TextDecoration(@JvmField val mask: Int)
