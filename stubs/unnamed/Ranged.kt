// Stand-in for Compose text's AnnotatedString.Range; library code, not rebuilt: only the members the app's files call.
package unnamed

/** An item over start..end. */
class Ranged(@JvmField val start: Int, @JvmField val end: Int, @JvmField val item: Any?)
