// Stand-in for androidx.compose.ui.text.TextLinkStyles (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The styles of a link: normal, focused, hovered, pressed. */
public final class TextLinkStyles {
    public final SpanStyle style;
    public final SpanStyle focused;
    public final SpanStyle hovered;
    public final SpanStyle pressed;

    public TextLinkStyles(SpanStyle style, SpanStyle focused, SpanStyle hovered, SpanStyle pressed) {
        this.style = style;
        this.focused = focused;
        this.hovered = hovered;
        this.pressed = pressed;
    }
}
