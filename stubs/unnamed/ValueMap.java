// Stand-in for androidx.compose.runtime pending composition-local map; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A pending value map (no members are read). */
public interface ValueMap {
}
