/*
 * Builds platform Magnifier objects. With useTextDefault, the plain Magnifier(view) is used and
 * the other arguments are ignored. Otherwise size, corner radius and elevation are converted
 * through density and passed to a Magnifier.Builder, and values left as NaN are skipped so the
 * builder keeps its defaults. canUpdateZoom reports that the zoom can change after creation.
 */
package unnamed;

import android.view.View;
import android.widget.Magnifier;

public final class PlatformMagnifierFactory implements MagnifierFactory {
    public static final PlatformMagnifierFactory INSTANCE = new PlatformMagnifierFactory();

    @Override
    public final boolean canUpdateZoom() {
        return true;
    }

    @Override
    public final MagnifierInstance create(View view, boolean useTextDefault, long size, float cornerRadius, float elevation, boolean clippingEnabled, ScreenDensity density, float initialZoom) {
        if (useTextDefault) {
            return new PlatformMagnifier(new Magnifier(view));
        }
        long size2 = density.toSize(size);
        float cornerRadius2 = density.toPx(cornerRadius);
        float elevation2 = density.toPx(elevation);
        Magnifier.Builder builder = new Magnifier.Builder(view);
        // The size is packed: the high 32 bits hold the width float and the low 32 bits the height
        // float, each rounded to the nearest int. A packed value equal to this constant skips
        // setSize.
        if (size2 != 9205357640488583168L) {
            builder.setSize(kotlin.math.MathKt.roundToInt(Float.intBitsToFloat((int) (size2 >> 32))), kotlin.math.MathKt.roundToInt(Float.intBitsToFloat((int) (size2 & 4294967295L))));
        }
        if (!Float.isNaN(cornerRadius2)) {
            builder.setCornerRadius(cornerRadius2);
        }
        if (!Float.isNaN(elevation2)) {
            builder.setElevation(elevation2);
        }
        if (!Float.isNaN(initialZoom)) {
            builder.setInitialZoom(initialZoom);
        }
        // Clipping is always applied, unlike the optional values above.
        builder.setClippingEnabled(clippingEnabled);
        return new PlatformMagnifier(builder.build());
    }
}
