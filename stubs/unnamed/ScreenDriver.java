// Stand-in for the Compose UI toolkit (a renderer, not rebuilt): reads and works the node tree.
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the Compose UI toolkit (a renderer, not rebuilt): uses the screen as a person
 * would, on the node tree instead of pixels: the texts shown, a node found by its text or content
 * description, a click, typing into a field. Between steps the caller idles the main Looper:
 * {@link #settle} runs a given idle step (in tests, a ShadowLooper idle) until no recomposition
 * is pending.
 */
public final class ScreenDriver {
    public final gv host;

    public ScreenDriver(gv host) {
        this.host = host;
    }

    /** The driver of the compose host an activity shows. */
    public static ScreenDriver of(Activity activity) {
        gv host = find(activity.getWindow().getDecorView());
        if (host == null) throw new IllegalStateException("no compose host in " + activity);
        return new ScreenDriver(host);
    }

    private static gv find(View view) {
        if (view instanceof gv) return (gv) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                gv found = find(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public UiNode root() {
        return host.root;
    }

    /** All nodes, depth first, in screen order. */
    public List<UiNode> nodes() {
        List<UiNode> out = new ArrayList<>();
        collect(host.root, out);
        return out;
    }

    private static void collect(UiNode node, List<UiNode> out) {
        out.add(node);
        for (UiNode child : node.children) collect(child, out);
    }

    /** Every text shown, in order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (UiNode node : nodes()) if (node.text != null) out.add(node.text);
        return out;
    }

    /** The first node whose text or content description is label (exact), else one containing it. */
    public UiNode find(String label) {
        for (UiNode node : nodes()) {
            if (label.equals(node.text) || label.equals(node.contentDescription)) return node;
        }
        for (UiNode node : nodes()) {
            if ((node.text != null && node.text.contains(label))
                    || (node.contentDescription != null && node.contentDescription.contains(label))) return node;
        }
        return null;
    }

    public boolean shows(String label) {
        return find(label) != null;
    }

    /** Clicks the node with this text or description: its own handler, else its nearest clickable parent's. */
    public void click(String label) {
        UiNode node = require(label);
        while (node != null && node.onClick == null) node = node.parent;
        if (node == null) throw new IllegalStateException("nothing clickable at " + label);
        if (!node.enabled) throw new IllegalStateException("disabled: " + label);
        node.onClick.invoke();
    }

    /** Types text into the field found by its label, placeholder, description or current value. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void type(String label, String text) {
        UiNode node = require(label);
        UiNode field = fieldIn(node);
        while (field == null && node.parent != null) {
            node = node.parent;
            field = fieldIn(node);
        }
        if (field == null) throw new IllegalStateException("no text field at " + label);
        ((Function1) field.onValueChange).invoke(text);
    }

    private static UiNode fieldIn(UiNode node) {
        if (node.onValueChange != null) return node;
        for (UiNode child : node.children) {
            UiNode found = fieldIn(child);
            if (found != null) return found;
        }
        return null;
    }

    private UiNode require(String label) {
        UiNode node = find(label);
        if (node == null) throw new IllegalStateException("not on screen: " + label + " in " + texts());
        return node;
    }

    /** Runs idleStep (one idle of the main Looper) until nothing waits to recompose, at most max times. */
    public void settle(Runnable idleStep, int max) {
        for (int i = 0; i < max; i++) {
            idleStep.run();
            if (!host.hasPendingWork()) {
                idleStep.run();
                return;
            }
        }
    }

    /** The tree as indented lines, for reading a test failure. */
    public String dump() {
        StringBuilder out = new StringBuilder();
        dump(host.root, 0, out);
        return out.toString();
    }

    private static void dump(UiNode node, int depth, StringBuilder out) {
        for (int i = 0; i < depth; i++) out.append("  ");
        out.append(node).append('\n');
        for (UiNode child : node.children) dump(child, depth + 1, out);
    }
}
