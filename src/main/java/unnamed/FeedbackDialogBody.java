/*
 * Draws the feedback dialog's body as a column holding a note text field bound to note and a
 * switch row bound to share. Each edit writes straight into the MutableState that the caller owns.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The bad-answer dialog's body (kind 0): what was wrong (a note) and whether to share the conversation. */
public final class FeedbackDialogBody implements Function2 {
    public final MutableState note;
    public final MutableState share;
    public final byte kind;

    public FeedbackDialogBody(MutableState note, MutableState share, byte kind) {
        this.note = note;
        this.share = share;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        ComposeContext c = (ComposeContext) composer;
        int dirty = (Integer) flags;
        // The body runs only when its inputs changed or skipping is not allowed. Otherwise the
        // group is skipped and the previous output stays.
        if (c.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            NodeUpdater.open(c, Columns.policy(Arrangements.TOP, Alignments.START, c, 0), EmptyModifier.INSTANCE);
            AgentUiKt.TextField((String) note.getValue(), value -> {
                note.setValue(value);
                return Unit.INSTANCE;
            }, I18n.tr("What was wrong? (optional)"), null, false, false, 3, 0, false, null, null, c, 0, 0, 1976);
            AgentUiKt.SwitchRow(I18n.tr("Share this conversation to help improve answers"), "", (Boolean) share.getValue(), value -> {
                share.setValue(value);
                return Unit.INSTANCE;
            }, false, c, 0, 16);
            // Closes the column opened above. Each open must be paired with an end, or the
            // composer's groups go out of step.
            c.end(true);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
