/*
 * Layout node that measures its one child with the incoming constraints and reports the child's
 * size unchanged, placing it through a RequestHandler built from this node. It reports itself as
 * non-interactive.
 */
package unnamed;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class ScaledLayoutNode extends LabelBase implements MeasuringNode {
    public Function1 owner;
    public boolean enabled;
    @Override
    public final boolean isInteractive() {
        return false;
    }
    @Override
    public final MeasureOutcome measure(MeasureContext measure, MeasureInput measurable, long constraints) {
        Placed placed = measurable.measureWith(constraints);
        int measuredWidth = placed.width;
        int measuredHeight = placed.height;
        RequestHandler result = new RequestHandler(this,placed,(byte)25);
        return measure.layout(measuredWidth, measuredHeight, MapsKt.emptyMap(), result);
    }
}
