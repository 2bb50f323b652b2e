// Stand-in for Compose runtime's MutableVector; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A growable array of [size] items in [content]. */
class NodeVector(initial: Array<out Any?>) {
    @JvmField var content: Array<Any?> = arrayOf(*initial)

    @JvmField var size = 0

    fun add(item: Any?) {
        if (size == content.size) content = content.copyOf(maxOf(16, size * 2))
        content[size++] = item
    }

    fun removeAt(index: Int): Any? {
        val item = content[index]
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return item
    }

    fun clear() {
        java.util.Arrays.fill(content, 0, size, null)
        size = 0
    }
}
