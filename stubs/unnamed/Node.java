// Stand-in for androidx.compose.ui.node.DelegatableNode as the focus requester keeps its nodes; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A node a focus requester is attached to. */
public interface Node {
}
