package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScope;
import androidx.compose.runtime.RecomposeScopeImpl;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;

/**
 * A composable lambda (the runtime's ComposableLambdaImpl, in the project's form): it wraps a
 * block that takes its parameters, then the ComposeContext and the changed flags, in a restart
 * group of its own key, so it can recompose alone. A tracked lambda invalidates the places that
 * ran it when {@link #update} gives it a new block (rememberComposableLambda does that on every
 * pass, so captured values stay current).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class RestartableComposableLambda implements Function2, Function3, Function4, Function5, Function6, Function7 {
    public final int key;
    public final boolean tracked;
    public Object block;
    private final List<RecomposeScope> scopes = new ArrayList<>();

    public RestartableComposableLambda(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    /** rememberComposableLambda: the lambda remembered at this place, updated to this block. */
    public static RestartableComposableLambda remember(int key, boolean tracked, Object block, ComposeContext composer) {
        Object lambda = composer.rememberedValue();
        if (lambda == Composer.Companion.getEmpty()) {
            lambda = new RestartableComposableLambda(key, tracked, block);
            composer.updateRememberedValue(lambda);
        }
        ((RestartableComposableLambda) lambda).update(block);
        return (RestartableComposableLambda) lambda;
    }

    /** Swaps in a new block; the places that ran the old one compose again. */
    public void update(Object newBlock) {
        if (newBlock == block) return;
        boolean first = block == null;
        block = newBlock;
        if (!first && tracked) {
            for (RecomposeScope scope : scopes) scope.invalidate();
            scopes.clear();
        }
    }

    private void trackRead(ComposeContext composer) {
        if (!tracked) return;
        RecomposeScope scope = composer.real.getRecomposeScope();
        if (scope == null) return;
        composer.real.recordUsed(scope);
        scopes.removeIf(s -> s instanceof RecomposeScopeImpl && !((RecomposeScopeImpl) s).getValid());
        if (!scopes.contains(scope)) scopes.add(scope);
    }

    /** Runs the block with args, then the composer and the changed flags, in its restart group. */
    private Object call(Object composerArg, Object changedArg, Object... args) {
        ComposeContext composer = ComposeContext.of(composerArg).startRestartGroup(key);
        trackRead(composer);
        int changed = (Integer) changedArg;
        // Slot n of the flags (bits 3n+1..3n+3) says whether this lambda itself changed.
        int shift = args.length % 10 * 3 + 1;
        int dirty = changed | ((composer.changed(this) ? 2 : 1) << shift);
        Object result;
        switch (args.length) {
            case 0: result = ((Function2) block).invoke(composer, dirty); break;
            case 1: result = ((Function3) block).invoke(args[0], composer, dirty); break;
            case 2: result = ((Function4) block).invoke(args[0], args[1], composer, dirty); break;
            case 3: result = ((Function5) block).invoke(args[0], args[1], args[2], composer, dirty); break;
            case 4: result = ((Function6) block).invoke(args[0], args[1], args[2], args[3], composer, dirty); break;
            default: result = ((Function7) block).invoke(args[0], args[1], args[2], args[3], args[4], composer, dirty);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            int again = changed | 1;
            scope.block = (Function2) (c, ignored) -> call(c, again, args);
        }
        return result;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return call(composer, changed);
    }

    @Override
    public Object invoke(Object p1, Object composer, Object changed) {
        return call(composer, changed, p1);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object composer, Object changed) {
        return call(composer, changed, p1, p2);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object composer, Object changed) {
        return call(composer, changed, p1, p2, p3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object composer, Object changed) {
        return call(composer, changed, p1, p2, p3, p4);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object composer, Object changed) {
        return call(composer, changed, p1, p2, p3, p4, p5);
    }
}
