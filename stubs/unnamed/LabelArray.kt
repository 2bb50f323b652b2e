// Stand-in for androidx.collection SparseArrayCompat (its keys and size); library code, not rebuilt: only the members the app's files call.
package unnamed

/** Values by sorted int key. */
class LabelArray {
    @JvmField var keys = IntArray(0)
    @JvmField var values = arrayOfNulls<Any?>(0)
    @JvmField var size = 0

    fun get(key: Int): Any? {
        val i = java.util.Arrays.binarySearch(keys, 0, size, key)
        return if (i >= 0) values[i] else null
    }

    fun put(key: Int, value: Any?) {
        val i = java.util.Arrays.binarySearch(keys, 0, size, key)
        if (i >= 0) {
            values[i] = value
            return
        }
        val at = -i - 1
        keys = keys.copyOf(size + 1)
        values = values.copyOf(size + 1)
        System.arraycopy(keys, at, keys, at + 1, size - at)
        System.arraycopy(values, at, values, at + 1, size - at)
        keys[at] = key
        values[at] = value
        size++
    }
}
