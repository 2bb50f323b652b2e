// Stand-in for Compose's platform defaults (key mapping, typeface style); library code, not rebuilt: only the members the app's files call.
package unnamed

import android.graphics.Typeface

/** The common key mapping ([keyMapping]) and the Android typeface style for a weight and style. */
object PlatformDefaults {
    @JvmField val keyMapping: KeyMappingRef = KeyMappingRef(AppUtils(4))

    /** Bold from weight 600 up, italic for style 1. */
    @JvmStatic fun styleFor(weight: FontWeightSpec, style: Int): Int {
        val bold = weight.value >= 600
        val italic = style == 1
        return when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
    }
}
