// Stand-in for androidx.collection IntList of custom action ids; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A fixed list of ints. */
class IdPool(@JvmField val values: IntArray) {
    @JvmField val size = values.size

    fun get(index: Int): Int = values[index]
}
