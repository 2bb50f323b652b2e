// Stand-in for a library operation with hooks run before and after its body; library code, not rebuilt: only the members the app's files call.
package unnamed

open class HookedOperation {
    @JvmField var before: Runnable? = null
    @JvmField var after: Runnable? = null
}
