// Stand-in for androidx.compose.ui.layout.Placeable (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A measured child: its width (e), height (f) and parent data (k). */
public abstract class Placeable {
    public int e;
    public int f;

    public Object k() {
        return null;
    }
}
