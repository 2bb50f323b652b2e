// Stand-in for androidx.compose.runtime.DerivedState as the derived-state read observer sees it (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A derived state being calculated. */
public interface DerivedState {
}
