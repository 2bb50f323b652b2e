// Stand-in for the androidx.compose.foundation.layout.Arrangement constants; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

/** Arrangement.Start, Top, Center... */
public final class Arrangements {
    public static final Arrangement START = new Arrangement("Start");
    public static final Arrangement END = new Arrangement("End");
    public static final Arrangement TOP = new Arrangement("Top");
    public static final Arrangement BOTTOM = new Arrangement("Bottom");
    public static final Arrangement CENTER = new Arrangement("Center");
    public static final Arrangement SPACE_BETWEEN = new Arrangement("SpaceBetween");
    public static final Arrangement SPACE_AROUND = new Arrangement("SpaceAround");
    public static final Arrangement SPACE_EVENLY = new Arrangement("SpaceEvenly");

    private Arrangements() {
    }
}
