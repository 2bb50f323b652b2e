// Stand-in for androidx.emoji2.text.MetadataRepo; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The emoji font (attachment, a Typeface) and the glyph code chars (payload, a char[]). */
public class ObjectBundle {
    public Object attachment;
    public Object payload;
}
