// Stand-in for androidx.compose.ui.Modifier.Node; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The node a modifier element creates and updates. */
abstract class ElementNode
