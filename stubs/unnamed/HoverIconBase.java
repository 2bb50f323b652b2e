// Stand-in for androidx.compose.ui.input.pointer.PointerHoverIconModifierNode's base; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A node that shows a hover icon: its input and callback; subclasses apply the icon. */
public abstract class HoverIconBase extends LabelBase {
    public final NodeInput input;
    public final NodeCallback callback;

    public HoverIconBase(NodeInput input, NodeCallback callback) {
        this.input = input;
        this.callback = callback;
    }

    public abstract void applyIcon(HoverIcon icon);

    public abstract Object traverseKey();
}
