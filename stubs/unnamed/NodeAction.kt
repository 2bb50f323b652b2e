// Stand-in for androidx.core AccessibilityNodeInfoCompat.AccessibilityActionCompat; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.view.accessibility.AccessibilityNodeInfo

/** An accessibility action: its id and label. */
class NodeAction(@JvmField val action: AccessibilityNodeInfo.AccessibilityAction) {
    /**
     * Drops command and extra, keeping only id and label; androidx's AccessibilityActionCompat
     * keeps the command and runs it when the action is performed.
     */
    constructor(command: Any?, id: Int, label: CharSequence?, extra: Any?) : this(AccessibilityNodeInfo.AccessibilityAction(id, label))

    constructor(label: CharSequence?, id: Int) : this(AccessibilityNodeInfo.AccessibilityAction(id, label))

    companion object {
        @JvmField val FOCUS = NodeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS)
        @JvmField val CLEAR_FOCUS = NodeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_ACCESSIBILITY_FOCUS)
        @JvmField val SCROLL_FORWARD = NodeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD)
        @JvmField val SCROLL_BACKWARD = NodeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD)
        @JvmField val SCROLL_LEFT = NodeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT)
        @JvmField val SCROLL_RIGHT = NodeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT)
        @JvmField val SCROLL_UP = NodeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP)
        @JvmField val SCROLL_DOWN = NodeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN)
    }
}
