// Stand-in for EmojiCompat's TypefaceEmojiRasterizer (glyph metadata); library code, not rebuilt: only the members the app's files call.
package unnamed

/** An emoji glyph; bit 4 of [flags] marks a glyph drawn without a span. */
class GlyphInfo(@JvmField var flags: Int = 0)
