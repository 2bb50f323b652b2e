// Stand-in for androidx.compose.ui.geometry.Rect (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A rectangle: left a, top b, right c, bottom d. */
public class fg1 {
    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public fg1(float left, float top, float right, float bottom) {
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }
}
