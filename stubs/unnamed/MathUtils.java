// Stand-in for PaddingKt (padding variants) and EffectsKt helpers (LaunchedEffect, DisposableEffect, rememberCoroutineScope); a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Padding modifiers (recorded elements, values in dp) and the effect helpers, which hand over to
 * the real runtime's effects.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class MathUtils {
    private MathUtils() {
    }

    private static UiModifier pad(UiModifier modifier, float start, float top, float end, float bottom) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(new ModifierElement("padding", start, top, end, bottom));
    }

    /** padding(all). */
    public static UiModifier padding(UiModifier modifier, float all) {
        return pad(modifier, all, all, all, all);
    }

    /** padding(start, top, end, bottom). */
    public static UiModifier padding(UiModifier modifier, float start, float top, float end, float bottom) {
        return pad(modifier, start, top, end, bottom);
    }

    /** padding(start, top, end, bottom) with a mask: bits 1, 2, 4, 8 = that side left out (0). */
    public static UiModifier padding(UiModifier modifier, float start, float top, float end, float bottom, int mask) {
        return pad(modifier, (mask & 1) != 0 ? 0F : start, (mask & 2) != 0 ? 0F : top,
                (mask & 4) != 0 ? 0F : end, (mask & 8) != 0 ? 0F : bottom);
    }

    /** padding(horizontal, vertical). */
    public static UiModifier paddingSymmetric(UiModifier modifier, float horizontal, float vertical) {
        return pad(modifier, horizontal, vertical, horizontal, vertical);
    }

    /** padding(horizontal, vertical) with a mask: bit 1 = horizontal left out, bit 2 = vertical. */
    public static UiModifier paddingSymmetric(UiModifier modifier, float horizontal, float vertical, int mask) {
        return paddingSymmetric(modifier, (mask & 1) != 0 ? 0F : horizontal, (mask & 2) != 0 ? 0F : vertical);
    }

    // ---- effects: the real runtime's --------------------------------------------------------

    /** LaunchedEffect(key) { block }. */
    public static void launchedEffect(Function2 block, ComposeContext composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer.real, 0);
    }

    /** LaunchedEffect(key1, key2) { block }. */
    public static void launchedEffect(Object key1, Object key2, Function2 block, ComposeContext composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer.real, 0);
    }

    /** DisposableEffect(key) { effect }. */
    public static void disposableEffect(Object key, Function1 effect, ComposeContext composer) {
        EffectsKt.DisposableEffect(key, disposable(effect), composer.real, 0);
    }

    /** DisposableEffect(*keys) { effect }. */
    public static void disposableEffect(Object[] keys, Function1 effect, ComposeContext composer) {
        EffectsKt.DisposableEffect(keys, disposable(effect), composer.real, 0);
    }

    /**
     * The effect as the runtime wants it: its result is the DisposableEffectResult when it is one;
     * a Function0 or Runnable result runs on dispose.
     */
    private static Function1<DisposableEffectScope, DisposableEffectResult> disposable(Function1 effect) {
        return scope -> {
            Object result = effect.invoke(scope);
            if (result instanceof DisposableEffectResult) return (DisposableEffectResult) result;
            return () -> {
                if (result instanceof Function0) ((Function0) result).invoke();
                else if (result instanceof Runnable) ((Runnable) result).run();
            };
        };
    }

    /**
     * The scope of the inlined rememberCoroutineScope(): the callers keep it in their own remembered
     * slot, so this only creates it (a child of the composition's effect context).
     */
    public static CoroutineScope rememberScope(ComposeContext composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer.real);
    }
}
