// Stand-in for androidx.compose.runtime.collection.MutableVector (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed

/** A growable vector: [b] adds, [k] removes at an index, [g] is the size. */
class MutableVector(initial: Array<ky0?>) {
    private var items: Array<ky0?> = initial

    @JvmField
    var g: Int = 0

    fun b(element: ky0?) {
        if (g == items.size) {
            items = items.copyOf(maxOf(1, items.size * 2))
        }
        items[g++] = element
    }

    fun k(index: Int): ky0? {
        val removed = items[index]
        System.arraycopy(items, index + 1, items, index, g - index - 1)
        g--
        items[g] = null
        return removed
    }
}
