// Stand-in for a TraversableNode traverse key; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A traverse key; matches tells whether another key is the same one. */
public interface NodeFilter {
    default boolean matches(NodeFilter other) {
        return equals(other);
    }
}
