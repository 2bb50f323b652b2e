// Stand-in for androidx.compose.animation.core.TwoWayConverter (what a RequestMapper builds from); library code, not rebuilt: only the members the app's files call.
package unnamed

/** The source a RequestMapper builds a Request from. */
interface RequestSource
