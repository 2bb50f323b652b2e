// Stand-in for androidx.compose.ui.text.input.OffsetMapping; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Maps text offsets: [n] from the original text to the transformed one. */
interface OffsetMapping {
    fun n(offset: Int): Int
}
