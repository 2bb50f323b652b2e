// Stand-in for Compose UI's SemanticsConfiguration; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A node's semantics properties. */
class SemConfig {
    @JvmField val props: MutableMap<Any?, Any?> = LinkedHashMap()
    @JvmField var isMerging = false

    fun require(key: Any?): Any? = props[key] ?: throw IllegalStateException("Key not present: $key")
}
