// Stand-in for EmojiCompat's UnprecomputeTextOnModificationSpannable; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.text.Spannable

/** A spannable wrapper that the emoji processor puts its spans on. */
class WatchedSpannable(@JvmField val text: Spannable) {
    fun setSpan(span: Any?, start: Int, end: Int, flags: Int) {
        text.setSpan(span, start, end, flags)
    }
}
