// Stand-in for a Compose foundation text layout state; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The layout state of a text field; [a] holds what its default size is measured from. */
class TextLayoutStateRef {
    @JvmField var a: TextLayoutInputs = TextLayoutInputs()

    companion object {
        /** Ends the owner's update collection. */
        @JvmStatic fun release(owner: TextLayoutStateRef) {}
    }
}
