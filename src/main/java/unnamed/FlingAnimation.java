/*
 * Turns a fling velocity into a float result, with kind choosing the strategy. Kind 0 settles
 * anchored content and returns the distance still to travel. Kind 1 delegates to another
 * SubjectRef. Other kinds scroll a ScrollSink through a ScrollHandler's conversions. The static
 * itemOffset helper looks up or estimates a list item's pixel offset from the ListLayoutState held
 * in secondary.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FlingAnimation implements SubjectRef {
    public final byte kind;
    public final Object primary;
    public final Object secondary;

    public FlingAnimation(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final float a(float flingVelocity) {
        Object target = this.primary;
        float result;
        switch (this.kind) {
            case 0:
                AnchoredNode headline = (AnchoredNode) target;
                float targetOffset = headline.anchors.settleTarget(flingVelocity);
                // Distance left to the settle target; for example, target 300 and current 120 give
                // 180. The scope is then updated with the target.
                result = targetOffset - headline.anchors.position.current();
                AnchorScope.update((AnchorScope) this.secondary, targetOffset);
                break;
            case 1:
                result = ((SubjectRef) target).a(flingVelocity);
                break;
            default:
                ScrollHandler tween = (ScrollHandler) target;
                // A non-zero fling while activeCheck returns false aborts with AbortException
                // instead of scrolling.
                if (Math.abs(flingVelocity) != 0.0f && !(Boolean) tween.activeCheck.invoke()) {
                    throw new AbortException("The fling animation was cancelled", (byte) 0);
                }
                // The velocity passes through reverseInput and toOffset before scrollBy, and the
                // consumed amount comes back through toFloat and reverseOutput.
                result = tween.reverseOutput(tween.toFloat(((ScrollSink) this.secondary).scrollBy(2, tween.toOffset(tween.reverseInput(flingVelocity)))));
        }
        return result;
    }

    public static int itemOffset(FlingAnimation animation, int i2) {
        ListLayoutState layout = (ListLayoutState) animation.secondary;
        ListLayoutInfo multiParagraph = layout.layoutInfo();
        if (multiParagraph.items.isEmpty()) return 0;
        int textLength = layout.firstIndex();
        // An item outside the laid-out range is estimated from the average item size instead of
        // being looked up.
        if (i2 > animation.getFirstLineIndex() || textLength > i2) {
            int lineWidth = ContextSwitcher.averageSize(multiParagraph);
            // For example, index 20, first index 12, average 50 and first offset 10 give 8 times
            // 50 minus 10, which is 390.
            return (i2 - layout.firstIndex()) * lineWidth - layout.firstOffset();
        }
        List lines = multiParagraph.items;
        int n = lines.size();
        ListItemInfo line = null;
        for (int i = 0; i < n; i++) {
            Object element = lines.get(i);
            if (((ListItemInfo) element).index == i2) {
                line = (ListItemInfo) element;
                break;
            }
        }
        // A laid-out index that matches no item yields 0.
        return line != null ? line.offset : 0;
    }

    public int getFirstLineIndex() {
        // Returns the index of the last laid-out item, or 0 when there are none.
        ListItemInfo firstLine = (ListItemInfo) CollectionsKt.lastOrNull(((ListLayoutState) this.secondary).layoutInfo().items);
        return firstLine != null ? firstLine.index : 0;
    }
}
