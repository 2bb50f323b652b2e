// Stand-in for Compose foundation text measure inputs; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Style [c], density [d] and font resolver [e] a text is measured with. */
class TextLayoutInputs {
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
}
