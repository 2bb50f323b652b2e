// Stand-in for androidx.core FontsContractCompat.FontRequestCallback; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.graphics.Typeface

/** Told the outcome of a font request. */
interface FontCallback {
    fun onTypefaceRetrieved(typeface: Typeface?)
    fun onTypefaceRequestFailed(reason: Int)
}
