// Stand-in for androidx.compose.foundation.layout SizeKt (fillMax*, height, width, size, *In) and BoxScope.align; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

/** Size modifiers: each one chains a recorded {@link ModifierElement}; nothing is measured. */
public final class Modifiers {
    /** Modifier.fillMaxSize() / fillMaxWidth() / fillMaxHeight(). */
    public static final UiModifier FILL_SIZE = new ModifierElement("fillMaxSize", 1.0F);
    public static final UiModifier FILL_WIDTH = new ModifierElement("fillMaxWidth", 1.0F);
    public static final UiModifier FILL_HEIGHT = new ModifierElement("fillMaxHeight", 1.0F);

    private Modifiers() {
    }

    private static UiModifier chain(UiModifier modifier, String name, Object... values) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(new ModifierElement(name, values));
    }

    public static UiModifier fillMaxSize(UiModifier modifier) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(FILL_SIZE);
    }

    public static UiModifier fillMaxWidth(UiModifier modifier) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(FILL_WIDTH);
    }

    public static UiModifier fillMaxHeight(UiModifier modifier) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(FILL_HEIGHT);
    }

    public static UiModifier height(UiModifier modifier, float dp) {
        return chain(modifier, "height", dp);
    }

    public static UiModifier width(UiModifier modifier, float dp) {
        return chain(modifier, "width", dp);
    }

    /** Modifier.size(dp): width and height both dp. */
    public static UiModifier size(UiModifier modifier, float dp) {
        return chain(modifier, "size", dp, dp);
    }

    public static UiModifier size(UiModifier modifier, float width, float height) {
        return chain(modifier, "size", width, height);
    }

    /** heightIn(min, max); mask bit 1 = min left out, bit 2 = max left out. */
    public static UiModifier heightIn(UiModifier modifier, float min, float max, int mask) {
        return chain(modifier, "heightIn", (mask & 1) != 0 ? Float.NaN : min, (mask & 2) != 0 ? Float.NaN : max);
    }

    public static UiModifier heightIn(UiModifier modifier, float min) {
        return chain(modifier, "heightIn", min, Float.NaN);
    }

    public static UiModifier widthIn(UiModifier modifier, float min, float max) {
        return chain(modifier, "widthIn", min, max);
    }

    /** widthIn with one bound given: mask 1 = value is the max, mask 2 = value is the min. */
    public static UiModifier widthIn(UiModifier modifier, float value, int mask) {
        return chain(modifier, "widthIn", (mask & 1) != 0 ? Float.NaN : value, (mask & 1) != 0 ? value : Float.NaN);
    }

    /** BoxScope.align(alignment). */
    public static UiModifier align(UiModifier modifier, Alignment alignment) {
        return chain(modifier, "align", alignment);
    }
}
