// Stand-in for Compose foundation text-selection / scroll internals used by DispatchAction; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A link annotation over a range of text. */
public class LinkRange {
    public final Object link;

    public LinkRange(Object link) {
        this.link = link;
    }

    // AnnotatedString.Range: link is its item; the range it covers and its tag.
    public int start;
    public int end;
    public String tag = "";

    public LinkRange(Object link, int start, int end, String tag) {
        this.link = link;
        this.start = start;
        this.end = end;
        this.tag = tag;
    }

    /** Range.copy$default: mask bits 1/2/4/8 keep item, start, end, tag (this form takes item and end). */
    public static LinkRange copy(LinkRange range, Object link, int end, int mask) {
        return new LinkRange((mask & 1) != 0 ? range.link : link, range.start, (mask & 4) != 0 ? range.end : end, range.tag);
    }
}
