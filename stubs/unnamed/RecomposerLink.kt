// Stand-in for the runtime's linked-set links; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The previous [a] and next [b] entries of a set entry; [END] marks no entry. */
class RecomposerLink(@JvmField val a: Any?, @JvmField val b: Any?) {
    companion object {
        @JvmField val END: Any = Any()
    }
}
