// Stand-in for androidx.core's typeface-retrieved task; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.graphics.Typeface

/** Hands the typeface to the callback. */
class TypefaceReady(@JvmField val callback: FontCallback, @JvmField val typeface: Typeface?, @JvmField val kind: Byte) : Runnable {
    override fun run() = callback.onTypefaceRetrieved(typeface)
}
