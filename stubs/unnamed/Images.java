// Stand-in for androidx.compose.foundation.Image with a BitmapPainter and ContentScale; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import android.graphics.Bitmap;

/** Image(painter, contentDescription, modifier, alignment, contentScale): an "Image" node carrying the painter as its value. */
public final class Images {
    /** ContentScale.Fit. */
    public static final Object FIT = "Fit";

    private Images() {
    }

    /** A painter drawing a decoded bitmap at a size (packed width/height, as IntSize). */
    public static final class BitmapPainter {
        public final Bitmap bitmap;
        public final long size;
        /** Whether the bitmap is filtered when scaled. */
        public boolean filterBitmap;

        public BitmapPainter(Bitmap bitmap, long size) {
            this.bitmap = bitmap;
            this.size = size;
        }
    }

    public static void image(Object painter, UiModifier modifier, Alignment alignment, Object contentScale, ComposeContext composer, int changed) {
        NodeUpdater.open(composer, new MeasurePolicy("Image", null, alignment, false), modifier == null ? EmptyModifier.INSTANCE : modifier);
        NodeUpdater.set(UiNode.SET_ROLE, composer, "Image");
        NodeUpdater.set(UiNode.SET_VALUE, composer, painter);
        composer.end(true);
    }
}
