/*
 * Two-argument function that stores six values and a flag word and, when invoked with a composer,
 * passes all of them to RangeChecks.c. The second argument is read as a Number, but its value is
 * not used, and Unit is returned.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposeContent extends Lambda implements Function2 {
    public final PaddingValues margin;
    public final UiModifier peekContent;
    public final Function1 panelOptions;
    public final Function1 onPanelClick;
    public final Function1 inputHint;
    public final RestartableComposableLambda content;
    /**
     * Flags given at construction are never changed; invoke ORs in bit 1 on every call, so a
     * stored 6 is passed on as 7 before updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Only stores its arguments; super(2) declares a function of two parameters.
     */
    public ComposeContent(PaddingValues paddingValues, UiModifier modifier, Function1 panelOptions2, Function1 onPanelClick2, Function1 inputHint2, RestartableComposableLambda content2, int changed) {
        super(2);
        this.margin = paddingValues;
        this.peekContent = modifier;
        this.panelOptions = panelOptions2;
        this.onPanelClick = onPanelClick2;
        this.inputHint = inputHint2;
        this.content = content2;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext it = (ComposeContext) obj;
        ((Number) obj2).intValue();
        // Bit 1 is set on the stored flags before updateChangedFlags. Every field, plus the composer, is then
        // passed to RangeChecks.c.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        RangeChecks.c(this.margin, this.peekContent, this.panelOptions, this.onPanelClick, this.inputHint, this.content, it, flags);
        return Unit.INSTANCE;
    }
}
