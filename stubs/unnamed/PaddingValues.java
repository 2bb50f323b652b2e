// Stand-in for androidx.compose.foundation.layout.PaddingValues (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Padding values. */
public class PaddingValues {
}
