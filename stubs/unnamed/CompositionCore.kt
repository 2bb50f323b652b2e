// Stand-in for the runtime's composition internals; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A composition and its slot table [j]. */
class CompositionCore {
    @JvmField val j: SlotTableRef = SlotTableRef()
}
