// Stand-in for a Compose internal content slot; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A content slot. */
public class SlotContent {
}
