/*
 * Restart block for a Markdown block or a code block: on recomposition it calls MarkdownRenderer
 * again with the saved first and second arguments, cast by kind, plus isLast and the preview
 * callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of a Markdown block (kind 0: block, style) or of a code block (kind 1: language, code). */
public final class RenderCallback implements Function2 {
    public final Object first;
    public final Object second;
    public final boolean isLast;
    public final Function2 onOpenInPreview;
    public final int changed;
    public final byte kind;

    public RenderCallback(Object first, Object second, boolean isLast, Function2 onOpenInPreview, int changed, byte kind) {
        this.first = first;
        this.second = second;
        this.isLast = isLast;
        this.onOpenInPreview = onOpenInPreview;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        ComposeContext c = (ComposeContext) composer;
        // Kind 0 casts to MarkdownBlock and MarkdownStyle; any other kind takes the code-block
        // path with two strings.
        if (kind == 0) {
            // Bit 0 is ORed into the saved flags before Flags.Z, so changed 6 goes in as 7.
            MarkdownRenderer.MarkdownBlockRenderer((MarkdownBlock) first, (MarkdownStyle) second, isLast, onOpenInPreview, c, Flags.Z(changed | 1));
        } else {
            MarkdownRenderer.CodeBlockComposable((String) first, (String) second, isLast, onOpenInPreview, c, Flags.Z(changed | 1));
        }
        return Unit.INSTANCE;
    }
}
