// Stand-in for androidx.compose.ui.layout.MeasureResult; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The result of a measure: the measured size. */
public interface MeasureOutcome {
    int getWidth();

    int getHeight();
}
