// Stand-in for the measure block of a Compose text link range (TextRangeLayoutMeasureScope lambda); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Measures a link's box from the text layout (nothing is measured here). */
public final class RangeMeasure {
    public final Object scope;
    public final LinkRange range;

    public RangeMeasure(Object scope, LinkRange range) {
        this.scope = scope;
        this.range = range;
    }
}
