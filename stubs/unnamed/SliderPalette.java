// Stand-in for androidx.compose.material3.SliderDefaults (colors); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** SliderDefaults: colors(thumb, activeTrack, activeTick, inactiveTrack, inactiveTick) kept as given. */
public final class SliderPalette {
    public static final SliderPalette INSTANCE = new SliderPalette();

    private SliderPalette() {
    }

    public static Object colors(long thumb, long activeTrack, long activeTick, long inactiveTrack, long inactiveTick,
                                ComposeContext composer) {
        return new long[]{thumb, activeTrack, activeTick, inactiveTrack, inactiveTick};
    }
}
