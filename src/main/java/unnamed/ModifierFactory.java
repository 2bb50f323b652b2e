/*
 * Builds scrollable modifiers and cleans packed offsets. scrollable applies defaults chosen by
 * bits in flags and chains a ScrollableElement that always gets defaultOptions; sanitize turns NaN
 * components into zero.
 */
package unnamed;

public abstract class ModifierFactory {
    public static final x40 defaultOptions = new x40(3, null, (byte) 0);
    public static final x40 alternateOptions = new x40(3, null, (byte) 1);

    public static UiModifier scrollable(UiModifier $this$scrollable, ScrollableState state, Orientation orientation, boolean reverseScrolling, c01 behavior, boolean userScrollEnabled, kotlin.jvm.functions.Function3 callback, boolean isScrollable, int flags) {
        // The 8 bit drops the given behavior and the 0x80 bit forces isScrollable to false; flags
        // 0x88 does both.
        c01 behaviorOrNull = (flags & 8) != 0 ? null : behavior;
        boolean isScrollableOrDefault = (flags & 0x80) != 0 ? false : isScrollable;

        return $this$scrollable.then(new ScrollableElement(state, orientation, reverseScrolling, behaviorOrNull, userScrollEnabled, defaultOptions, callback, isScrollableOrDefault));
    }

    public static final long sanitize(long packed) {
        float x = Float.isNaN(n82.b(packed)) ? 0.0f : n82.b(packed);
        float y = Float.isNaN(n82.c(packed)) ? 0.0f : n82.c(packed);
        return cj1.b(x, y);
    }
}
