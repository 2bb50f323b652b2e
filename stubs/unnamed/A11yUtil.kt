// Stand-in for Compose UI's accessibility helper functions; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.graphics.Typeface

/** Helpers of the node-info builder. */
object A11yUtil {
    /** Typeface style of a weight (600 and up is bold) and a font style (1 italic). */
    @JvmStatic fun typefaceStyle(weight: Weight, style: Int): Int {
        val bold = weight.weight >= 600
        val italic = style == 1
        return if (bold && italic) Typeface.BOLD_ITALIC else if (bold) Typeface.BOLD else if (italic) Typeface.ITALIC else Typeface.NORMAL
    }

    @JvmStatic fun setItemInfo(info: NodeInfo, node: SemNode) {
    }

    @JvmStatic fun binarySearch(keys: IntArray, size: Int, key: Int): Int = java.util.Arrays.binarySearch(keys, 0, size, key)
}
