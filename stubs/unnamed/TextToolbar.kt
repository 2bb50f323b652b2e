// Stand-in for Compose UI's TextToolbar; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The floating text toolbar. */
interface TextToolbar {
    fun showMenu()
}
