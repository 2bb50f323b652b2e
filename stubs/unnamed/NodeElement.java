// Stand-in for androidx.compose.ui.node.ModifierNodeElement; library code, not rebuilt: only the members the app's files call.
package unnamed;

/**
 * A modifier element that makes its node (create) and updates an existing one (update). The
 * files type that node as ElementNode or as LabelBase (both stand-ins for Modifier.Node), so
 * update comes in both forms; each element overrides the one it uses. Nothing here lays out or
 * draws: the element stays on the node's modifier chain for reading.
 */
public abstract class NodeElement implements UiModifier {
    /** ModifierNodeElement.create: a new node holding this element's values. */
    public abstract Object create();

    /** ModifierNodeElement.update for elements whose node is an ElementNode. */
    public void update(ElementNode node) {
    }

    /** ModifierNodeElement.update for elements whose node is a LabelBase. */
    public void update(LabelBase node) {
    }
}
