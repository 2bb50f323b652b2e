/*
 * Shows one chip per (label, prompt) pair in the welcome block; a tap sends the pair's prompt text
 * to the chat with AstroApp's view-model.
 */
package unnamed;

import java.util.List;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The welcome block's starter prompts (kind 1): one chip per (label, prompt); a tap sends the prompt. */
public final class StarterPromptChips implements Function3 {
    public final List prompts;
    public final byte kind;

    public StarterPromptChips(List prompts, byte kind) {
        this.prompts = prompts;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object flags) {
        ComposeContext c = (ComposeContext) composer;
        int dirty = (Integer) flags;
        // When shouldExecute declines, skipToGroupEnd keeps the earlier output.
        if (c.shouldExecute(dirty & 1, (dirty & 0x11) != 16)) {
            for (Object item : prompts) {
                Pair prompt = (Pair) item;
                String text = (String) prompt.getSecond();
                // Keying by prompt text keeps each chip's identity if the list reorders; duplicate
                // texts share a key.
                c.startReplaceGroup(text.hashCode());
                AgentUiKt.Chip(0, 22, () -> {
                    AstroApp.instance.getChat().send(text, false, null);
                    return Unit.INSTANCE;
                }, c, null, null, (String) prompt.getFirst(), false);
                c.end(false);
            }
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
