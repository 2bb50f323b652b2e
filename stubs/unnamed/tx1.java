// Stand-in for androidx.activity's SystemBarStyle; library code, not rebuilt.
package unnamed;

/** A system bar style: the scrim colours in light and dark mode and the dark-mode test. */
public final class tx1 {
    public final int lightScrim;
    public final int darkScrim;
    public final DarkModeDetector detector;

    public tx1(int lightScrim, int darkScrim, DarkModeDetector detector) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detector = detector;
    }
}
