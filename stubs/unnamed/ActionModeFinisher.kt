// Stand-in for the Compose text toolbar's finish-on-the-view-thread runnable; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Finishes the toolbar's running action mode. */
class ActionModeFinisher(@JvmField val host: ActionModeHost) : Runnable {
    override fun run() {
        host.actionMode?.finish()
    }
}
