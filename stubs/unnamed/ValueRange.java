// Stand-in for kotlin.ranges.ClosedFloatingPointRange<Float> as a Slider's valueRange; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A slider's value range, start to end inclusive. */
public final class ValueRange {
    public final float start;
    public final float end;

    public ValueRange(float start, float end) {
        this.start = start;
        this.end = end;
    }
}
