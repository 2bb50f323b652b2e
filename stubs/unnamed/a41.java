// Stand-in for androidx.compose.ui.text.input.OffsetMapping.Companion (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** a: the identity offset mapping. */
public final class a41 {
    public static final Object a = new Object();

    private a41() {
    }
}
