package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * What ComposeContext.endRestartGroup() returns: the real runtime's ScopeUpdateScope, with the
 * restart block as a field (the compiled code writes {@code scope.block = new Restart(...)}).
 * When the scope recomposes, the block gets the ComposeContext of the recomposing composer and
 * the changed flags.
 */
public final class ScopeUpdate {
    public final ScopeUpdateScope scope;
    /** Function2(composer, changed): runs the composable again from its restart group. */
    @SuppressWarnings("rawtypes")
    public Function2 block;

    ScopeUpdate(ScopeUpdateScope scope) {
        this.scope = scope;
        scope.updateScope(new Function2<Composer, Integer, Unit>() {
            @SuppressWarnings("unchecked")
            @Override
            public Unit invoke(Composer composer, Integer changed) {
                if (block != null) block.invoke(ComposeContext.of(composer), changed);
                return Unit.INSTANCE;
            }
        });
    }

    /** The real ScopeUpdateScope.updateScope. */
    @SuppressWarnings("rawtypes")
    public void updateScope(Function2 block) {
        this.block = block;
    }
}
