/*
 * Draws its content inside a box that shows a tooltip whose text comes from an app string
 * resource. Within a restart group it emits a reusable layout node and sets its measure policy,
 * locals, key hash and modifier. It then remembers a TooltipPlacement keyed on a 4 dp spacing in
 * pixels, and a TooltipHolder keyed on the global tooltip lock, before handing everything to
 * TooltipBoxes.render. When the composer allows skipping, the whole group is skipped. Either way,
 * StepAction kind 4 is registered so a later recomposition reruns it with the same content and
 * flags.
 */
package unnamed;

import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class ScreenHeader {
    public static final TweenAnimation defaultTween = AnimationSpecs.createTween(300, 0, Easings.standardEasing, 2);

    // Wraps the content in a box that shows a tooltip with a string resource
    public static final void ScreenHeader(RestartableComposableLambda content, ComposeContext composer, final int changed) {
        // Must be matched by endRestartGroup on every path; the code reaches that call after both
        // the run branch and the skip branch.
        composer.startRestartGroup(1033612924);
        // The body runs unless the 0x13 bits of changed equal 0x12. A mask of 0x12 allows
        // skipping, while 0x10 or 0x13 forces the body to run.
        if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
            String tooltipText = ((Context) composer.consume(Locals.context)).getResources().getString(2131361814);
            Alignment alignment = Alignments.CENTER_VERTICALLY;
            UiModifier padding = Modifiers.align(EmptyModifier.INSTANCE, alignment);
            MeasurePolicy layout = Boxes.policy(Alignments.TOP_START, false);
            int hash = Long.hashCode(composer.real.getCompositeKeyHashCode());
            CompositionLocalMap scope = composer.currentLocals();
            UiModifier modifier = ModifierMaterializer.materialize(composer, padding);
            // Opens a node that must be closed by end(true) after its children. While inserting, a
            // new node is created; otherwise the existing one is reused.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(UiNode.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiNode.SET_MEASURE_POLICY, composer, layout);
            NodeUpdater.set(UiNode.SET_LOCALS, composer, scope);
            Function2 setKeyHash = UiNode.SET_KEY_HASH;
            // The key hash is written only on insertion or when it differs from the remembered
            // one, which saves updates across recompositions.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                NodeUpdater.storeKeyHash(hash, composer, hash, setKeyHash);
            }
            NodeUpdater.set(UiNode.SET_MODIFIER, composer, modifier);
            float caretSize = TooltipBoxes.caretSize;
            TooltipInsets insets = TooltipBoxes.insets;
            // The 4 dp gap converted for the current density, which is 8 pixels at density 2.0. A
            // change reported by changed rebuilds the placement.
            int spacingPx = ((ScreenDensity) composer.consume(Locals.density)).toPx(4.0F);
            boolean spacingChanged = composer.changed(spacingPx);
            Object placement = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Remembered slots are read in a fixed order, so the rememberedValue calls here must
            // keep their order or they would read each other's values.
            if (spacingChanged || placement == empty) {
                placement = new TooltipPlacement(spacingPx);
                composer.updateRememberedValue(placement);
            }
            TooltipPlacement tooltipPlacement = (TooltipPlacement) placement;
            RestartableComposableLambda tooltip = RestartableComposableLambda.remember(2059851063, true, new TextLambda(tooltipText, (byte) 2), composer);
            TooltipLock lock = TooltipLock.GLOBAL;
            // The non-short-circuit | makes both changed calls run every time, keeping slot
            // positions stable. A short-circuit || would skip the second call whenever the first
            // is true.
            boolean stateChanged = composer.changed(false) | composer.changed(lock);
            Object state = composer.rememberedValue();
            if (stateChanged || state == empty) {
                state = new TooltipHolder(lock);
                composer.updateRememberedValue(state);
            }
            TooltipBoxes.render(tooltipPlacement, tooltip, (TooltipHolder) state, null, false, content, composer, 100663344);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The block is attached only when endRestartGroup returns a scope.
            scopeUpdateScope.block = new StepAction(content, changed, (byte) 4);
        }
    }
}
