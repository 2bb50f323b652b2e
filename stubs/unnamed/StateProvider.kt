// Stand-in for androidx.savedstate SavedStateRegistry.SavedStateProvider; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.os.Bundle

/** Gives the state to save. */
interface StateProvider {
    fun saveState(): Bundle
}
