// Stand-in for the Compose foundation clickable / combinedClickable element; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The clickable modifier: puts its click handler (and whether it is enabled) on the node it is
 * set on, so that ScreenDriver can click the node. A long-click handler is kept here only.
 */
public final class ClickElement extends ModifierElement implements UiNode.Semantics {
    public final boolean enabled;
    public final Function0<?> onClick;
    public final Function0<?> onLongClick;

    public ClickElement(boolean enabled, String label, Object role, Function0<?> onClick, Function0<?> onLongClick) {
        super("clickable", enabled, label, role, onClick, onLongClick);
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public void applyTo(UiNode node) {
        node.onClick = onClick;
        node.enabled = enabled;
        if (node.role == null) node.role = "clickable";
    }
}
