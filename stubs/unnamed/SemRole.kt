// Stand-in for Compose UI's semantics Role; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A semantics role (0 button, 1 checkbox, 2 switch, 3 radio button, 4 tab, 5 image, 6 dropdown list). */
class SemRole(@JvmField val value: Int)
