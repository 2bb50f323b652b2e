// Stand-in for EmojiCompat's EmojiSpan; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The span put over one emoji glyph. */
class GlyphSpan(@JvmField val glyph: GlyphInfo)
