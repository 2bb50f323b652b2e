// Stand-in for androidx.compose.ui.text.font.FontWeight; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A font weight from 1 to 1000; 400 is normal, 700 bold. */
public final class FontWeightSpec {
    public static final FontWeightSpec normal = new FontWeightSpec(400);
    public static final FontWeightSpec bold = new FontWeightSpec(700);

    public final int value;

    public FontWeightSpec(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FontWeightSpec && ((FontWeightSpec) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
