/*
 * Stores the arguments of one of two composable calls and re-issues that call with them when
 * Compose invokes it with (composer, changed). The second constructor sets kind 0, which calls
 * ActionInvoker.dispatch. The first sets kind 1, which calls taskHandler.handle.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LibraryComposableRestart implements Function2 {
    public final byte kind;
    public final Object target;
    public final UiModifier options;
    /**
     * Holds the ExecutionToken for kind 1 and the SessionRef for kind 0; invoke casts it back by
     * kind.
     */
    public final Object argument;
    public final boolean flag;
    public final long value;
    public final Object secondary;

    public LibraryComposableRestart(TaskHandler taskHandler, Completion completion, UiModifier textOptions, ExecutionToken executionToken, boolean z, long j, int i) {
        this.kind = 1;
        this.target = taskHandler;
        // For kind 1, secondary holds the Completion. For kind 0 it holds the second RestartableComposableLambda.
        this.secondary = completion;
        this.options = textOptions;
        this.argument = executionToken;
        this.flag = z;
        this.value = j;
    }

    public LibraryComposableRestart(RestartableComposableLambda dispatcher2, UiModifier textOptions, SessionRef sessionRef, boolean z, long j, RestartableComposableLambda dispatcher22, int i) {
        this.kind = 0;
        this.target = dispatcher2;
        this.options = textOptions;
        this.argument = sessionRef;
        this.flag = z;
        this.value = j;
        this.secondary = dispatcher22;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj5 = this.argument;
        Object obj6 = this.secondary;
        Object obj7 = this.target;
        // Any kind other than 0 takes the default branch, which is the kind 1 path.
        switch (b) {
            case 0:
                RestartableComposableLambda dispatcher22 = (RestartableComposableLambda) obj7;
                SessionRef sessionRef = (SessionRef) obj5;
                RestartableComposableLambda dispatcher23 = (RestartableComposableLambda) obj6;
                // The composer must be a ComposeContext and the second argument an Integer, or
                // these casts throw.
                ComposeContext composeContext = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                // The flags handed on come from this fixed constant through updateChangedFlags;
                // the incoming changed value does not alter them.
                int i = RecomposeScopeImplKt.updateChangedFlags(196615);
                ActionInvoker.dispatch(dispatcher22, this.options, sessionRef, this.flag, this.value, dispatcher23, composeContext, i);
                return unit;
            default:
                TaskHandler taskHandler = (TaskHandler) obj7;
                Completion completion = (Completion) obj6;
                ExecutionToken executionToken = (ExecutionToken) obj5;
                ComposeContext composeContext2 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                // Same pattern as kind 0, with its own constant; the Completion and token are read
                // back from secondary and argument.
                int i2 = RecomposeScopeImplKt.updateChangedFlags(196609);
                taskHandler.handle(completion, this.options, executionToken, this.flag, this.value, composeContext2, i2);
                return unit;
        }
    }
}
