// Stand-in for the value range (ClosedFloatingPointRange<Float>) SpanLayout.layout (a Material3 Slider) takes; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The range a slider's value moves in. */
public final class TextLayoutCache {
    public final float start;
    public final float endInclusive;

    public TextLayoutCache(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }
}
