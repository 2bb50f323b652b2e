package unnamed;

public final class RenderStep implements ComposableLambda2 {

    public final boolean enabled;
    public final Producer onClick;
    public final byte defaults;

    /**
     * changed is accepted but not stored.
     */
    public RenderStep(boolean enabled, Producer onClick, int changed, int defaults) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.defaults = (byte) defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposeContext composer = (ComposeContext) composerArg;
        // The incoming changed flags are ignored, and 7 is passed regardless.
        int flags = Flags.updateChangedFlags(7);
        ToggleComposables.Toggle(this.enabled, this.onClick, composer, flags, this.defaults);
        return UnitResult.INSTANCE;
    }
}
