// Stand-in for the Compose text toolbar (AndroidTextToolbar); library code, not rebuilt: only the members the app's files call.
package unnamed

import android.view.ActionMode
import android.view.View

/**
 * The text toolbar: its [anchor] view, the running [actionMode], the [deferred] request closed
 * when the menu goes away, an optional callback [mapper], the cached start [runner] and
 * [resetTask]; [firePrimary] and [fireSecondary] run the menu's actions.
 */
abstract class ActionModeHost(@JvmField val anchor: View, @JvmField val deferred: AutoCloseable) {
    @JvmField
    var actionMode: ActionMode? = null

    @JvmField
    var mapper: ((TrackedCallback) -> TrackedCallback?)? = null

    @JvmField
    var runner: Runnable? = null

    @JvmField
    var resetTask: ActionModeFinisher? = null

    abstract fun firePrimary(source: ActionSource)

    abstract fun fireSecondary(source: ActionSource)
}
