// Stand-in for androidx.compose.animation.core.AnimationVector1D; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A one-dimensional animation vector. */
class FloatVector(@JvmField var value: Float)
