// Stand-in for androidx.compose.foundation.gestures.ScrollScope; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A running scroll. */
interface ScrollSession
