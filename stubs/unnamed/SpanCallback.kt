// Stand-in for EmojiCompat's glyph-span callback; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Called for each emoji glyph found in [text]; returns whether to go on. */
interface SpanCallback {
    fun handleSpan(text: CharSequence, start: Int, end: Int, glyph: GlyphInfo): Boolean
}
