// Stand-in for the Compose background/border modifiers, the window-insets padding modifiers and M3 HorizontalDivider; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

/**
 * background, border and insets padding (recorded elements; colors are packed Compose colors,
 * shapes whatever shape object the caller passes) and the divider composable (a node with role
 * "Divider").
 */
public final class SnapshotLock {
    private SnapshotLock() {
    }

    private static UiModifier chain(UiModifier modifier, String name, Object... values) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(new ModifierElement(name, values));
    }

    /** background(color, shape). */
    public static UiModifier background(UiModifier modifier, long color, Object shape) {
        return chain(modifier, "background", color, shape);
    }

    /** background(color) on the default rectangle shape. */
    public static UiModifier background(UiModifier modifier, long color) {
        return chain(modifier, "background", color, null);
    }

    /** border(width, color, shape). */
    public static UiModifier border(UiModifier modifier, float width, long color, Object shape) {
        return chain(modifier, "border", width, color, shape);
    }

    public static UiModifier systemBarsPadding(UiModifier modifier) {
        return chain(modifier, "systemBarsPadding");
    }

    public static UiModifier statusBarsPadding(UiModifier modifier) {
        return chain(modifier, "statusBarsPadding");
    }

    public static UiModifier navigationBarsPadding(UiModifier modifier) {
        return chain(modifier, "navigationBarsPadding");
    }

    public static UiModifier imePadding(UiModifier modifier) {
        return chain(modifier, "imePadding");
    }

    /**
     * M3 HorizontalDivider(modifier, thickness, color), compiled form; defaults bit 1 = modifier
     * left out, bit 2 = thickness left out (1 dp).
     */
    public static void divider(UiModifier modifier, float thickness, long color, ComposeContext composer, int changed, int defaults) {
        UiModifier m = (defaults & 1) != 0 || modifier == null ? EmptyModifier.INSTANCE : modifier;
        float dp = (defaults & 2) != 0 ? 1.0F : thickness;
        NodeUpdater.open(composer, new MeasurePolicy("Divider", null, null, false),
                m.then(new ModifierElement("divider", dp, color)));
        NodeUpdater.set(UiNode.SET_ROLE, composer, "Divider");
        composer.end(true);
    }

    /** The lock SnapshotStateMap's records are read and written under (SnapshotStateMapKt.sync). */
    public static final Object lock = new Object();
}
