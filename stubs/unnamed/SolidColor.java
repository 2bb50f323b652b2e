// Stand-in for androidx.compose.ui.graphics.SolidColor (a Brush of one colour); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A one-colour brush (the text fields' cursor brush). */
public final class SolidColor {
    public final long value;

    public SolidColor(long value) {
        this.value = value;
    }
}
