// Stand-in for a Compose runtime internal (a movable-content state found by the parent context); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A movable-content state found by the parent context. */
public class LookupResult {
}
