// Stand-in for androidx.compose.ui.semantics.SemanticsConfiguration (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A node's semantics configuration. */
public class SemanticsConfiguration {
}
