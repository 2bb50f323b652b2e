// Stand-in for the target a Compose gesture detector reports to (foundation internals); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Receives the events of a gesture. */
public interface EventTarget {
}
