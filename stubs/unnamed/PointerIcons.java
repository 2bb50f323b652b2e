// Stand-in for androidx.compose.ui.input.pointer.PointerIconKt.pointerHoverIcon and PointerIcon.Hand; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The hand icon, and pointerHoverIcon(modifier, icon): the modifier followed by a hover icon element. */
public final class PointerIcons {
    public static final HoverIcon hand = new HoverIcon() {
        @Override
        public String toString() {
            return "PointerIcon.Hand";
        }
    };

    private PointerIcons() {
    }

    public static UiModifier withPointerIcon(UiModifier modifier, HoverIcon icon) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(new ModifierElement("pointerHoverIcon", icon));
    }
}
