// Stand-in for Compose text's item/label source internals; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A source of items (selectables, labels) and whether it is ready. */
interface ItemSource {
    fun items(key: Int?): List<*>
    fun isReady(): Boolean
    fun itemAt(index: Int): Any? = items(null).getOrNull(index)
}
