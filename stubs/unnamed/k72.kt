// Stand-in for the Compose foundation bring-into-view animation target; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The running bring-into-view target: its computed value [e]; [a] runs the update. */
abstract class k72 {
    @JvmField
    var e: Any? = null

    abstract suspend fun a(first: Any?, second: Any?)
}
