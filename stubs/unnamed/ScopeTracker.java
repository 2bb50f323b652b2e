// Stand-in for androidx.compose.runtime.ComposerImpl recompose-scope tracking; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The current scope and whether tracking is on. */
public class ScopeTracker {
    public ScopeHandle currentScope;
    public boolean enabled = true;
}
