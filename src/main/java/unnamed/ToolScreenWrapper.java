/*
 * Composable lambda whose variant byte picks its job: variant 0 draws the optional content and
 * then the action, and any other variant remembers a variant-0 copy built from the same two values
 * and passes it to ProviderRegistry.provide.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolScreenWrapper implements Function2 {
    public final byte variant;
    public final Function2 content;
    public final RestartableComposableLambda action;

    public ToolScreenWrapper(Function2 sound, RestartableComposableLambda webView, byte animation) {
        this.variant = animation;
        this.content = sound;
        this.action = webView;
    }

    @Override
    public final Object invoke(Object composeContext, Object intValue) {
        switch (this.variant) {
            case 0:
                ComposeContext composeContext2 = (ComposeContext) composeContext;
                int i = ((Number) intValue).intValue();
                // The body is skipped when the changed bits report nothing new, as in the tool
                // screens.
                if (composeContext2.shouldExecute(i & 1, (i & 3) != 2)) {
                    Function2 composable = this.content;
                    // A null content still opens and closes its own group, keyed apart from the
                    // non-null case, so the action's slots stay in the same place either way.
                    if (composable == null) {
                        composeContext2.startReplaceGroup(-1102039173);
                    } else {
                        composeContext2.startReplaceGroup(795734342);
                        composable.invoke(composeContext2, 0);
                    }
                    composeContext2.endReplaceGroup(false);
                    this.action.invoke(composeContext2, 0);
                } else {
                    composeContext2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ComposeContext targetScreen = (ComposeContext) composeContext;
                int inputKey = ((Number) intValue).intValue();
                if (targetScreen.shouldExecute(inputKey & 1, (inputKey & 3) != 2)) {
                    // The wrapped copy is remembered, so it is not rebuilt on each pass.
                    ProviderRegistry.provide(RestartableComposableLambda.remember(-459506658, true, new ToolScreenWrapper(this.content, this.action, (byte) 0), targetScreen), targetScreen, 438);
                } else {
                    targetScreen.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
