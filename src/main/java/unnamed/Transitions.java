package unnamed;

public abstract class Transitions {

    public static final ContentTransition defaultTransition = new ContentTransition(TransitionDefaults.defaultSpec, UiDefaults.defaultAlignment);

    /**
     * The default spec and alignment return the shared defaultTransition without remembering
     * anything. Any other pair is remembered and rebuilt when either argument changes.
     */
    public static final ContentTransition rememberTransition(AnimSpec animationSpec, VerticalAlign alignment, ComposeContext composeContext, int i) {
        boolean alignmentChanged = false;
        if (!animationSpec.equals(TransitionDefaults.defaultSpec) || !alignment.equals(UiDefaults.defaultAlignment)) {
            composeContext.startReplaceGroup(-1446550657);
            // An argument counts as changed either when the caller's bits in i say so or when
            // composeContext.changed reports it.
            int animationSpecChanged = ((i & 14 ^ 6) > 4 && composeContext.changed(animationSpec)) || (i & 6) == 4 ? 1 : 0;
            if (((i & 112 ^ 48) > 32 && composeContext.changed(alignment)) || (i & 48) == 32) {
                alignmentChanged = true;
            }
            Object obj = composeContext.rememberedValue();
            if ((animationSpecChanged | (alignmentChanged ? 1 : 0)) != 0 || obj == ComposerConstants.EMPTY) {
                obj = new ContentTransition(animationSpec, alignment);
                composeContext.updateRememberedValue(obj);
            }
            composeContext.end(false);
            return (ContentTransition) obj;
        }
        // A separate group key keeps the default path's slots apart from the remembered path's.
        composeContext.startReplaceGroup(-1446604504);
        composeContext.end(false);
        return defaultTransition;
    }
}
