// Stand-in for Compose UI's span helpers for accessibility text; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

/** Span helpers; color and size values are packed longs (16 / 0 mean unspecified). */
object SpanUtil {
    @JvmStatic
    fun getOrNull(config: SemConfig, key: Any?): Any? = config.props[key]

    @JvmStatic
    fun setColor(text: Spannable, color: Long, start: Int, end: Int) {
        if (color != 16L) text.setSpan(ForegroundColorSpan(ColorUtil.toArgb(color)), start, end, 33)
    }

    @JvmStatic
    fun setFontSize(text: Spannable, size: Long, density: Float, start: Int, end: Int) {
        val value = java.lang.Float.intBitsToFloat(size.toInt())
        if (size != 0L && value > 0f) text.setSpan(AbsoluteSizeSpan((value * density).toInt()), start, end, 33)
    }

    @JvmStatic
    fun setLocales(text: Spannable, locales: Any?, start: Int, end: Int) {
    }
}
