// Stand-in for androidx.compose.foundation.gestures.ScrollScope (the receiver of a scroll block); library code, not rebuilt: only the members the app's files call.
package unnamed

/** The receiver of a scroll block. */
interface ScrollScope
