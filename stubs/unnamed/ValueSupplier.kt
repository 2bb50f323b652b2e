// Stand-in for a supplier function interface of the Compose/emoji internals; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Supplies a value. */
interface ValueSupplier {
    fun supply(): Any?
}
