// Stand-in for androidx.lifecycle LifecycleOwner and its Lifecycle; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A lifecycle owner; it is its own lifecycle and holds the current [state]. */
class StageOwner(@JvmField var state: LifecycleStage = LifecycleStage.INITIALIZED) {
    fun lifecycle(): StageOwner = this

    fun lifecycleOwner(): StageOwner = this
}
