// Stand-in for androidx.compose.ui.text.TextStyle; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import java.util.Objects;

/** A text style: the values the code sets (0 / null = unspecified). Nothing is drawn with it. */
public final class TextFormat {
    public final long color;
    public final long fontSize;
    public final Object fontWeight;
    public final Object fontFamily;
    public final long letterSpacing;
    public final long lineHeight;

    public TextFormat(long color, long fontSize, Object fontWeight, Object fontFamily, long letterSpacing, long lineHeight) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
    }

    public TextFormat() {
        this(0L, 0L, null, null, 0L, 0L);
    }

    /**
     * TextStyle.copy(color, fontSize, fontWeight, fontFamily, letterSpacing, lineHeight, ...),
     * compiled $default form: a set mask bit keeps the style's own value (bits 1 color, 2 fontSize,
     * 4 fontWeight, 32 fontFamily, 128 letterSpacing, 131072 lineHeight). unused is never given.
     */
    public static TextFormat copy(TextFormat style, long color, long fontSize, Object fontWeight, Object fontFamily,
                                  long letterSpacing, long lineHeight, Object unused, int mask) {
        return new TextFormat((mask & 1) != 0 ? style.color : color, (mask & 2) != 0 ? style.fontSize : fontSize,
                (mask & 4) != 0 ? style.fontWeight : fontWeight, (mask & 32) != 0 ? style.fontFamily : fontFamily,
                (mask & 128) != 0 ? style.letterSpacing : letterSpacing, (mask & 131072) != 0 ? style.lineHeight : lineHeight);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TextFormat)) return false;
        TextFormat that = (TextFormat) other;
        return color == that.color && fontSize == that.fontSize && Objects.equals(fontWeight, that.fontWeight)
                && Objects.equals(fontFamily, that.fontFamily) && letterSpacing == that.letterSpacing && lineHeight == that.lineHeight;
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, fontSize, fontWeight, fontFamily, letterSpacing, lineHeight);
    }
}
