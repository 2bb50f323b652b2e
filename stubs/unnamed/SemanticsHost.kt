// Stand-in for Compose UI's AndroidComposeView (what the accessibility delegate reads); library code, not rebuilt: only the members the app's files call.
package unnamed

import android.content.Context
import android.view.View

/** The compose host view as the accessibility delegate sees it. */
open class SemanticsHost(context: Context, @JvmField val semanticsOwner: SemanticsOwner) : View(context) {
    @JvmField val composeViewContext = StageOwner()
    @JvmField val androidViewsHandler = ViewsHandler()
    @JvmField var fontFamilyResolver: Any? = null
    @JvmField var density = context.resources.displayMetrics.density
    /** A ViewBridge over the clipboard service. */
    @JvmField val clipboardManager: Any = ViewBridge(context as Any?, null)
}
