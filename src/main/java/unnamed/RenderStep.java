package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The restart block of the app's Toggle switch: runs it again with the same state and click action. */
public final class RenderStep implements Function2 {

    public final boolean enabled;
    public final Function0 onClick;
    public final byte defaults;

    /**
     * changed is accepted but not stored.
     */
    public RenderStep(boolean enabled, Function0 onClick, int changed, int defaults) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.defaults = (byte) defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposeContext composer = (ComposeContext) composerArg;
        // The incoming changed flags are ignored, and 7 is passed regardless.
        int flags = RecomposeScopeImplKt.updateChangedFlags(7);
        ToggleComposables.Toggle(this.enabled, this.onClick, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
