// Stand-in for the content lambda of Compose's spinner box (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Box content: an empty node drawn behind in color, with the given modifier. */
public final class q8 implements Function2<Object, Object, Unit> {
    public final long color;
    public final UiModifier modifier;

    public q8(long color, UiModifier modifier) {
        this.color = color;
        this.modifier = modifier;
    }

    @Override
    public Unit invoke(Object composerArg, Object changedArg) {
        ComposeContext composer = ComposeContext.of(composerArg);
        int changed = ((Number) changedArg).intValue();
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Spacers.spacer(composer, DrawModifiers.drawBehind(modifier, new PaintAction(color, (byte) 1)));
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
