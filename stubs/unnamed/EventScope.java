// Stand-in for the pointer-event scope of a Compose gesture detector (foundation internals); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The scope a gesture body runs in. */
public interface EventScope {
}
