// Stand-in for androidx.compose.ui.text.input.OffsetMapping; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Maps text offsets between the original and the shown (transformed) text. */
interface OffsetTranslator {
    fun toTransformed(offset: Int): Int
    fun toOriginal(offset: Int): Int
}
