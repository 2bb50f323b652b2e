// Stand-in for Compose UI's API 29 accessibility helpers; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.view.accessibility.AccessibilityNodeInfo

/** API 29 calls. */
object Api29Helper {
    @JvmStatic fun markTextEntryKey(info: AccessibilityNodeInfo) {
        info.isTextEntryKey = true
    }
}
