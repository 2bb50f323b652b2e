/*
 * Static pass-throughs to platform accessibility and text-layout calls: they read window bounds,
 * container titles and the data-sensitive flag from nodes, mark nodes and events as
 * data-sensitive, ask whether a request comes from an accessibility tool, and find the text range
 * a rectangle covers. No state is kept between calls. All but getRangeForRect go straight to one
 * platform member.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityHelper {
    /**
     * Returns the platform's shared scroll-in-direction action constant rather than building a new
     * action.
     */
    public static AccessibilityNodeInfo.AccessibilityAction scrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    /**
     * Fills the caller's rect in place with the node's bounds in window coordinates; nothing is
     * returned.
     */
    public static void getBoundsInWindow(AccessibilityNodeInfo accessibilityNodeInfo, Rect rect) {
        accessibilityNodeInfo.getBoundsInWindow(rect);
    }

    public static CharSequence getContainerTitle(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getContainerTitle();
    }

    /**
     * Mode 1 splits the layout's text with a SegmentFinderAdapter over SegmentSource. Any other
     * value splits it into grapheme clusters measured with the helper's paint. The layout then
     * returns the start and end offsets of the segments that registration.includes accepts for
     * rectF, or null when it accepts none.
     */
    public static int[] getRangeForRect(TextLayoutHelper textLayoutHelper, RectF rectF, int i, Registration registration) {
        SegmentFinder segmentFinder;
        if (i == 1) {
            CharSequence text = textLayoutHelper.layout.getText();
            LayoutResult layoutResult = textLayoutHelper.layoutResult();
            segmentFinder = new SegmentFinderAdapter(new SegmentSource(text, layoutResult, (byte) 4));
        } else {
            CharSequence text2 = textLayoutHelper.layout.getText();
            TextPaint textPaint = textLayoutHelper.paint;
            segmentFinder = new GraphemeClusterSegmentFinder(text2, textPaint);
        }
        return textLayoutHelper.layout.getRangeForRect(rectF, segmentFinder,
                (segmentBounds, area) -> registration.includes(segmentBounds, area));
    }

    public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isAccessibilityDataSensitive();
    }

    public static boolean isRequestFromAccessibilityTool(AccessibilityManager accessibilityManager) {
        return accessibilityManager.isRequestFromAccessibilityTool();
    }

    public static void setEventDataSensitive(AccessibilityEvent accessibilityEvent, boolean z) {
        accessibilityEvent.setAccessibilityDataSensitive(z);
    }

    public static void setNodeDataSensitive(AccessibilityNodeInfo accessibilityNodeInfo, boolean z) {
        accessibilityNodeInfo.setAccessibilityDataSensitive(z);
    }
}
