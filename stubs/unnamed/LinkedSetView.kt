// Stand-in for an androidx.collection ordered (linked) scatter-set view; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A view over a linked set: its entries are kept in [backing]. */
class LinkedSetView(@JvmField val backing: LinkedSetStore)
