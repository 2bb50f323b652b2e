// Stand-in for androidx.compose.ui.layout.Measurable; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Something that can be measured under constraints (Measurable.measure). */
public interface MeasureInput {
    Placed measureWith(long constraints);
}
