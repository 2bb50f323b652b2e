// Stand-in for androidx.compose.ui.node.LayoutModifierNode (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A modifier node that measures its child (e = measure). The stand-in renderer never measures. */
public interface bo0 {
    ow0 e(pw0 scope, iw0 measurable, long constraints);
}
