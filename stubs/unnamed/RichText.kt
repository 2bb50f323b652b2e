// Stand-in for Compose text's AnnotatedString; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Text with style ranges and annotations (each a [Ranged]). */
class RichText(@JvmField val text: String) {
    @JvmField var spanStyles: List<Ranged>? = null
    @JvmField var annotations: List<Ranged>? = null

    /** The link annotations that overlap 0..[end]. */
    fun linkAnnotations(end: Int): List<Ranged> =
        annotations?.filter { it.item is LinkAnnotation && it.start < end } ?: emptyList()
}
