/*
 * A composable lambda that emits one layout node. It builds a modifier chain from the stored
 * fields, adds a semantics modifier and a pointer-input handler taken from remembered slots, and
 * places the border content inside the node. The composer flags decide whether the body runs at
 * all. When it runs, the node is created on first composition and reused afterwards, and its
 * measure policy, locals, key hash and modifier are set on each run.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PointerContent implements Function2 {
    public final UiModifier modifier;
    public final Shape colors;
    public final long offset;
    public final float radius;
    public final BorderStroke shape;
    public final float elevation;
    public final RestartableComposableLambda border;

    public PointerContent(UiModifier modifier, Shape colors, long offset, float radius, BorderStroke shape, float elevation, RestartableComposableLambda border) {
        this.modifier = modifier;
        this.colors = colors;
        this.offset = offset;
        this.radius = radius;
        this.shape = shape;
        this.elevation = elevation;
        this.border = border;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        ComposeContext composer = (ComposeContext) composerArg;
        // The changed flags arrive boxed; only their low two bits are passed to shouldExecute.
        int flags = ((Number) flagsArg).intValue();
        // When composer.shouldExecute returns false, the body is skipped through skipToGroupEnd and nothing is emitted.
        if (!composer.shouldExecute((flags & 1), (flags & 3) != 2)) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        long c = ax1.c(this.offset, this.radius, composer);
        Object element = composer.consume(Locals.density);
        // The elevation is turned into pixels with the density read from the composition, so the
        // result follows the current screen density.
        float value = ((ScreenDensity) element).toPx(this.elevation);
        UiModifier composed = ax1.b(this.modifier, this.colors, c, this.shape, value);
        // Remembered values are created once and then reused.
        Object cached = composer.rememberedValue();
        if (cached == Composer.Companion.getEmpty()) {
            cached = new kk1((byte) 24);
            composer.updateRememberedValue(cached);
        }
        composed = SemanticsModifierKt.a(composed, false, (kotlin.jvm.functions.Function1) cached);
        // Cached slots are read back by position, so the two rememberedValue/updateRememberedValue pairs must keep the same order
        // on every run.
        cached = composer.rememberedValue();
        if (cached == Composer.Companion.getEmpty()) {
            cached = xw1.a;
            composer.updateRememberedValue(cached);
        }
        composed = SuspendingPointerInputFilterKt.a(composed, kotlin.Unit.INSTANCE, (PointerInputEventHandler) cached);
        // Children are placed by a box policy aligned to the top start.
        MeasurePolicy measurePolicy = Boxes.policy(Alignments.TOP_START, true);
        int keyHash = Long.hashCode(composer.compositeKeyHash);
        CompositionLocalMap locals = composer.currentCompositionLocalMap();
        // The modifier chain is materialized with this composer before the node is opened, and the
        // result is set on the node below.
        UiModifier materialized = ModifierMaterializer.materialize(composer, composed);
        composer.startReusableNode();
        // Chooses between creating the node with UiNode.CONSTRUCTOR and reusing the existing one.
        if (composer.inserting) {
            composer.createNode(UiNode.CONSTRUCTOR);
        } else {
            composer.useNode();
        }
        NodeUpdater.set(UiNode.SET_MEASURE_POLICY, composer, measurePolicy);
        NodeUpdater.set(UiNode.SET_LOCALS, composer, locals);
        Function2 keyHashSetter = UiNode.SET_KEY_HASH;
        // The key hash is written only on first insertion or when it differs from the stored
        // value, which avoids an update on every run.
        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
            NodeUpdater.storeKeyHash(keyHash, composer, keyHash, keyHashSetter);
        }
        NodeUpdater.set(UiNode.SET_MODIFIER, composer, materialized);
        // Border content is emitted inside the node before end(true) closes it.
        border.invoke(composer, 0);
        composer.end(true);
        return kotlin.Unit.INSTANCE;
    }
}
