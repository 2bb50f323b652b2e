// Stand-in for androidx.compose.foundation.HoverableKt.hoverable; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** hoverable(modifier, interactionSource): the modifier followed by a hoverable element (no pointer here). */
public final class Hovering {
    private Hovering() {
    }

    public static UiModifier hoverable(UiModifier modifier, InteractionTracker interactionSource) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(new ModifierElement("hoverable", interactionSource));
    }
}
