/*
 * Answers bounding-rectangle queries by converting the inset type mask with
 * WindowInsetsTypes.toAndroidTypes and passing it to the inherited platformInsets. update does
 * nothing, since every query reads the platform object directly.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.List;

public final class BoundingRectsWindowInsets extends InsetsImpl {
    public BoundingRectsWindowInsets(InsetsHost windowInsetsHolder, WindowInsets windowInsets) {
        super(windowInsetsHolder, windowInsets);
    }

    @Override
    public List<Rect> getBoundingRects(int $this$toAndroidTypes2) {
        return this.platformInsets.getBoundingRects(WindowInsetsTypes.toAndroidTypes($this$toAndroidTypes2));
    }

    @Override
    public List<Rect> getBoundingRectsIgnoringVisibility(int $this$toAndroidTypes2) {
        return this.platformInsets.getBoundingRectsIgnoringVisibility(WindowInsetsTypes.toAndroidTypes($this$toAndroidTypes2));
    }

    @Override
    public void update() {}
}
