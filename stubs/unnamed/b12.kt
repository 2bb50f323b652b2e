// Stand-in for the Compose foundation legacy text field state (LegacyTextFieldState); library code, not rebuilt: only the members the app's files call.
package unnamed

/**
 * A text field's state: the offset mapping [b], the value-change callback [c], the classified
 * range [w], the text session [j] and its done flag [B]; [t] waits until it is ready, [f] gives
 * the pending (text, range) pair, [l] the current layout holding the field value.
 */
abstract class b12(@JvmField val c: (Any?) -> Unit) {
    @JvmField
    var b: OffsetMapping? = null

    @JvmField
    var w: TextRange? = null

    @JvmField
    var j: Any? = null

    @JvmField
    var B: Boolean = false

    abstract suspend fun t()

    abstract fun f(): Pair<Any?, Any?>?

    abstract fun l(): Layout

    /** The laid-out field: its value [a]. */
    class Layout(@JvmField val a: Value)

    /** A field value (TextFieldValue): its text [f] and packed selection. */
    class Value(@JvmField val f: String, @JvmField val selection: Long)

    companion object {
        /** The value with its selection set to [range] (TextFieldValue.copy(selection = range)). */
        @JvmStatic
        fun b(value: Value, range: Long): Value = Value(value.f, range)
    }
}
