// Stand-in for androidx.compose.ui.text.TextLinkStyles (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The styles of a link: normal, focused, hovered, pressed. */
public final class e22 {
    public final qu1 style;
    public final qu1 focused;
    public final qu1 hovered;
    public final qu1 pressed;

    public e22(qu1 style, qu1 focused, qu1 hovered, qu1 pressed) {
        this.style = style;
        this.focused = focused;
        this.hovered = hovered;
        this.pressed = pressed;
    }
}
