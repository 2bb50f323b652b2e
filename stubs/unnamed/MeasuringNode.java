// Stand-in for androidx.compose.ui.node.LayoutModifierNode; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A modifier node that measures its child (the stand-in renderer never calls measure). */
public interface MeasuringNode {
    boolean isInteractive();

    MeasureOutcome measure(MeasureContext scope, MeasureInput measurable, long constraints);
}
