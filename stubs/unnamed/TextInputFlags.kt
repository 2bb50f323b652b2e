// Stand-in for a Compose UI feature flag holder; library code, not rebuilt: only the members the app's files call.
package unnamed

/** [a]: whether a text-input session also watches the input-method state. */
object TextInputFlags {
    @JvmField var a: Boolean = false
}
