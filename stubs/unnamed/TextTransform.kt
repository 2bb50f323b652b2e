// Stand-in for Compose text's TextGeometricTransform; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Horizontal scale and skew. */
class TextTransform(@JvmField val scaleX: Float, @JvmField val skewX: Float)
