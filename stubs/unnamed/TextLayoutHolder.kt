// Stand-in for a Compose foundation holder of the last text layout; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Holds the last layout result [a] of a text field. */
class TextLayoutHolder(@JvmField var a: TextLayoutResultRef)
