/*
 * Adapts a composable lambda to a two-argument function taking a composer and a change mask,
 * picking by the action byte how to run it. Cases 1 and 2 check the mask through recomposeIf and
 * either invoke the lambda or skip the current group. Cases 0 and 3 pass the lambda to
 * ProviderRegistry with fixed flag values, and any other action passes it to ScreenHeader.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StepAction implements Function2 {
    public final byte action;
    public final RestartableComposableLambda target;

    /**
     * The int argument is not stored.
     */
    public StepAction(RestartableComposableLambda dispatcher, int i, byte action) {
        this.action = action;
        this.target = dispatcher;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Unit unit = Unit.INSTANCE;
        byte action = this.action;
        RestartableComposableLambda target = this.target;
        switch (action) {
            case 0: {
                ComposeContext composer = (ComposeContext) composerArg;
                ((Integer) changed).intValue();
                // Cases 0, 3 and 4 ignore changed and pass fixed flag values through updateChangedFlags.
                ProviderRegistry.register(target, composer, RecomposeScopeImplKt.updateChangedFlags(439));
                return unit;
            }
            case 1: {
                ComposeContext composer = (ComposeContext) composerArg;
                int intValue = ((Integer) changed).intValue();
                // When the low two bits of the change mask equal 2, the second argument is false;
                // otherwise it is true. The lambda runs when recomposeIf returns true, and the
                // group is skipped when it returns false.
                if (composer.recomposeIf(intValue & 1, (intValue & 3) != 2)) {
                    target.invoke(composer, 0);
                } else {
                    composer.skipCurrentGroup();
                }
                return unit;
            }
            case 2: {
                ComposeContext composer = (ComposeContext) composerArg;
                int intValue = ((Integer) changed).intValue();
                if (composer.recomposeIf(intValue & 1, (intValue & 3) != 2)) {
                    // Invokes the lambda with ra0.a, the composer and the fixed value 6.
                    target.invoke(ra0.a, composer, (Integer) 6);
                } else {
                    composer.skipCurrentGroup();
                }
                return unit;
            }
            case 3: {
                ComposeContext composer = (ComposeContext) composerArg;
                ((Integer) changed).intValue();
                // Same pattern as case 0, with flag value 7.
                ProviderRegistry.applyTo(target, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
            }
            default: {
                ComposeContext composer = (ComposeContext) composerArg;
                ((Integer) changed).intValue();
                // Same pattern as case 0, with flag value 55, passing the lambda to ScreenHeader.
                ScreenHeader.ScreenHeader(target, composer, RecomposeScopeImplKt.updateChangedFlags(55));
                return unit;
            }
        }
    }

    /**
     * Same as the three-argument constructor, without the unused int.
     */
    public StepAction(RestartableComposableLambda dispatcher, byte action) {
        this.action = action;
        this.target = dispatcher;
    }
}
