// Stand-in for androidx.compose.ui.node.TraversableNode; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A node found by traversal through its key (getTarget = traverseKey). */
public interface TraversableNode {
    NodeFilter getTarget();
}
