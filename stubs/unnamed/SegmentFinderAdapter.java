// Stand-in for Compose UI's SegmentFinder adapter over a SegmentSource (API 34); library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.text.SegmentFinder;

/** A platform SegmentFinder over source (not rebuilt: the boundary queries throw if called). */
public final class SegmentFinderAdapter extends SegmentFinder {
    public final SegmentSource source;

    public SegmentFinderAdapter(SegmentSource source) {
        this.source = source;
    }

    @Override
    public int previousStartBoundary(int offset) {
        throw new UnsupportedOperationException("segment finder is not rebuilt");
    }

    @Override
    public int previousEndBoundary(int offset) {
        throw new UnsupportedOperationException("segment finder is not rebuilt");
    }

    @Override
    public int nextStartBoundary(int offset) {
        throw new UnsupportedOperationException("segment finder is not rebuilt");
    }

    @Override
    public int nextEndBoundary(int offset) {
        throw new UnsupportedOperationException("segment finder is not rebuilt");
    }
}
