// Stand-in for androidx.compose.ui.draw.DrawModifierKt.drawBehind; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function1;

/** drawBehind(modifier, block): the modifier followed by a draw element (nothing is drawn here). */
public final class DrawModifiers {
    private DrawModifiers() {
    }

    public static UiModifier drawBehind(UiModifier modifier, Function1 block) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(new ModifierElement("drawBehind", block));
    }
}
