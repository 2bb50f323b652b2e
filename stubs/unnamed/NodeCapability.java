// Stand-in for androidx.compose.ui.node.DelegatableNode (with the Modifier.Node flags its implementers override); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A node that can stand for itself in the modifier chain. */
public interface NodeCapability {
    Object getNode();

    boolean shouldAutoInvalidate();

    boolean isDelegated();
}
