// Stand-in for Compose UI's DelegatableNode helpers (requireCoordinator ...); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Node helpers. Modifier nodes are never attached to a layout here. */
public final class NodeTraversal {
    private NodeTraversal() {
    }

    /** requireCoordinator(kind): only an attached node has one; none is here. */
    public static LayerCoordinator requireCoordinator(LabelBase node, int kind) {
        throw new IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?");
    }
}
