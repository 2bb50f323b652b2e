// Stand-in for a Compose runtime internal (a movable-content key resolved by the parent context); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A movable-content key resolved by the parent context. */
public class ResolveKey {
}
