// Stand-in for merged Compose UI node helpers (CompositionLocalConsumerModifierNode.currentValueOf, updateChangedFlags); library code, not rebuilt: only the members the app's files call.
package unnamed;

import androidx.compose.runtime.CompositionLocal;

/** Node helpers. */
public final class Flags {
    private Flags() {
    }

    /**
     * currentValueOf(local) for a modifier node. Modifier nodes are not attached to a composition
     * here, so no value is provided to them: null.
     */
    public static Object currentValueOf(LabelBase node, CompositionLocal<?> local) {
        return null;
    }

    /** updateChangedFlags, as the runtime does it. */
    public static int Z(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** Pushes the children of node onto the stack (none are kept: nodes have no child chain here). */
    public static void addChildren(NodeList stack, LabelBase node) {
    }

    /** Removes and returns the last node of the list, or null when it is null or empty. */
    public static LabelBase popLast(NodeList list) {
        if (list == null || list.size == 0) return null;
        return (LabelBase) list.removeAt(list.size - 1);
    }

    /** Hides the selection toolbar of the owner (not rebuilt: it throws if called). */
    public static void O(ay owner) {
        throw new UnsupportedOperationException("selection toolbar is not rebuilt");
    }

    /** FocusTargetNode.isEligibleForFocusSearch: focus targets are not attached to a layout here, so none is. */
    public static boolean isEligible(FocusTarget target) {
        return false;
    }

    /** FocusTargetNode.requireLayoutNode (not rebuilt: focus targets have no layout node here). */
    public static FocusModifier findModifier(FocusTarget target) {
        throw new UnsupportedOperationException("focus targets have no layout node here");
    }
}
