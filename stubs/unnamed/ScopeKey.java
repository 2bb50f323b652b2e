// Stand-in for a Compose runtime scope-map key; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A key of the scope map (no members are read). */
public interface ScopeKey {
}
