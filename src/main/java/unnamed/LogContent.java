/*
 * Draws the stored text as one full-width block on the code background colour, with the rectangle
 * shape and 10 units of padding chained after the background.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The engine log surface's content: the log text in a small style on the code background. */
public final class LogContent implements Function3 {
    public final String text;
    public final byte kind;

    public LogContent(String text, byte kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ComposeContext c = (ComposeContext) composer;
        // The palette is read once per call, so the background and the muted text colour come from
        // the same palette.
        AstroColors colors = AgentUiKt.colors(c);
        LayoutRunner.Text(text, MathUtils.padding(SnapshotLock.background(Modifiers.FILL_WIDTH, colors.codeBg, AgentUiKt.RECTANGLE), 10.0F),
                colors.muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                ((TypeScale) c.consume(TypographyLocal.LOCAL)).bodySmall, c, 0, 0, 131064);
        return Unit.INSTANCE;
    }
}
