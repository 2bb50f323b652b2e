// Stand-in for androidx.compose.ui.text.style.TextAlign (boxed); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A text alignment value (3 = center). */
public final class TextAlign {
    public final int value;

    public TextAlign(int value) {
        this.value = value;
    }
}
