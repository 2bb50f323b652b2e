// Stand-in for the lambda of MultiParagraph.fillBoundingBoxes (each paragraph's character boxes into one array); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/** Fills the array with a paragraph's character boxes (paragraph layout is not rebuilt: it throws if called). */
public final class BoundsCollector implements Function1<Object, Unit> {
    public final long range;
    public final float[] array;
    public final Ref.IntRef arrayStart;
    public final Ref.FloatRef currentHeight;

    public BoundsCollector(long range, float[] array, Ref.IntRef arrayStart, Ref.FloatRef currentHeight) {
        this.range = range;
        this.array = array;
        this.arrayStart = arrayStart;
        this.currentHeight = currentHeight;
    }

    @Override
    public Unit invoke(Object paragraph) {
        throw new UnsupportedOperationException("paragraph layout is not rebuilt");
    }
}
