// Stand-in for the storage of an androidx.collection ordered scatter set; library code, not rebuilt: only the members the app's files call.
package unnamed

/**
 * The entries of a linked set: [elements] by slot, [links] one word per slot whose bits 31..61
 * hold the slot of the following entry, and [head] the first slot (Int.MAX_VALUE when empty).
 */
class LinkedSetStore(
    @JvmField val elements: Array<Any?>,
    @JvmField val links: LongArray,
    @JvmField val head: Int,
)
