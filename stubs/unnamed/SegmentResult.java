// Stand-in for a Compose text segments result; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Segments and whether more follow. */
public final class SegmentResult {
    public final java.util.List segments;
    public final boolean hasMore;

    public SegmentResult(java.util.List segments, boolean hasMore) {
        this.segments = segments;
        this.hasMore = hasMore;
    }
}
