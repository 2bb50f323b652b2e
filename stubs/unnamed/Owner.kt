// Stand-in for androidx.compose.ui.node.Owner (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed

/** The owner of a layout tree. */
interface Owner
