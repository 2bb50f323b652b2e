// Stand-in for a Compose runtime internal (a movable-content state the parent context resolves); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A movable-content state the parent context resolves. */
public class ResolvedValue {
}
