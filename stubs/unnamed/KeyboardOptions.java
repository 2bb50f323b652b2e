// Stand-in for androidx.compose.foundation.text.KeyboardOptions; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Keyboard options of a text field: capitalization, IME action (1 default, 4 send), and the left-out mask. */
public final class KeyboardOptions {
    public final int capitalization;
    public final int imeAction;
    public final int mask;

    public KeyboardOptions(int capitalization, int imeAction, int mask) {
        this.capitalization = capitalization;
        this.imeAction = imeAction;
        this.mask = mask;
    }
}
