// Stand-in for the runtime's slot table; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The slots [g] of a composition. */
class SlotTableRef {
    @JvmField val g: Iterable<Any?> = emptyList()
}
