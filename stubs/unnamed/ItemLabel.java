// Stand-in for an item of a Compose list-diff comparison (a modifier element); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An item compared by type. */
public interface ItemLabel {
}
