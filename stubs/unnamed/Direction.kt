// Stand-in for Compose UI's LayoutDirection; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Layout direction. */
enum class Direction { Ltr, Rtl }
