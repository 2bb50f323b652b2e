// Stand-in for the owner of a Compose list-diff comparison (the diff callback's host); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Owner of an item comparison. */
public interface ItemOwner {
}
