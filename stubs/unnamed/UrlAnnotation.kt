// Stand-in for Compose text's UrlAnnotation; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A URL over a range of text. */
class UrlAnnotation(@JvmField val url: String)
