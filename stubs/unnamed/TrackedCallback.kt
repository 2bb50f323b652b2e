// Stand-in for the Compose text toolbar's action-mode callback; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.view.View

/** The toolbar callback: its request [tracker], primary and secondary actions, and [anchor] view. */
class TrackedCallback(
    @JvmField val tracker: Tracker,
    @JvmField val onFinish: () -> Unit,
    @JvmField val onCancel: () -> Unit,
    @JvmField val anchor: View,
)
