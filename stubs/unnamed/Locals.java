// Stand-in for the Compose UI composition locals LocalContext, LocalDensity and LocalContentColor; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Real CompositionLocals for the host values. LocalContext has no default: the host provides it
 * ({@link #provide}); density defaults to the system's, the content color to black.
 */
public final class Locals {
    public static final ProvidableCompositionLocal<Context> context = CompositionLocalKt.staticCompositionLocalOf(() -> {
        throw new IllegalStateException("CompositionLocal LocalContext not present");
    });
    public static final ProvidableCompositionLocal<ScreenDensity> density = CompositionLocalKt.staticCompositionLocalOf(
            () -> new ScreenDensity(Resources.getSystem().getDisplayMetrics().density));
    public static final ProvidableCompositionLocal<Color> contentColor = CompositionLocalKt.compositionLocalOf(
            SnapshotStateKt.structuralEqualityPolicy(), () -> Color.BLACK);
    /** LocalUriHandler: opens links; the host must provide it. */
    public static final ProvidableCompositionLocal<ContextUriHandler> uriHandler = CompositionLocalKt.staticCompositionLocalOf(() -> {
        throw new IllegalStateException("CompositionLocal LocalUriHandler not present");
    });
    /** LocalPointerIconService: the host has none (no pointer here). */
    public static final ProvidableCompositionLocal<IconService> ICON_SERVICE = CompositionLocalKt.staticCompositionLocalOf(() -> null);

    private Locals() {
    }

    /**
     * What a host view composes: content (a project composable lambda) with LocalContext and
     * LocalDensity provided from hostContext, as Compose UI's host does.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Function2<Composer, Integer, Unit> provide(Context hostContext, Function2 content) {
        Function2 inner = content instanceof ComposableLambda ? content : ComposeContext.adapt(content);
        ScreenDensity screen = new ScreenDensity(hostContext.getResources().getDisplayMetrics().density);
        return (composer, changed) -> {
            CompositionLocalKt.CompositionLocalProvider(
                    new ProvidedValue[] {context.provides(hostContext), density.provides(screen)}, inner, composer, 0);
            return Unit.INSTANCE;
        };
    }
}
