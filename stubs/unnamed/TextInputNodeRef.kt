// Stand-in for a Compose UI reference to a text-input modifier node; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The text-input node a request belongs to. */
class TextInputNodeRef(@JvmField val node: Any?)
