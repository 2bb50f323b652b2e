// Stand-in for the Compose UI precondition helper; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Throws IllegalStateException with a message (throwIllegalStateException). */
object dj0 {
    @JvmStatic
    fun b(message: String) {
        throw IllegalStateException(message)
    }
}
