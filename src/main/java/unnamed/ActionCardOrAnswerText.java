/*
 * Draws one of two things, chosen by kind: for 8 it re-renders an action card with the saved
 * changed mask, and for any other kind it draws a reply's text as Markdown, marked as streaming
 * while the reply's status is "streaming".
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** 8 restarts an action card; 7 is an answer's text, drawn as Markdown (content of its selection box). */
public final class ActionCardOrAnswerText implements Function2 {
    public final Object target;
    public final int changed;
    public final byte kind;

    public ActionCardOrAnswerText(Object target, int changed, byte kind) {
        this.target = target;
        this.changed = changed;
        this.kind = kind;
    }

    /**
     * Used where no changed mask is saved; it starts at 0.
     */
    public ActionCardOrAnswerText(Object target, byte kind) {
        this(target, 0, kind);
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        ComposeContext c = (ComposeContext) composer;
        if (kind == 8) {
            ChatComposables.renderActionCard((ActionEntry) target, c, Flags.Z(changed | 1));
            return Unit.INSTANCE;
        }
        int dirty = (Integer) flags;
        // The body runs only when shouldExecute allows it for bit 0 of the flags and for whether
        // the low two bits differ from 2; otherwise the group is skipped and the earlier output
        // stays.
        if (c.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ChatReply reply = (ChatReply) target;
            MarkdownRenderer.MarkdownText(reply.getText(), null, "streaming".equals(reply.getStatus()), null, c, 0, 10);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
