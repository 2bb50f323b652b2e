// Stand-in for Compose text's LinkAnnotation; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A link over a range of text. */
open class LinkAnnotation
