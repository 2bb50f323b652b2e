/*
 * Holds the owner it was built with, a dirty flag that starts false, and a fresh ChangeList of
 * pending changes.
 */
package unnamed;

public final class NodeChainState {
    public boolean dirty = false;
    public final ChangeList pendingChanges = new ChangeList();
    public final NodeOwner owner;

    public NodeChainState(NodeOwner owner) {
        this.owner = owner;
    }
}
