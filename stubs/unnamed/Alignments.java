// Stand-in for androidx.compose.ui.Alignment.Companion (the alignment constants); a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

/** The alignment constants of Alignment.Companion. */
public final class Alignments {
    /**
     * Constants here hold only a name, unlike Compose, where each is a BiasAlignment whose bias
     * offsets drive placement.
     */
    public static final Alignment TOP_START = new Alignment("TopStart");
    public static final Alignment TOP_CENTER = new Alignment("TopCenter");
    public static final Alignment TOP_END = new Alignment("TopEnd");
    public static final Alignment CENTER_START = new Alignment("CenterStart");
    public static final Alignment CENTER = new Alignment("Center");
    public static final Alignment CENTER_END = new Alignment("CenterEnd");
    public static final Alignment BOTTOM_START = new Alignment("BottomStart");
    public static final Alignment BOTTOM_CENTER = new Alignment("BottomCenter");
    public static final Alignment BOTTOM_END = new Alignment("BottomEnd");
    /** Alignment.Vertical. */
    public static final Alignment TOP = new Alignment("Top");
    public static final Alignment CENTER_VERTICALLY = new Alignment("CenterVertically");
    public static final Alignment BOTTOM = new Alignment("Bottom");
    /** Alignment.Horizontal. */
    public static final Alignment START = new Alignment("Start");
    public static final Alignment CENTER_HORIZONTALLY = new Alignment("CenterHorizontally");
    public static final Alignment END = new Alignment("End");

    private Alignments() {
    }
}
