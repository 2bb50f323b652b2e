// Stand-in for androidx.compose.foundation.layout.CrossAxisAlignment (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A cross-axis alignment: b aligns a size in a space for a direction. */
public class CrossAxisAlignment {
    public final Align b;

    public CrossAxisAlignment(Align b) {
        this.b = b;
    }

    public interface Align {
        int a(int size, int space, LayoutDir direction);
    }
}
