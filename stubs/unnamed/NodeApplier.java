// Stand-in for androidx.compose.runtime.Applier as the recorded operations take it; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Applies node changes. */
public interface NodeApplier {
}
