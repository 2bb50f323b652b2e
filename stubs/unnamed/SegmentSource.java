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
}
