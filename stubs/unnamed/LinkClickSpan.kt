// Stand-in for Compose UI's clickable span for a LinkAnnotation; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.text.style.ClickableSpan
import android.view.View

/** Clicking it does nothing here (the link is not opened by accessibility). */
class LinkClickSpan(@JvmField val link: LinkAnnotation) : ClickableSpan() {
    override fun onClick(widget: View) {
    }
}
