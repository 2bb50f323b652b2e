// Stand-in for Compose text's LinkAnnotation.Url; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A link that opens [url]. */
class UrlLink(@JvmField val url: String) : LinkAnnotation()
