/*
 * Wraps one call to LayoutRunner.Text as a two-argument function that receives a composer and a
 * change mask. The constructor stores every argument the call needs, and invoke replays them
 * together with the current composer and two flag words that updateChangedFlags builds from the
 * stored flags and mode. The stored values are final, so each invocation passes the same content,
 * layout, times, options and callbacks.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Map;

public final class ArgsFunction implements Function2 {
    public final Target content;
    public final UiModifier layout;
    public final long startMs;
    public final long endMs;
    public final long originMs;
    public final long spanMs;
    public final int visible;
    public final boolean selected;
    public final int count;
    public final int enabled;
    public final Map extras;
    public final Function1 listener;
    public final TextFormat callback;
    public final byte flags;
    /**
     * Keeps the flags argument in full; invoke uses it, while the public byte field holds only its
     * low 8 bits.
     */
    private final int fullFlags;
    public final int mode;
    public final int index;

    public ArgsFunction(
            Target target,
            UiModifier options,
            long startMs,
            long endMs,
            long originMs,
            long spanMs,
            int visible,
            boolean selected,
            int count,
            int enabled,
            Map extras,
            Function1 listener,
            TextFormat constraints,
            int flags,
            int mode,
            int index) {

        this.content = target;
        this.layout = options;
        this.startMs = startMs;
        this.endMs = endMs;
        this.originMs = originMs;
        this.spanMs = spanMs;
        this.visible = visible;
        this.selected = selected;
        this.count = count;
        this.enabled = enabled;
        this.extras = extras;
        this.listener = listener;
        this.callback = constraints;
        // The flags field keeps only the low 8 bits; fullFlags keeps all of flags.
        this.flags = (byte) flags;
        this.fullFlags = flags;
        this.mode = mode;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // The composer must be a ComposeContext, or this cast throws.
        ComposeContext composer = (ComposeContext) composerArg;
        ((Integer) changed).intValue();
        // Sets the lowest bit of the stored flags before updateChangedFlags; mode goes through
        // updateChangedFlags unchanged as the second flag word.
        int changeFlags = RecomposeScopeImplKt.updateChangedFlags(fullFlags | 1);
        int changeFlags2 = RecomposeScopeImplKt.updateChangedFlags(mode);
        LayoutRunner.Text(
                content, layout, startMs, endMs, originMs, spanMs,
                visible, selected, count, enabled,
                extras, listener, callback, composer, changeFlags, changeFlags2, index);
        return Unit.INSTANCE;
    }
}
