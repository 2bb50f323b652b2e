package unnamed;

import androidx.compose.runtime.CompositionLocalKt;

import io.github.dranelin.astroai.AstroApp;
import io.github.dranelin.astroai.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The root content that MainActivity sets: MainScreen's top-level switch, in the text size of Settings > General. */
public final class AppContent implements Function2<ComposeContext, Integer, Unit> {
    public final MainActivity activity;

    public AppContent(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(ComposeContext composer, Integer changed) {
        // Text size: compact text is a tenth smaller, large text 15% bigger, in every style of the type scale.
        String size = AstroApp.instance.getPrefs().density.get();
        float scale = size.equals("compact") ? 0.9F : size.equals("large") ? 1.15F : 1.0F;
        TypeScale t = new TypeScale();
        TypeScale type = new TypeScale(scaled(t.displayLarge, scale), scaled(t.displayMedium, scale), scaled(t.displaySmall, scale),
                scaled(t.headlineLarge, scale), scaled(t.headlineMedium, scale), scaled(t.headlineSmall, scale),
                scaled(t.titleLarge, scale), scaled(t.titleMedium, scale), scaled(t.titleSmall, scale),
                scaled(t.bodyLarge, scale), scaled(t.bodyMedium, scale), scaled(t.bodySmall, scale),
                scaled(t.labelLarge, scale), scaled(t.labelMedium, scale), scaled(t.labelSmall, scale));
        Function2<ComposeContext, Integer, Unit> content = (c, f) -> {
            MainScreen.AppContent(f, c);
            return Unit.INSTANCE;
        };
        CompositionLocalKt.CompositionLocalProvider(TypographyLocal.LOCAL.provides(type), ComposeContext.adapt(content), composer.real, 0);
        return Unit.INSTANCE;
    }

    /** The style with its font size and line height times scale (the rest kept). */
    private static TextFormat scaled(TextFormat style, float scale) {
        return TextFormat.copy(style, 0L, times(style.fontSize, scale), null, null, 0L, times(style.lineHeight, scale), null, 16646141);
    }

    /** unit times scale, in its own unit type (TextUnit.times). */
    private static long times(long unit, float scale) {
        return UnitPacking.packFloat(PackedUnit.value(unit) * scale, PackedUnit.type(unit));
    }
}
