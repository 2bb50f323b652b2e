// Stand-in for a cancellable handle interface; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Something that can be cancelled. */
interface Cancelable {
    fun cancel()
}
