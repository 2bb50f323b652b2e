// Stand-in for a Compose state-flow internal value kept by a suspended collector; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A value a collector saved across a suspension. */
public class PendingValue {
}
