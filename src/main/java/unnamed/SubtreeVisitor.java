package unnamed;

public final class SubtreeVisitor {
    public CallbackList callbackNodes;
    public boolean scheduled;
    public CallbackList pendingNodes;
    public CallbackList removedNodes;
    public CallbackList dirtyNodes;
    public final HostView owner;

    public SubtreeVisitor(HostView theOwner) {
        this.owner = theOwner;
    }

    /**
     * Depth-first walk below head's node. A node with kind bit 32 is searched for a
     * TraversableNode whose target matches predicate. Without a match, its children are queued.
     * The node must be attached.
     */
    public static void visitSubtreeIf(NodeCoordinator head, NodeFilter predicate) {
        if (!head.node.attached) {
            StateErrors.illegalState("visitSubtreeIf called on an unattached node");
        }
        // Used as a stack: the last entry is removed first, so traversal is depth-first.
        NodeVector mutableVector2 = new NodeVector(new NodeCoordinator[16]);
        NodeCoordinator seekLTR = head.node;
        NodeCoordinator nodeCoordinator = seekLTR.child;
        if (nodeCoordinator == null) {
            NodeTraversal.pushChildren(mutableVector2, seekLTR);
        } else {
            mutableVector2.add(nodeCoordinator);
        }
        traversal:
        while (true) {
            int i = mutableVector2.size;
            if (i != 0) {
                NodeCoordinator next = (NodeCoordinator) mutableVector2.removeAt(i - 1);
                // aggregateKinds covers the node and what lies below it. Without bit 32, the inner
                // search cannot find anything and is skipped.
                if ((next.aggregateKinds & 32) != 0) {
                    for (NodeCoordinator delegated = next; delegated != null && delegated.attached; delegated = delegated.child) {
                        if ((delegated.kinds & 32) != 0) {
                            NodeCoordinator cursor = delegated;
                            NodeVector vector = null;
                            while (cursor != null) {
                                if (cursor instanceof TraversableNode) {
                                    TraversableNode element = (TraversableNode) cursor;
                                    if (element.getTarget().matches(predicate)) {
                                        // A match ends this branch: its children are not visited.
                                        continue traversal;
                                    } else {
                                        cursor = NodeTraversal.pop(vector);
                                    }
                                } else if ((cursor.kinds & 32) == 0 || !(cursor instanceof DelegateParentNode)) {
                                    cursor = NodeTraversal.pop(vector);
                                } else {
                                    // One qualifying delegate is followed directly. With two or
                                    // more, the current cursor and each extra delegate go on the
                                    // side stack, so every branch is searched.
                                    NodeCoordinator child = ((DelegateParentNode) cursor).firstDelegate;
                                    int count = 0;
                                    while (child != null) {
                                        if ((child.kinds & 32) != 0) {
                                            count++;
                                            if (count == 1) {
                                                cursor = child;
                                            } else {
                                                if (vector == null) {
                                                    vector = new NodeVector(new NodeCoordinator[16]);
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
                                    // count 0 means a dead end and count 2 or more means
                                    // everything was stacked; either way, continue from the side
                                    // stack.
                                    if (count != 1) {
                                        cursor = NodeTraversal.pop(vector);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when no match was found, so this node's children are visited too.
                NodeTraversal.pushChildren(mutableVector2, next);
            } else {
                return;
            }
        }
    }

    /**
     * Enqueues at most once while scheduled is true. The indexOf check also keeps an equal
     * runnable from entering the owner's queue twice.
     */
    public final void schedule() {
        if (!this.scheduled) {
            this.scheduled = true;
            DispatchRunnable executable = new DispatchRunnable(this, (byte) 25);
            CallbackList queue = this.owner.pendingCallbacks;
            int index = queue.indexOf(executable);
            if (index < 0) {
                queue.add(executable);
            }
        }
    }
}
