// Stand-in for Compose UI's AndroidViewsHandler; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Embedded Android views by layout node. */
class ViewsHandler {
    @JvmField val layoutNodeToHolder: MutableMap<Any?, Any?> = HashMap()
}
