// Stand-in for Compose UI's API 34 accessibility helpers; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo

/** API 34 calls. */
object Api34 {
    @JvmStatic fun isFromAccessibilityTool(manager: AccessibilityManager): Boolean = true
    @JvmStatic fun setDataSensitive(info: AccessibilityNodeInfo, value: Boolean) {
        info.isAccessibilityDataSensitive = value
    }
}
