// Stand-in for a Compose UI owner back-reference; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Points back at its owner. */
class OwnerHandle(@JvmField val owner: Any?)
