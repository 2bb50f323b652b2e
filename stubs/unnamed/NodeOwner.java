// Stand-in for the owner a Compose UI node chain belongs to (the layout node); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The owner of a node chain. */
public interface NodeOwner {
}
