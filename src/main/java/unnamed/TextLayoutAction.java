/*
 * Holds the arguments for one text composable call and replays them into LayoutRunner.Text with
 * the composer it is invoked with. Fields are set once in the constructor and read only by invoke.
 * The integer second argument is read but not used, and invoke returns Unit.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLayoutAction implements Function2 {
    public final String text;
    public final UiModifier style;
    public final long fontSize;
    public final long letterSpacing;
    public final Object fontFamily;
    public final long color;
    public final Object textAlign;
    public final Object paragraphStyle;
    public final long lineHeight;
    public final byte overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final boolean minLines;
    private final int minLinesCount;
    public final TextFormat constraints;
    public final int maxHeight;
    public final int minHeight;
    public final int $dirty;

    public TextLayoutAction(String text, UiModifier style, long fontSize, long letterSpacing, Object fontFamily, long color, Object textAlign, Object paragraphStyle, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextFormat constraints, int maxHeight, int minHeight, int $dirty) {
        this.text = text;
        this.style = style;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.fontFamily = fontFamily;
        this.color = color;
        this.textAlign = textAlign;
        this.paragraphStyle = paragraphStyle;
        this.lineHeight = lineHeight;
        // overflow is narrowed to a byte, so only its low 8 bits are kept.
        this.overflow = (byte) overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        // Any nonzero minLines becomes true; the full count is kept separately and replayed as
        // given.
        this.minLines = minLines != 0;
        this.minLinesCount = minLines;
        this.constraints = constraints;
        this.maxHeight = maxHeight;
        this.minHeight = minHeight;
        this.$dirty = $dirty;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object $composer, Object novalue) {
        ComposeContext composeContextWrap = (ComposeContext) $composer;
        ((Integer) novalue).intValue();
        // maxHeight and minHeight are passed on as the two changed-flag words. The first gets bit
        // 0 forced on before updateChangedFlags, so 4 becomes 5; the second is updated as stored.
        int i$dirty1 = RecomposeScopeImplKt.updateChangedFlags(this.maxHeight | 1);
        int i$dirty2 = RecomposeScopeImplKt.updateChangedFlags(this.minHeight);
        // It is minLinesCount, not the boolean minLines, that reaches Text, and $dirty is passed
        // last, unchanged.
        LayoutRunner.Text(this.text, this.style, this.fontSize, this.letterSpacing, this.fontFamily, this.color, this.textAlign, this.paragraphStyle, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLinesCount, this.constraints, composeContextWrap, i$dirty1, i$dirty2, this.$dirty);
        return Unit.INSTANCE;
    }
}
