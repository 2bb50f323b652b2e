// Stand-in for androidx.core AccessibilityNodeInfoCompat; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.view.accessibility.AccessibilityNodeInfo

/** Wraps an AccessibilityNodeInfo with the compat setters the delegate uses. */
class NodeInfo(@JvmField val info: AccessibilityNodeInfo) {
    @JvmField var parentId = -1
    @JvmField var virtualId = -1

    /** Compat boolean properties kept in the extras (bit 1 screen-reader focusable, 2 heading, 8 text entry key, 64 data sensitive). */
    fun setBooleanProperty(bit: Int, value: Boolean) {
        val key = "androidx.view.accessibility.AccessibilityNodeInfoCompat.BOOLEAN_PROPERTY_KEY"
        val old = info.extras.getInt(key, 0)
        info.extras.putInt(key, if (value) old or bit else old and bit.inv())
    }

    fun setClassName(name: CharSequence?) {
        info.className = name
    }

    fun addAction(action: NodeAction) {
        info.addAction(action.action)
    }

    fun text(): CharSequence? = info.text
}
