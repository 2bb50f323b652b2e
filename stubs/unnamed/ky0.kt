// Stand-in for androidx.compose.ui.Modifier.Node (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed

/**
 * A modifier node: its kind set [g], the kinds of its children [h], its child [j] and whether
 * it is attached [r].
 */
abstract class ky0 {
    @JvmField
    var g: Int = 0

    @JvmField
    var h: Int = 0

    @JvmField
    var j: ky0? = null

    @JvmField
    var r: Boolean = false
}
