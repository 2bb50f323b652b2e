// Stand-in for a Compose UI text segment source (words or graphemes of a laid-out text); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The segments of text as laid out in layoutResult; kind picks the segment type. */
public final class SegmentSource {
    public final CharSequence text;
    public final LayoutResult layoutResult;
    public final byte kind;

    public SegmentSource(CharSequence text, LayoutResult layoutResult, byte kind) {
        this.text = text;
        this.layoutResult = layoutResult;
        this.kind = kind;
    }

    /** The segments after the one tagged tag (not rebuilt: it throws). */
    public java.util.List segmentsAfter(Integer tag) {
        throw new UnsupportedOperationException("SegmentSource is not rebuilt");
    }

    /** Whether more segments follow (not rebuilt: it throws). */
    public boolean hasMore() {
        throw new UnsupportedOperationException("SegmentSource is not rebuilt");
    }
}
