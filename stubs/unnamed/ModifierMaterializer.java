// Stand-in for androidx.compose.ui.ComposedModifierKt.materializeModifier; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

/** The modifier a node is given: this stand-in has no composed modifiers, so it is the one passed. */
public final class ModifierMaterializer {
    private ModifierMaterializer() {
    }

    public static UiModifier materialize(ComposeContext composer, UiModifier modifier) {
        return modifier == null ? EmptyModifier.INSTANCE : modifier;
    }
}
