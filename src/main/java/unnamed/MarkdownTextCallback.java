/*
 * Captures every argument of one MarkdownText call so the composer can run that call again later.
 * invoke replays it with the stored values only.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of MarkdownRenderer.MarkdownText. */
public final class MarkdownTextCallback implements Function2 {
    public final String text;
    public final UiModifier modifier;
    public final boolean isStreaming;
    public final Function2 onOpenInPreview;
    public final int changed;
    public final int defaults;

    public MarkdownTextCallback(String text, UiModifier modifier, boolean isStreaming, Function2 onOpenInPreview, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.isStreaming = isStreaming;
        this.onOpenInPreview = onOpenInPreview;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Bit 0 is set on the stored changed mask before it goes through Flags.Z. The second
        // argument is ignored, so a restart never takes new flags from its caller.
        MarkdownRenderer.MarkdownText(text, modifier, isStreaming, onOpenInPreview, (ComposeContext) composer, Flags.Z(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
