// Stand-in for androidx.core FontsContractCompat's TypefaceResult; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.graphics.Typeface

/** A font request result: code 0 with a typeface, or a failure code. */
class FontResult(@JvmField val typeface: Typeface, @JvmField val code: Int)
