// Stand-in for androidx.compose.runtime.RecomposeScopeImpl (as a handle); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A recompose scope (no members are read). */
public interface ScopeHandle {
}
