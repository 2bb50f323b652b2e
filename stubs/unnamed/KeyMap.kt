// Stand-in for a Compose UI key map; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A map from keys to values. */
class KeyMap : HashMap<Any?, Any?>()
