/*
 * Holds node vectors and a scheduled flag for a ComposeHostView owner. schedule queues a single
 * DispatchRunnable on the owner's pendingCallbacks. visitSubtreeIf does a depth-first search with
 * an explicit stack below an attached node, looking through delegating nodes for TraversableNodes
 * of kind bit 32 and testing their targets against a NodeFilter.
 */
package unnamed;

import androidx.compose.runtime.collection.MutableVector;

public final class SubtreeVisitor {
    public MutableVector callbackNodes;
    public boolean scheduled;
    public MutableVector pendingNodes;
    public MutableVector removedNodes;
    public MutableVector dirtyNodes;
    public final ComposeHostView owner;

    public SubtreeVisitor(ComposeHostView theOwner) {
        this.owner = theOwner;
    }

    /**
     * head.node must be attached, or an IllegalStateException is thrown. The search begins at
     * head.node's child if it has one, otherwise at the children NodeUtil.pushChildren adds.
     */
    public static void visitSubtreeIf(ModNode head, NodeFilter predicate) {
        if (!head.node.attached) {
            throw new IllegalStateException("visitSubtreeIf called on an unattached node");
        }
        NodeVector mutableVector2 = new NodeVector(new ModNode[16]);
        ModNode seekLTR = head.node;
        ModNode nodeCoordinator = seekLTR.child;
        if (nodeCoordinator == null) {
            NodeUtil.pushChildren(mutableVector2, seekLTR);
        } else {
            mutableVector2.add(nodeCoordinator);
        }
        traversal:
        while (true) {
            int i = mutableVector2.size;
            if (i != 0) {
                ModNode next = (ModNode) mutableVector2.removeAt(i - 1);
                // aggregateKinds lets a whole chain without any kind-32 node be skipped; only its
                // children are pushed.
                if ((next.aggregateKinds & 32) != 0) {
                    // Follows the child links of the chain while nodes are still attached,
                    // checking each node that has kind bit 32.
                    for (ModNode delegated = next; delegated != null && delegated.attached; delegated = delegated.child) {
                        if ((delegated.kinds & 32) != 0) {
                            ModNode cursor = delegated;
                            NodeVector vector = null;
                            while (cursor != null) {
                                if (cursor instanceof TraversableNode) {
                                    TraversableNode element = (TraversableNode) cursor;
                                    if (element.getTarget().matches(predicate)) {
                                        // A match ends this branch: its children are not visited.
                                        continue traversal;
                                    } else {
                                        cursor = NodeUtil.popOrNull(vector);
                                    }
                                } else if ((cursor.kinds & 32) == 0 || !(cursor instanceof DelegatingNode)) {
                                    cursor = NodeUtil.popOrNull(vector);
                                } else {
                                    // Among a delegating node's kind-32 delegates, the first
                                    // becomes the cursor directly. Once a second appears, that
                                    // cursor and each further delegate go onto a side vector, and
                                    // the cursor is then popped from there. With exactly one
                                    // delegate no stack is needed.
                                    ModNode child = ((DelegatingNode) cursor).delegateHead;
                                    int count = 0;
                                    while (child != null) {
                                        if ((child.kinds & 32) != 0) {
                                            count++;
                                            if (count == 1) {
                                                cursor = child;
                                            } else {
                                                if (vector == null) {
                                                    vector = new NodeVector(new ModNode[16]);
                                                }
                                                if (cursor != null) {
                                                    vector.add(cursor);
                                                    cursor = null;
                                                }
                                                vector.add(child);
                                            }
                                        }
                                        child = child.child;
                                    }
                                    if (count != 1) {
                                        cursor = NodeUtil.popOrNull(vector);
                                    }
                                }
                            }
                        }
                    }
                }
                // Children are pushed only for non-matching nodes, so the search continues deeper;
                // a match skips this via continue traversal.
                NodeUtil.pushChildren(mutableVector2, next);
            } else {
                return;
            }
        }
    }

    /**
     * Once scheduled is true, further calls do nothing, and this method never clears it. The
     * indexOf check also keeps an equal runnable from being queued twice.
     */
    public final void schedule() {
        if (!this.scheduled) {
            this.scheduled = true;
            DispatchRunnable executable = new DispatchRunnable(this, (byte) 25);
            MutableVector queue = this.owner.pendingCallbacks;
            int index = queue.indexOf(executable);
            if (index < 0) {
                queue.add(executable);
            }
        }
    }
}
