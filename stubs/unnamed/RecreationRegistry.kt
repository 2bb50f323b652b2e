// Stand-in for androidx.savedstate Recreator.SavedStateProvider; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Names of the classes to recreate on restore. */
class RecreationRegistry(@JvmField val bridge: Any?) {
    @JvmField val classNames: MutableSet<String> = LinkedHashSet()
}
