/*
 * Reports focus moves between composable nodes to the host's autofill service. On construction it
 * marks the view important for autofill and keeps its AutofillId. On each focus change, d sends an
 * exit for the node losing focus and then an enter, with its bounds, for the node gaining it. Only
 * nodes whose semantics pass ll0.R are reported.
 */
package unnamed;

import android.graphics.Rect;
import android.view.autofill.AutofillId;

public final class AutofillVisibilityObserver extends ug implements FocusListener {
    public final lj0 host;
    public final go1 state;
    public final AndroidComposeView view;
    public final hg1 layoutInfo;
    public final String viewTag;

    public final MutableIntSet visibleNodes = new MutableIntSet();
    public boolean tracking;

    public final Rect boundsRect = new Rect();
    public final AutofillId autofillId;

    public AutofillVisibilityObserver(lj0 host, go1 state, AndroidComposeView view, hg1 layoutInfo, String viewTag) {
        AutofillId autofillId;
        this.host = host;
        this.state = state;
        this.view = view;
        this.layoutInfo = layoutInfo;
        this.viewTag = viewTag;

        // Value 1 is View.IMPORTANT_FOR_AUTOFILL_YES, so the platform treats this view as an
        // autofill target.
        view.setImportantForAutofill(1);
        autofillId = view.getAutofillId();
        // A view with no AutofillId aborts construction, so autofillId is never null afterwards.
        if (autofillId == null) {
            throw v4.e("Required value was null.");
        }
        this.autofillId = autofillId;
    }

    @Override
    public final void d(FocusTargetNode previous, FocusTargetNode current) {
        SemanticsConfiguration semantics;
        UiNode node;

        // Notify autofill that the previous node was exited
        if (previous != null) {
            // The exit for the old node is sent before the enter for the new one. Either side may
            // be null when focus arrives from nothing or leaves to nothing.
            node = nm.R(previous);
            if (node != null) {
                semantics = node.w();
                if (semantics != null && ll0.R(semantics)) {
                    int id = node.f;
                    host.u().notifyViewExited(view, id);
                }
            }
        }

        // Notify autofill that the current node was entered, with its bounds
        if (current != null) {
            node = nm.R(current);
            if (node != null) {
                semantics = node.w();
                if (semantics != null && ll0.R(semantics)) {
                    int id = node.f;
                    UiNode layoutNode = (UiNode) layoutInfo.a.b(id);
                    // The enter is skipped when no layout entry exists for the id or when its k
                    // equals -4; the exit above needs no such lookup.
                    if (layoutNode != null && layoutNode.k != -4) {
                        s9 boundsStore = layoutInfo.c;
                        int index = layoutInfo.d(layoutNode);
                        // Each entry takes two longs, at index and index + 1. Each long holds one
                        // int in its high 32 bits and one in its low 32, e.g. topLeft (10L << 32)
                        // | 20 gives left 10 and top 20.
                        long[] bounds = (long[]) boundsStore.b;
                        long topLeft = bounds[index];
                        long bottomRight = bounds[index + 1];
                        Rect visibleRect = new Rect(
                            (int) (topLeft >> 32),
                            (int) topLeft,
                            (int) (bottomRight >> 32),
                            (int) bottomRight
                        );
                        host.u().notifyViewEntered(view, id, visibleRect);
                    }
                }
            }
        }
    }
}
