// Stand-in for the Compose floating action-mode callback that wraps the toolbar callback; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/** The floating action-mode callback over [callback]; no menu is built, so no mode starts. */
class ActionModeCallback(@JvmField val callback: TrackedCallback) : ActionMode.Callback2() {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode) {
    }
}
