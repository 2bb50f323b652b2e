// Stand-in for a Compose text style enum whose only value the app's files read is Inherit; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** How a value is taken: inherited from the parent. */
public enum InheritMode {
    Inherit
}
