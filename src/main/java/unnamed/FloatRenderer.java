package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The restart block of the app's PulseDot indicator: runs it again with the same color, size and flags. */
public final class FloatRenderer implements Function2 {

    public final long color;
    public final float size;
    public final byte changed;
    public final byte defaults;

    public FloatRenderer(long color, float size, int changed, int defaults) {
        this.color = color;
        this.size = size;
        this.changed = (byte) changed;
        this.defaults = (byte) defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposeContext composer = (ComposeContext) composerArg;
        // Bit 0 is forced on in the stored changed flags before they are passed on. defaults are
        // passed unchanged.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AgentUiKt.PulseDot(this.color, this.size, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
