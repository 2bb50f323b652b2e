// Stand-in for Compose foundation's KeyMapping holder; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Holds a key mapping ([mapping]). */
class KeyMappingRef(@JvmField val mapping: Any)
