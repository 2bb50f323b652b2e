// Stand-in for androidx.compose.foundation.layout.RowMeasurePolicy (obfuscated form, as its placement reads it); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A row's measure policy: its vertical alignment (b). */
public class RowMeasurePolicy {
    public final Align b;

    public RowMeasurePolicy(Align b) {
        this.b = b;
    }

    public interface Align {
        int a(int size, int space);
    }
}
