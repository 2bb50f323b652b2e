// Stand-in for Compose UI's CollectionInfo; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Rows and columns of a collection. */
class GridInfo(@JvmField val rows: Int, @JvmField val columns: Int)
