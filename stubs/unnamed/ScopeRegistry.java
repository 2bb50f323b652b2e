// Stand-in for a Compose runtime registry of scopes by key; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Its scope map, created on first use. */
public class ScopeRegistry {
    public androidx.collection.MutableScatterMap scopes;
}
