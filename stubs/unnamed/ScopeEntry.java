// Stand-in for a Compose runtime scope-map entry; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An entry of a scope registry; disposed until used again. */
public class ScopeEntry {
    public final ScopeRegistry registry;
    public boolean disposed;

    public ScopeEntry(ScopeRegistry registry) {
        this.registry = registry;
    }
}
