// Stand-in for the target a weakly held Compose/lifecycle observer watches; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** What a weak observer holder refers to. */
public interface ObservedTarget {
}
