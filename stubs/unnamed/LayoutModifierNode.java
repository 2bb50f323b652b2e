// Stand-in for androidx.compose.ui.node.LayoutModifierNode (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A modifier node that measures its child (e = measure). The stand-in renderer never measures. */
public interface LayoutModifierNode {
    MeasureResult e(MeasureScope scope, Measurable measurable, long constraints);
}
