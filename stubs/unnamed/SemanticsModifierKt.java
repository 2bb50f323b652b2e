// Stand-in for androidx.compose.ui.semantics.SemanticsModifierKt.semantics (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function1;

/** a(modifier, mergeDescendants, properties): the modifier followed by a semantics element. */
public final class SemanticsModifierKt {
    private SemanticsModifierKt() {
    }

    public static UiModifier a(UiModifier modifier, boolean mergeDescendants, Function1 properties) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(new ModifierElement("semantics", mergeDescendants, properties));
    }
}
