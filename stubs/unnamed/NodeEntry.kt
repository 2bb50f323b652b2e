// Stand-in for Compose UI's SemanticsNodeWithAdjustedBounds; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.graphics.Rect

/** A semantics node with its bounds on screen. */
class NodeEntry(@JvmField val node: SemNode, @JvmField val bounds: Rect)
