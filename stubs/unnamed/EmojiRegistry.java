// Stand-in for androidx.emoji2.text.EmojiCompat (its singleton); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The EmojiCompat instance (not rebuilt: there is none, get() throws). */
public class EmojiRegistry {
    public static EmojiRegistry get() {
        throw new IllegalStateException("EmojiCompat is not initialized.");
    }
}
