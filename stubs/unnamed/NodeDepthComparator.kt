// Stand-in for Compose UI's DepthSortedSet comparator; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Orders layout nodes by depth, shallow first. */
object NodeDepthComparator : Comparator<Any?> {
    @JvmField val INSTANCE: Comparator<Any?> = this

    override fun compare(a: Any?, b: Any?): Int = Integer.compare((a as UiNode?)?.depth ?: 0, (b as UiNode?)?.depth ?: 0)
}
