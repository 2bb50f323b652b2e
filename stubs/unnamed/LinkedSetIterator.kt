// Stand-in for the iterator of an androidx.collection ordered scatter set; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Iterates a linked set; [current] is the slot of the element last handed out. */
class LinkedSetIterator {
    @JvmField
    var current: Int = -1
}
