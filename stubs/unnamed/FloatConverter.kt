// Stand-in for androidx.compose.animation.core Float.VectorConverter; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The converter between a Float and its one-dimensional animation vector. */
object FloatConverter : RequestSource
