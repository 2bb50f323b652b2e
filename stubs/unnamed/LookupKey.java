// Stand-in for a Compose runtime internal (a movable-content reference looked up by the parent context); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A movable-content reference looked up by the parent context. */
public class LookupKey {
}
