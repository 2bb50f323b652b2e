// Stand-in for the Compose foundation text classification result; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.graphics.drawable.Drawable
import android.view.textclassifier.TextClassification

/** A classified text, its packed [range], the classification and each action's icon. */
class ClassificationResult(
    @JvmField val text: CharSequence,
    @JvmField val range: Long,
    @JvmField val classification: TextClassification,
    @JvmField val icons: List<Drawable?>,
)
