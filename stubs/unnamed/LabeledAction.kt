// Stand-in for Compose UI's AccessibilityAction (label and action); library code, not rebuilt: only the members the app's files call.
package unnamed

/** A semantics action with its label. */
class LabeledAction(@JvmField val label: String?, @JvmField val action: Any?)
