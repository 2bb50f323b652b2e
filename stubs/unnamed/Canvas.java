// Stand-in for androidx.compose.ui.graphics.Canvas (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A canvas; i() restores it. Nothing is drawn here. */
public class Canvas {
    public void i() {
    }
}
