// Stand-in for androidx.compose.foundation.BorderStroke (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A border: width (dp) and color. */
public class BorderStroke {
    public final float a;
    public final long b;

    public BorderStroke(float width, long color) {
        this.a = width;
        this.b = color;
    }
}
