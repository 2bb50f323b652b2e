// Stand-in for a Compose UI text-input session holder; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Holds the live text-input request while a session runs. */
class TextSessionHolder {
    @JvmField var c: TextInputRequest? = null
}
