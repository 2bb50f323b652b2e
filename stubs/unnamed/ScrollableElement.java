// Stand-in for androidx.compose.foundation.gestures.ScrollableElement (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function3;

/** A scrollable modifier element, kept as the values it was made with (nothing scrolls here). */
public final class ScrollableElement implements UiModifier {
    public final ScrollableState state;
    public final Orientation orientation;
    public final boolean reverseScrolling;
    public final c01 flingBehavior;
    public final boolean enabled;
    public final x40 options;
    public final Function3 callback;
    public final boolean scrollable;

    public ScrollableElement(ScrollableState state, Orientation orientation, boolean reverseScrolling, c01 flingBehavior, boolean enabled, x40 options,
            Function3 callback, boolean scrollable) {
        this.state = state;
        this.orientation = orientation;
        this.reverseScrolling = reverseScrolling;
        this.flingBehavior = flingBehavior;
        this.enabled = enabled;
        this.options = options;
        this.callback = callback;
        this.scrollable = scrollable;
    }
}
