// Stand-in for the Compose runtime's SlotWriter as an operation sees it; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The slot table writer an operation runs against. */
public interface Cursor {
}
