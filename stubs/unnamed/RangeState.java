// Stand-in for androidx.compose.runtime.State of a lazy list nearest range; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The nearest-range state value. */
public interface RangeState {
    Object getValue();
}
