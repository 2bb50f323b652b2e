// Stand-in for androidx.emoji2's EmojiProcessor.EmojiProcessCallback; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Called for each emoji match in a text; returns whether processing goes on. */
public interface TextCallback {
    Object unwrap();

    boolean matches(CharSequence text, int start, int end, GlyphRasterizer data);
}
