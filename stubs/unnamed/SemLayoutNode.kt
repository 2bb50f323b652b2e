// Stand-in for Compose UI's LayoutNode (the semantics side); library code, not rebuilt: only the members the app's files call.
package unnamed

/** The layout node behind a semantics node. */
class SemLayoutNode(@JvmField val parentNode: SemLayoutNode?, @JvmField val config: SemConfig?) {
    @JvmField var layoutDirection = Direction.Ltr

    fun parent(): SemLayoutNode? = parentNode

    fun semanticsConfig(): SemConfig? = config
}
