// Stand-in for the runtime's persistent hash map of set links; library code, not rebuilt: only the members the app's files call.
package unnamed

/** An immutable map from entry to its [RecomposerLink]; [c] returns a copy with one entry put. */
class RunningLinks(private val map: Map<Any?, Any?> = emptyMap()) {
    fun containsKey(key: Any?): Boolean = map.containsKey(key)

    fun get(key: Any?): Any? = map[key]

    fun c(key: Any?, value: Any?): RunningLinks = RunningLinks(LinkedHashMap(map).apply { put(key, value) })

    fun without(key: Any?): RunningLinks = RunningLinks(LinkedHashMap(map).apply { remove(key) })

    fun isEmpty(): Boolean = map.isEmpty()

    fun firstKey(): Any? = map.keys.first()

    fun lastKey(): Any? = map.keys.last()
}
