// Stand-in for androidx.compose.ui.node.LayoutNode as the focus and depth comparators see it; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A layout node: its parent, its place order among its siblings and its depth (order). */
public final class FocusModifier {
    public final FocusModifier parent;
    public final int index;
    public final int order;

    public FocusModifier(FocusModifier parent, int index) {
        this.parent = parent;
        this.index = index;
        this.order = parent == null ? 0 : parent.order + 1;
    }

    public FocusModifier getParent() {
        return parent;
    }

    public int getIndex() {
        return index;
    }
}
