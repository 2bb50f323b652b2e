// Stand-in for androidx.savedstate SavedStateRegistry (its fields); library code, not rebuilt: only the members the app's files call.
package unnamed

import android.os.Bundle

/** The saved-state registry's fields; ViewBridge holds its logic. */
class StateRegistry(@JvmField val owner: StageOwner) {
    @JvmField val lock = Any()
    @JvmField val providers: MutableMap<String, StateProvider> = LinkedHashMap()
    @JvmField var attached = false
    @JvmField var restored = false
    @JvmField var restoredState: Bundle? = null
    @JvmField var allowsSaving = true

    fun attach() {
        attached = true
    }
}
