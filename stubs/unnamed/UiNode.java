// Stand-in for the Compose UI toolkit (a renderer, not rebuilt): the layout node.
package unnamed;

import androidx.compose.runtime.AbstractApplier;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the Compose UI toolkit (a renderer, not rebuilt). The node every emitted layout
 * creates (LayoutNode): it keeps what the node setters put on it (measure policy, modifier,
 * composition locals, composite key hash), the text and its style, description and handlers that
 * the leaf composables put on it, and its children. Nothing is measured or drawn; ScreenDriver reads it.
 */
public final class UiNode {
    /** ComposeUiNode.Companion: the compiled code only touches it (Companion.getClass()). */
    public static final Object Companion = new Object();

    /** The node factory (ComposeUiNode.Constructor): composer.createNode(UiNode.CONSTRUCTOR). */
    public static final Function0<UiNode> CONSTRUCTOR = UiNode::new;

    public static final Function2<UiNode, Object, Unit> SET_MEASURE_POLICY = (n, v) -> { n.measurePolicy = v; return Unit.INSTANCE; };
    public static final Function2<UiNode, Object, Unit> SET_MODIFIER = (n, v) -> { n.setModifier(v); return Unit.INSTANCE; };
    public static final Function2<UiNode, Object, Unit> SET_LOCALS = (n, v) -> { n.locals = v; return Unit.INSTANCE; };
    public static final Function2<UiNode, Integer, Unit> SET_KEY_HASH = (n, v) -> { n.keyHash = v; return Unit.INSTANCE; };
    public static final Function2<UiNode, String, Unit> SET_TEXT = (n, v) -> { n.text = v; return Unit.INSTANCE; };
    public static final Function2<UiNode, Object, Unit> SET_STYLE = (n, v) -> { n.style = v; return Unit.INSTANCE; };
    public static final Function2<UiNode, String, Unit> SET_DESCRIPTION = (n, v) -> { n.contentDescription = v; return Unit.INSTANCE; };
    public static final Function2<UiNode, Function0<?>, Unit> SET_ON_CLICK = (n, v) -> { n.onClick = v; return Unit.INSTANCE; };
    public static final Function2<UiNode, kotlin.jvm.functions.Function1<?, ?>, Unit> SET_ON_VALUE_CHANGE = (n, v) -> { n.onValueChange = v; return Unit.INSTANCE; };
    public static final Function2<UiNode, Object, Unit> SET_VALUE = (n, v) -> { n.value = v; return Unit.INSTANCE; };
    public static final Function2<UiNode, Boolean, Unit> SET_ENABLED = (n, v) -> { n.enabled = v; return Unit.INSTANCE; };
    public static final Function2<UiNode, String, Unit> SET_ROLE = (n, v) -> { n.role = v; return Unit.INSTANCE; };

    /** A modifier element that puts something on its node (a click, a description...). */
    public interface Semantics {
        void applyTo(UiNode node);
    }

    public Object measurePolicy;
    public Object modifier;
    public Object locals;
    public int keyHash;
    public String text;
    /** The text style a Text was given (a TextFormat, or null). */
    public Object style;
    public String contentDescription;
    public Function0<?> onClick;
    public kotlin.jvm.functions.Function1<?, ?> onValueChange;
    public Object value;
    public boolean enabled = true;
    /** A free label a leaf composable may set ("Button", "TextField", ...). */
    public String role;
    public UiNode parent;
    public final List<UiNode> children = new ArrayList<>();

    public void setModifier(Object modifier) {
        this.modifier = modifier;
        if (modifier instanceof Semantics) ((Semantics) modifier).applyTo(this);
    }

    public List<UiNode> children() {
        return children;
    }

    // Layout bookkeeping of the real LayoutNode that ViewBridge.dispatchPositionCallbacks reads;
    // nothing measures or places here, so every node counts as placed and idle.
    public int depth;
    public final LayoutDelegate layoutDelegate = new LayoutDelegate();
    public final NodeChain nodeChain = new NodeChain();
    public boolean isDeactivated;
    public boolean needsPositionDispatch;

    public boolean isMeasurePending() {
        return false;
    }

    public boolean isLayoutPending() {
        return false;
    }

    public boolean isPlaced() {
        return true;
    }

    // LayoutNode members AutofillVisibilityObserver reads (obfuscated names kept): f = semanticsId,
    // k = its layout state code (-4: not in the layout), w() = collapsed semantics (none here).
    public int f;
    public int k;

    public SemanticsConfiguration w() {
        return null;
    }

    @Override
    public String toString() {
        return "UiNode(" + (text != null ? "text=" + text : "") + (contentDescription != null ? " desc=" + contentDescription : "")
                + (onClick != null ? " clickable" : "") + (onValueChange != null ? " field" : "") + ", " + children.size() + " children)";
    }

    /** The Applier the real runtime builds the tree with: it keeps each node's children. */
    public static final class Applier extends AbstractApplier<UiNode> {
        public Applier(UiNode root) {
            super(root);
        }

        @Override
        public void insertTopDown(int index, UiNode instance) {
            // Children are inserted bottom-up.
        }

        @Override
        public void insertBottomUp(int index, UiNode instance) {
            instance.parent = getCurrent();
            getCurrent().children.add(index, instance);
        }

        @Override
        public void remove(int index, int count) {
            List<UiNode> children = getCurrent().children;
            for (int i = 0; i < count; i++) children.remove(index).parent = null;
        }

        @Override
        public void move(int from, int to, int count) {
            List<UiNode> children = getCurrent().children;
            int dest = from > to ? to : to - count;
            List<UiNode> moved = new ArrayList<>(children.subList(from, from + count));
            children.subList(from, from + count).clear();
            children.addAll(dest, moved);
        }

        @Override
        protected void onClear() {
            getRoot().children.clear();
        }
    }
}
