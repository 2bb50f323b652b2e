// Stand-in for androidx.compose.ui.Alignment (and Alignment.Horizontal / Vertical); a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

/** An alignment, known by its name ("TopStart", "CenterVertically"...); the constants are in {@link Alignments}. */
public final class Alignment {
    public final String name;

    public Alignment(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
