// Stand-in for Compose UI's ToggleableState; library code, not rebuilt: only the members the app's files call.
package unnamed

/** On, off or indeterminate. */
enum class ToggleState { On, Off, Indeterminate }
