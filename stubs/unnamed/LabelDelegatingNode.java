// Stand-in for androidx.compose.ui.node.DelegatingNode as a LabelBase-typed node (the focus search types nodes as LabelBase); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A node that delegates to a chain of nodes starting at firstChild. */
public abstract class LabelDelegatingNode extends LabelBase {
    public LabelBase firstChild;
}
