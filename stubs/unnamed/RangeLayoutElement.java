// Stand-in for Compose foundation's TextRangeLayoutModifier; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A modifier that lays a box over a text range, kept with its measure block. */
public final class RangeLayoutElement implements UiModifier {
    public final RangeMeasure measure;

    public RangeLayoutElement(RangeMeasure measure) {
        this.measure = measure;
    }
}
