// Stand-in for androidx.compose.runtime.State (a derived state); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A derived state value. */
public interface DerivedValue {
    Object getValue();
}
