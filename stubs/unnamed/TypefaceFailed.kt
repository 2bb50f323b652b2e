// Stand-in for androidx.core's typeface-failed task; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Hands the failure code to the callback. */
class TypefaceFailed(@JvmField val callback: FontCallback, @JvmField val code: Int) : Runnable {
    override fun run() = callback.onTypefaceRequestFailed(code)
}
