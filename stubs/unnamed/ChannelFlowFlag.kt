// Stand-in for a Compose foundation context flag (a key object with a kind); library code, not rebuilt: only the members the app's files call.
package unnamed

/** A context flag identified by its [kind]. */
class ChannelFlowFlag(@JvmField val kind: Int) : ContextKey
