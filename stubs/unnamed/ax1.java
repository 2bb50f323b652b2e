// Stand-in for Material 3 surface helpers (obfuscated form: surfaceColorAtElevation, Modifier.surface); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** c: the surface color at an elevation; b: the modifier of a surface. */
public final class ax1 {
    private ax1() {
    }

    /** surfaceColorAtElevation: no tonal overlay here, so the color stays as it is. */
    public static long c(long color, float elevation, ComposeContext composer) {
        return color;
    }

    /** Modifier.surface(shape, backgroundColor, border, shadowElevation): the modifier followed by a surface element. */
    public static UiModifier b(UiModifier modifier, Shape shape, long backgroundColor, BorderStroke border, float shadowElevation) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier)
                .then(new ModifierElement("surface", shape, backgroundColor, border, shadowElevation));
    }
}
