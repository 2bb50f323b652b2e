// Stand-in for androidx.activity's edge-to-edge defaults; library code, not rebuilt.
package unnamed;

/** The default scrim colours and the implementation chosen for this SDK level. */
public final class EdgeToEdgeDefaults {
    public static final int scrimLight = 0xE6FFFFFF;
    public static final int scrimDark = 0x801B1B1B;
    public static j60 impl;

    private EdgeToEdgeDefaults() {
    }
}
