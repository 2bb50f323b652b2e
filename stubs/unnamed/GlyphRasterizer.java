// Stand-in for androidx.emoji2.text.TypefaceEmojiRasterizer; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** One emoji glyph: its repository, its index there, and its metadata table. */
public abstract class GlyphRasterizer {
    public ObjectBundle repo;
    public int index;
    /** Cache bits: the low two say whether the glyph exists, 4 marks an excluded emoji. */
    public int flags;

    public abstract FlatTable metadata();
}
