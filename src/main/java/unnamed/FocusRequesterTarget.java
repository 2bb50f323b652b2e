/*
 * Walks the nodes registered on a FocusRequesterTarget and, for each one, searches depth first for
 * a FocusTarget whose hasFlag(7) is true. Of the three static instances, DEFAULT_FOCUS and
 * CANCEL_FOCUS are rejected with a logged message before any search. The search keeps an explicit
 * stack in a NodeList: bit 1024 of childKinds decides whether to descend, bit 1024 of kindSet
 * picks matching nodes, and delegating nodes are opened into their matching children.
 */
package unnamed;

public final class FocusRequesterTarget {
    public static final FocusRequesterTarget DEFAULT_FOCUS;
    public static final FocusRequesterTarget CANCEL_FOCUS;
    public static final FocusRequesterTarget DEFAULT_FOCUS_REQUESTER;
    /**
     * Registered nodes, each read as a LabelBase through its node field. Capacity starts at 16 and
     * size counts the entries.
     */
    public final NodeList children = new NodeList(new Node[16]);

    static {
        FocusRequesterTarget focusRequester1 = new FocusRequesterTarget();
        DEFAULT_FOCUS = focusRequester1;
        FocusRequesterTarget focusRequester2 = new FocusRequesterTarget();
        CANCEL_FOCUS = focusRequester2;
        DEFAULT_FOCUS_REQUESTER = new FocusRequesterTarget();
    }

    public static void visitChildren(FocusRequesterTarget focusRequester) {
        if (focusRequester == DEFAULT_FOCUS) {
            ErrorLog.log("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
            return;
        }
        if (focusRequester == CANCEL_FOCUS) {
            ErrorLog.log("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
            return;
        }
        NodeList focusRequesterNodes = focusRequester.children;
        int messageId = focusRequesterNodes.size;
        // With no registered node, a warning goes to standard output and nothing is searched.
        if (messageId == 0) {
            System.out.println((Object) "FocusRelatedWarning: \n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n");
            return;
        }
        Object[] elements = focusRequesterNodes.elements;
        for (int i1 = 0; i1 < messageId; ++i1) {
            Object element = elements[i1];
            // This only warns; the search still runs on an unattached node.
            if (!((LabelBase) ((Node) element)).node.isAttached) {
                Logger.warn("visitChildren called on an unattached node");
            }
            NodeList focusTargetSet = new NodeList(new LabelBase[16]);
            LabelBase child;
            LabelBase child1 = ((LabelBase) ((Node) element)).node;
            LabelBase child2 = child1.next;
            // The search starts from the node's next sibling, or from the node's children when it
            // has no next sibling.
            if (child2 == null) {
                Flags.addChildren(focusTargetSet, child1);
            } else {
                focusTargetSet.add(child2);
            }
            // Depth-first search of the subtree until a focus target accepts the request
            search:
            while (true) {
                int _element2 = focusTargetSet.size;
                if (_element2 == 0) {
                    break;
                }
                // popLast makes the search depth first, since the most recently pushed node is
                // examined next.
                child1 = Flags.popLast(focusTargetSet);
                // If bit 1024 is absent from childKinds, the node's children are pushed. Otherwise
                // the node and its next chain are scanned for the first node with bit 1024 in
                // kindSet.
                if ((child1.childKinds & 1024) == 0) {
                    Flags.addChildren(focusTargetSet, child1);
                } else {
                    LabelBase next = child1;
                    while (next != null) {
                        if ((next.kindSet & 1024) != 0) {
                            NodeList delegateNodeSet = null;
                            child2 = next;
                            while (child2 != null) {
                                if (child2 instanceof FocusTarget) {
                                    if (((FocusTarget) child2).hasFlag(7)) {
                                        // An accepting target ends the search for this registered
                                        // node only; the for loop goes on to the next one.
                                        break search;
                                    }
                                } else if ((child2.kindSet & 1024) != 0 && child2 instanceof LabelDelegatingNode) {
                                    child = ((LabelDelegatingNode) child2).firstChild;
                                    int kindSet = 0;
                                    // Counts the children that have bit 1024. The first one is
                                    // kept in child2 to be visited directly; from the second on,
                                    // the kept one and each further match go to delegateNodeSet.
                                    // For example, with children A, B and C where A and C match, A
                                    // is kept, at C both go to the set, and C is popped first.
                                    while (child != null) {
                                        if ((child.kindSet & 1024) != 0) {
                                            kindSet += 1;
                                            if (kindSet == 1) {
                                                child2 = child;
                                            } else {
                                                if (delegateNodeSet == null)
                                                    delegateNodeSet = new NodeList(new LabelBase[16]);
                                                if (child2 != null) {
                                                    delegateNodeSet.add(child2);
                                                    child2 = null;
                                                }
                                                delegateNodeSet.add(child);
                                            }
                                        }
                                        child = child.next;
                                    }

                                    // With exactly one match, the inner loop continues with that
                                    // child and the set is not touched.
                                    if (kindSet == 1) continue;
                                }

                                // Moves on to the next pending delegate; the inner loop stops once
                                // this yields null.
                                child2 = Flags.popLast(delegateNodeSet);
                            }

                            // Only the first kindSet match in the next chain is handled; after
                            // that, the outer stack resumes.
                            break;
                        }
                        next = next.next;
                    }
                }
            }
        }

    }

}
