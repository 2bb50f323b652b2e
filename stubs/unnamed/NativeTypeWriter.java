// Stand-in for Compose UI's requireLayoutNode helper (DelegatableNode.requireLayoutNode); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The layout node a modifier node is attached to. Modifier nodes are never attached here. */
public final class NativeTypeWriter {
    private NativeTypeWriter() {
    }

    public static LayoutNodeHandle layoutNodeOf(LabelBase node) {
        throw new IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?");
    }

    /** What the caller asks of the layout node. */
    public interface LayoutNodeHandle {
        void invalidatePlacement(boolean forceRequest);
    }
}
