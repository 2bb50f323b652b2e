/*
 * Acts as the Function2 body of three composables that take one callback, chosen by kind: 3
 * restarts the chat screen, 4 restarts the model picker, and any other value draws the Cancel
 * button.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composables taking one callback: 3 restarts the chat screen (onMenu), 4 restarts the model
 * picker (onDismiss), 2 is the feedback dialog's Cancel button (content, onDismiss).
 */
public final class ChatCallbackContent implements Function2 {
    public final Function0 action;
    public final int changed;
    public final byte kind;

    public ChatCallbackContent(Function0 action, int changed, byte kind) {
        this.action = action;
        this.changed = changed;
        this.kind = kind;
    }

    /**
     * Here changed is 0, as for the Cancel button content, which takes its flags from the invoke
     * argument instead.
     */
    public ChatCallbackContent(Function0 action, byte kind) {
        this(action, 0, kind);
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        ComposeContext c = (ComposeContext) composer;
        switch (kind) {
            case 3:
                ChatComposables.renderChatScreen(action, c, Flags.Z(changed | 1));
                break;
            case 4:
                ChatComposables.renderModelPicker(action, c, Flags.Z(changed | 1));
                break;
            default: {
                int dirty = (Integer) flags;
                // The button is drawn only when shouldExecute accepts bit 1 of the flags and their
                // low two bits are not 2; otherwise the group is skipped.
                if (c.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
                    AgentUiKt.SecondaryButton(I18n.tr("Cancel"), action, null, true, null, false, c, 0, 60);
                } else {
                    c.skipToGroupEnd();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
