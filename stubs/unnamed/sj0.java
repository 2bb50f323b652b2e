// Stand-in for androidx.core.graphics.Insets (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Four insets. */
public class sj0 {
}
