// Stand-in for Compose UI's API 30 accessibility helpers; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.view.accessibility.AccessibilityNodeInfo

/** API 30 calls. */
object Api30 {
    @JvmStatic fun setStateDescription(info: AccessibilityNodeInfo, description: CharSequence?) {
        info.stateDescription = description
    }
}
