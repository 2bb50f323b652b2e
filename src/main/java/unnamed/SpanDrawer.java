/*
 * Captures all twelve arguments for SpanLayout.layout and, when invoked with a context, replays
 * that call with them; per call, only the context and the two flag words computed from startIndex
 * and endIndex are produced.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SpanDrawer implements Function2 {
    public final float fontSize;
    public final Function1 textStyle;
    public final UiModifier content;
    public final boolean softWrap;
    public final ExecutionToken overflow;
    public final Completion density;
    public final byte flags;
    public final RestartableComposableLambda minHeight;
    public final RestartableComposableLambda maxHeight;
    public final TextLayoutCache layoutCache;
    public final int startIndex;
    public final int endIndex;

    /**
     * flags is narrowed to a byte, so only its low eight bits survive: 257 is kept as 1.
     */
    public SpanDrawer(float fontSize, Function1 textStyle, UiModifier content, boolean softWrap, ExecutionToken overflow, Completion density, int flags, RestartableComposableLambda minHeight, RestartableComposableLambda maxHeight, TextLayoutCache layoutCache, int startIndex, int endIndex) {
        this.fontSize = fontSize;
        this.textStyle = textStyle;
        this.content = content;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.density = density;
        this.flags = (byte) flags;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.layoutCache = layoutCache;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The first argument must be a ComposeContext; any other type fails the cast.
        ComposeContext context = (ComposeContext) composer;
        changed = ((Integer) changed).intValue();
        // Both values go through updateChangedFlags as flag words. Bit 0 of the first is
        // always forced on, so 6 is passed as 7.
        int startFlags = RecomposeScopeImplKt.updateChangedFlags(this.startIndex | 1);
        int endFlags = RecomposeScopeImplKt.updateChangedFlags(this.endIndex);
        // Arguments go out in the order they were captured, with the context and both recomputed
        // flag words last, so reordering the constructor's parameters would shift values into the
        // wrong slots without a compile error wherever types match.
        SpanLayout.layout(this.fontSize, this.textStyle, this.content, this.softWrap, this.overflow, this.density, this.flags, this.minHeight, this.maxHeight, this.layoutCache, context, startFlags, endFlags);
        return Unit.INSTANCE;
    }
}
