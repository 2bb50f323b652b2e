// Stand-in for Compose UI's TextLayout (the android.text.Layout wrapper of a laid-out paragraph); library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.text.Layout;
import android.text.TextPaint;

/** A laid-out paragraph: the platform layout, its paint and its layout result. */
public abstract class TextLayoutHelper {
    public Layout layout;
    public TextPaint paint;

    public abstract LayoutResult layoutResult();
}
